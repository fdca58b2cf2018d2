package cyleren.and.housearrest.ScreenManager;

import com.badlogic.gdx.Screen;

import java.util.EnumMap;

import cyleren.and.housearrest.Screen.BombExplosionScreen;
import cyleren.and.housearrest.Screen.GameScreen;
import cyleren.and.housearrest.housearrest;

/**
 * Keeps one Screen per eScreen, made on first use, and sets it on the game on every show.
 */
public class ScreenManager {

    private static ScreenManager instance;
    private final EnumMap<eScreen, Screen> screens = new EnumMap<eScreen, Screen>(eScreen.class);

    public static ScreenManager getInstance() {
        if (instance == null)
            instance = new ScreenManager();
        return instance;
    }

    /**
     * Game.setScreen runs show() again even for the screen already shown; the screens rely on it.
     */
    public void show(eScreen screen) {
        housearrest.getInstance().setScreen(GetScreen(screen));
    }

    public Screen GetScreen(eScreen screen) {
        Screen s = screens.get(screen);
        if (s == null) {
            s = screen.getScreenInstance();
            screens.put(screen, s);
        }
        return s;
    }

    public static GameScreen getGameScreen() {
        return (GameScreen) getInstance().GetScreen(eScreen.GAME);
    }

    public static BombExplosionScreen getBombExplosionScreen() {
        return (BombExplosionScreen) getInstance().GetScreen(eScreen.BOMB_EXPLOSION);
    }
}
