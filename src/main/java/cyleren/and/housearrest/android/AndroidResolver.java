/*
 * Carries out the platform side of Resolver: it opens the app's store listing and builds a share
 * chooser. The chooser is limited to installed apps whose package names contain one of a set of
 * keywords. Both paths start activities from AndroidLauncher.mContext with FLAG_ACTIVITY_NEW_TASK.
 */
package cyleren.and.housearrest.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cyleren.and.housearrest.tools.Resolver;

public class AndroidResolver implements Resolver{

    final static int RC_REQUEST = 10001;
    
	@Override
	public boolean getBusy() {
		return true;
	}
	
	@Override
	public void Rate() {
	    Intent myIntent = new Intent(Intent.ACTION_VIEW,
	    		Uri.parse("market://details?id="+AndroidLauncher.mContext.getPackageName()));
    	myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    AndroidLauncher.mContext.startActivity(myIntent);
	}

	@Override
	public void Share(String message) {

    	// Keywords are matched as substrings of package names. One entry is a complete package
    	// name, and the others match any package that contains them.
    	ArrayList<String> shareItems = new ArrayList<String>();
    	shareItems.add("facebook");
    	shareItems.add("twitter");
    	shareItems.add("plus");
    	shareItems.add("vkontakte");
    	shareItems.add("viber");
    	shareItems.add("skype");
    	shareItems.add("email");
    	shareItems.add("com.google.android.gm");
    	
    	List<Intent> intentShareList = new ArrayList<Intent> ();

    	Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// Lists every installed activity that accepts a plain-text ACTION_SEND.
		List<ResolveInfo> resolveInfoList =  AndroidLauncher.mContext.getPackageManager().queryIntentActivities(shareIntent, 0);

		for(ResolveInfo resInfo : resolveInfoList)
        {
        	String packageName = resInfo.activityInfo.packageName;
            String name = resInfo.activityInfo.name;

            if(PackageNameSatisfiedShareItems(packageName, shareItems))
            {
            	// Each match gets an explicit intent aimed at that activity. The message is the
            	// subject, and the message plus a space and the store link is the text.
            	Intent intent = new Intent();
            	intent.setComponent(new ComponentName(packageName, name));
            	intent.setAction(Intent.ACTION_SEND);
            	intent.setType("text/plain");

    	        String linktoapp = "https://play.google.com/store/apps/details?id="+AndroidLauncher.mContext.getPackageName();

    	        intent.putExtra(Intent.EXTRA_SUBJECT, message);
    	        intent.putExtra(Intent.EXTRA_TEXT, message+" "+linktoapp);
    	        
            	intentShareList.add(intent);
            }
        }

    	// With no matches the user sees a toast instead of an empty chooser.
    	if(intentShareList.isEmpty())
    	    Toast.makeText(AndroidLauncher.mContext, "No apps to share !", Toast.LENGTH_SHORT).show();
    	else
    	{
    	    // The first intent becomes the chooser's main target and the rest go in
    	    // EXTRA_INITIAL_INTENTS. Removing the first one beforehand keeps it from being listed
    	    // twice.
    	    Intent chooserIntent = Intent.createChooser(intentShareList.remove(0), "Share via");
    	    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentShareList.toArray(new Parcelable[] {}));
    	    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	    AndroidLauncher.mContext.startActivity(chooserIntent);
    	}	
	}
	
	/**
	 * Returns on the first keyword found in the package name. For example "com.example.email"
	 * matches "email". An empty keyword list gives false.
	 */
	private boolean PackageNameSatisfiedShareItems(String packageName,
			ArrayList<String> shareItems) {
		
		for(String item: shareItems)
		{
			if(packageName.contains(item))
				return true;
		}
		return false;
	}

}
