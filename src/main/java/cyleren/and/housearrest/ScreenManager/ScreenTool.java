package cyleren.and.housearrest.ScreenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ScreenTool {

    /**
     * The back key (Escape on the desktop) returns to the main menu.
     */
    private static final InputAdapter backKey = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE)
                return false;
            ScreenManager.getInstance().show(eScreen.MAIN_MENU);
            return true;
        }
    };

    /**
     * Input goes to the given stages, the first one first, then to the back key.
     */
    public static void CorrectInputProcessor(Stage... stages) {
        InputMultiplexer multiplexer = new InputMultiplexer(stages);
        multiplexer.addProcessor(backKey);
        Gdx.input.setInputProcessor(multiplexer);
    }
}
