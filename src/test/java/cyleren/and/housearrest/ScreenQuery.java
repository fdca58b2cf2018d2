package cyleren.and.housearrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.mmenu.RadialMainMenu;

/**
 * Finds what a screen shows (actors, texts, the board) and reaches screens the way a player does:
 * the main menu's icons and buttons.
 */
public final class ScreenQuery {

    private ScreenQuery() {
    }

    /** Every actor of the type under root, depth first in drawing order. */
    public static <T extends Actor> List<T> all(Group root, Class<T> type) {
        List<T> out = new ArrayList<T>();
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a))
                out.add(type.cast(a));
            if (a instanceof Group)
                out.addAll(all((Group) a, type));
        }
        return out;
    }

    /** The texts of the labels under root (button texts included), trimmed. */
    public static List<String> texts(Group root) {
        List<String> out = new ArrayList<String>();
        for (Label l : all(root, Label.class))
            out.add(l.getText().toString().trim());
        return out;
    }

    /** The buttons under root whose trimmed text is the given text. */
    public static List<TextButton> buttons(Group root, String text) {
        List<TextButton> out = new ArrayList<TextButton>();
        for (TextButton b : all(root, TextButton.class))
            if (b.getText().toString().trim().equals(text))
                out.add(b);
        return out;
    }

    /**
     * Main menu, the icon of the given key brought to the centre, then a tap on the button of
     * that table whose text is the bundle's text for buttonKey.
     */
    public static void menu(String iconKey, String buttonKey) {
        ScreenManager.getInstance().show(eScreen.MAIN_MENU);
        RadialMainMenu menu = RadialMainMenu.getInstance();
        if (!menu.getCurrentKey().equals(iconKey)) {
            for (Actor icon : menu.getChildren().toArray())
                if (iconKey.equals(icon.getUserObject()))
                    GameTestSupport.tap(icon);
        }
        GameTestSupport.run(0.5f);
        assertEquals(iconKey, menu.getCurrentKey());
        List<TextButton> found = buttons(twod.HUDstage.getRoot(), GetText.getString(buttonKey));
        if (found.size() != 1)
            fail("menu button " + buttonKey + " found " + found.size() + " times");
        GameTestSupport.tap(found.get(0));
        GameTestSupport.run(0.5f);
    }

    /** A tap at a point in the actor's own coordinates. */
    public static void tapAt(Actor actor, float x, float y) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
        actor.getStage().stageToScreenCoordinates(p);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        input.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    /**
     * The phase, Moss, the time left and every cell as the board shows it; each shown room must be
     * a room of the current deck.
     */
    public static String board() {
        StringBuilder s = new StringBuilder(UserParams.getInstance().getCurrentPhase() + " moss "
                + InspectorMoss.getInstance().getGridX() + "," + InspectorMoss.getInstance().getGridY()
                + " time " + UserParams.getInstance().getTimeCounter());
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++) {
                RoomActor actor = GameBoard.getInstance().getRoomByCoord(x, y);
                Room r = actor.getRoom();
                assertTrue(RoomManager.getInstance().getCurrentDeck().contains(r));
                s.append(' ').append(r.getsTexture()).append('/').append(r.getRotation()).append('/')
                        .append(r.isOpened()).append('/').append(r.getToken() == null ? "-" : r.getToken().getName());
            }
        return s.toString();
    }
}
