package cyleren.and.housearrest.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.tools.Resolver;

/**
 * Stand-in for the phone: opens the game in a 480x800 window. Its Resolver does the phone's part
 * only by printing what Rate and Share were asked for.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("housearrest");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new housearrest(new Resolver() {
            @Override
            public void Rate() {
                System.out.println("Rate asked for");
            }

            @Override
            public void Share(String text) {
                System.out.println("Share asked for: " + text);
            }

            @Override
            public boolean getBusy() {
                return true;
            }
        }), config);
    }
}
