/*
 * Runs the real Android launcher under Robolectric and checks the bridge between the game and the
 * platform: the launcher's static context and resolver, the store page opened by Rate, and the two
 * outcomes of Share. The config installs ShadowAndroidGraphics, whose checkGL20 always returns
 * true, and instruments the libGDX Android backend so the shadow applies to it. A fresh activity
 * is built and fully set up before each test.
 */
package cyleren.and.housearrest.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cyleren.and.housearrest.housearrest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    private AndroidLauncher launcher;

    @Before
    public void startLauncher() {
        // setup() takes the activity through create, start and resume, so the game is attached
        // before any assertion runs.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void launcherHoldsTheGameWithAnAndroidResolver() {
        assertSame(launcher, AndroidLauncher.mContext);
        // The launcher's application listener is the game object, and its resolver must be the
        // Android one.
        housearrest game = (housearrest) launcher.getApplicationListener();
        assertTrue(game.eResolver instanceof AndroidResolver);
    }

    @Test
    public void rateStartsTheStoreIntentForThisPackage() {
        // A new resolver is created here, yet the intent appears on the launcher's shadow, so the
        // resolver starts activities through the launcher.
        new AndroidResolver().Rate();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=cyleren.and.housearrest.android", intent.getDataString());
    }

    @Test
    public void shareOpensTheChooserWhenAShareAppMatchesAndAToastWhenNoneDoes() {
        // With no app registered for a text/plain ACTION_SEND, Share starts nothing and shows a
        // toast instead.
        new AndroidResolver().Share("score 10");
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("No apps to share !", ShadowToast.getTextOfLatestToast());

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.email";
        mail.activityInfo.name = "org.example.email.Send";
        // Registering one matching app lets the package manager resolve the send intent, so Share
        // now wraps it in a chooser.
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);

        new AndroidResolver().Share("score 10");
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner send intent targets the registered app's package, and its text is the message,
        // a space and the store link.
        assertEquals("org.example.email", send.getComponent().getPackageName());
        assertEquals("score 10 https://play.google.com/store/apps/details?id=cyleren.and.housearrest.android",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
