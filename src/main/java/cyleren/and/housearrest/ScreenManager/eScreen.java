/*
 * Gives each screen the game can switch to an enum constant whose getScreenInstance builds that
 * screen. Each call constructs a new Screen object, so no screen state carries over from one call
 * to the next.
 */
package cyleren.and.housearrest.ScreenManager;

import com.badlogic.gdx.Screen;

import cyleren.and.housearrest.Screen.BombExplosionScreen;
import cyleren.and.housearrest.Screen.CreditsScreen;
import cyleren.and.housearrest.Screen.ExitWallScreen;
import cyleren.and.housearrest.Screen.ExtraScreen;
import cyleren.and.housearrest.Screen.GameScreen;
import cyleren.and.housearrest.Screen.HelpScreen;
import cyleren.and.housearrest.Screen.HiScoresScreen;
import cyleren.and.housearrest.Screen.MainScreen;
import cyleren.and.housearrest.Screen.SuspectScreen;

public enum eScreen {

    HELP {
        @Override
        protected Screen getScreenInstance() {
            return new HelpScreen();
        }
    },
    /**
     * twod's back button passes this constant to ScreenManager.show.
     */
    MAIN_MENU {
        @Override
        protected Screen getScreenInstance() {
            return new MainScreen();
        }
    },
    GAME {
        @Override
        protected Screen getScreenInstance() {
            return new GameScreen();
        }
    },
    CREDITS {
        @Override
        protected Screen getScreenInstance() {
            return new CreditsScreen();
        }
    },
    EXTRA {
        @Override
        protected Screen getScreenInstance() {
            return new ExtraScreen();
        }
    },

    HISCORES {
        @Override
        protected Screen getScreenInstance() {
            return new HiScoresScreen();
        }
    },

    SUSPECT {
        @Override
        protected Screen getScreenInstance() {
            return new SuspectScreen();
        }
    },

    BOMB_EXPLOSION {
        @Override
        protected Screen getScreenInstance() {
            return new BombExplosionScreen();
        }
    },

    EXITWALL {
        @Override
        protected Screen getScreenInstance() {
            return new ExitWallScreen();
        }
    };



    // every enum value must implement this method
    // & return a screen associated with that enum
    protected abstract Screen getScreenInstance();

}
