package cyleren.and.housearrest;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.housearrest.actors.DiceActor;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.dice.Dice;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.GetText;

/**
 * Board set-up for the play tests, done through the game's own classes.
 */
public final class Play {

    private Play() {
    }

    /** Boots the game if needed and deals a new game as the New game button does. */
    public static void newGame() {
        GameTestSupport.start();
        housearrest.getInstance().CreateObjectsForNewGame();
    }

    public static RoomActor room(int x, int y) {
        return GameBoard.getInstance().getRoomByCoord(x, y);
    }

    /** Swaps the named token, wherever the deal put it, with the token of the room at (x, y). */
    public static Token putToken(String name, int x, int y) {
        RoomActor target = room(x, y);
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++) {
                RoomActor ra = room(i, j);
                Token t = ra.getRoom().getToken();
                if (t != null && t.getName().equals(name)) {
                    Token other = target.getRoom().getToken();
                    ra.SetToken(other);
                    target.SetToken(t);
                    return t;
                }
            }
        throw new AssertionError("no room holds " + name);
    }

    /** A room other than the excluded cells that holds a suspect. */
    public static RoomActor suspectRoomOutside(int... excludedXY) {
        for (Room r : RoomManager.getInstance().getCurrentDeck()) {
            boolean excluded = false;
            for (int k = 0; k < excludedXY.length; k += 2)
                excluded |= r.getGridX() == excludedXY[k] && r.getGridY() == excludedXY[k + 1];
            if (!excluded && r.getToken() != null && r.getToken().getType() == RoomType.Suspect)
                return room(r.getGridX(), r.getGridY());
        }
        throw new AssertionError("no suspect room");
    }

    public static void moveMoss(int x, int y) {
        InspectorMoss.getInstance().setGridX(x);
        InspectorMoss.getInstance().setGridY(y);
        MossActor.getInstance().moveToPosition();
    }

    /** Sets the faces of the first dice, all free (not held, not used). */
    public static void dice(int... faces) {
        for (int i = 0; i < 8; i++) {
            Dice d = DiceManager.getInstance().GetDiceByIndex(i);
            d.setHold(false);
            d.setUsed(false);
            if (i < faces.length)
                d.setResult(faces[i]);
        }
    }

    public static DiceActor diceActor(int index) {
        Dice d = DiceManager.getInstance().GetDiceByIndex(index);
        for (Actor a : DiceBox.getInstance().getChildren())
            if (a instanceof DiceActor && ((DiceActor) a).getDice() == d)
                return (DiceActor) a;
        throw new AssertionError("no actor for die " + index);
    }

    /** The button with the text of the given string key, searched in the group and its tables. */
    public static TextButton button(Group group, String key) {
        String text = GetText.getString(key);
        for (Actor a : group.getChildren()) {
            if (a instanceof TextButton && text.contentEquals(((TextButton) a).getText()))
                return (TextButton) a;
            if (a instanceof Group && !(a instanceof TextButton)) {
                TextButton b = button((Group) a, key);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    public static TextButton panelButton(String key) {
        TextButton b = button(GameActors.operatingPanel, key);
        if (b == null)
            throw new AssertionError("no " + key + " button on the operating panel");
        return b;
    }
}
