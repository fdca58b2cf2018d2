/*
 * Android entry point: keeps the activity in a static field for the resolver, then starts the game
 * with an AndroidResolver and a default configuration.
 */
package cyleren.and.housearrest.android;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import cyleren.and.housearrest.housearrest;

public class AndroidLauncher extends AndroidApplication {

    /**
     * AndroidResolver starts the store and share intents from this context.
     */
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initialize, so the context is already set once the game starts.
        mContext = this;
        initialize(new housearrest(new AndroidResolver()), new AndroidApplicationConfiguration());
    }
}
