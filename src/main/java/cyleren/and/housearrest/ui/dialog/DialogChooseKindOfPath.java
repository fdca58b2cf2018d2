/*
 * Offers a modal choice, shown on the HUD stage, of how to move into a destination room: through a
 * door, through a secret passage, or not at all. One shared instance is built once with its layout
 * defaults. Each Show call rebuilds its header and three icon buttons for the given room and
 * places the dialog just above that room. Each button first removes the dialog; the door and
 * passage buttons then pass the room to the matching ConstantListeners movement call, while cancel
 * clears the moss-moved flag instead.
 */
package cyleren.and.housearrest.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class DialogChooseKindOfPath extends Dialog {
    /**
     * Static fields are set in textual order when the class is first used, so this size is already
     * known when ourInstance's constructor reads it in CreateElements; with the two lines the
     * other way round, every button size would be zero.
     */
    private static float buttonSize = Size.Width * 0.2f;
    private static final DialogChooseKindOfPath ourInstance = new DialogChooseKindOfPath("", Assets.UIskin);
    private Label headerLabel;

    public DialogChooseKindOfPath(String title, Skin skin) {
        super("", skin);
        setBackground(Assets.dialogPaper);
        CreateElements();
    }

    public void CreateElements() {
        // Takes an older header out of the content table if this runs again, so a rebuild does not
        // leave the previous label behind.
        if (headerLabel != null)
            getContentTable().removeActor(headerLabel);
        headerLabel = new Label("", Assets.lStyleTooltip);
        float pad = Size.Width * .01f;
        defaults().pad(pad).space(pad);
        getTitleLabel().setHeight(pad);
        // Each button cell is a square of buttonSize with double padding on both sides; at a width
        // of 1000, pad is 10, so buttons are 200 wide and tall with 20 of padding left and right.
        getButtonTable().defaults().height(buttonSize).width(buttonSize).padRight(2 * pad).padLeft(2 * pad);
        setModal(true);
        setTransform(true);
    }

    public static DialogChooseKindOfPath getInstance() {
        return ourInstance;
    }

    /**
     * Builds fresh icon buttons on each call. Both tables are cleared first so the header and
     * buttons do not pile up.
     */
    public void Show(final RoomActor destination) {
        headerLabel.setText(GetText.getString("choosepath"));
        // The content table holds only the header, re-added here after clearing, so repeated calls
        // show a single header.
        getContentTable().clear();
        getContentTable().add(headerLabel).center();
        getButtonTable().clear();

        final SimpleActor door = new SimpleActor(Assets.atTools.findRegion("door"));
        door.setSize(buttonSize, buttonSize);
        final SimpleActor secretPassageWay = new SimpleActor(Assets.atTools.findRegion("secretpassageway"));
        secretPassageWay.setSize(buttonSize, buttonSize);
        final SimpleActor cancel = new SimpleActor(Assets.atTools.findRegion("x"));
        cancel.setSize(buttonSize, buttonSize);

        getButtonTable().add(door).setActorWidth(buttonSize);
        getButtonTable().add(secretPassageWay).setActorWidth(buttonSize);
        getButtonTable().add(cancel).setActorWidth(buttonSize);

        cancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Cancel only closes the dialog and resets the moss-moved flag; no movement call
                // is made.
                MossActor.setMossMoved(false);
                DialogChooseKindOfPath.getInstance().remove();
                return true;
            }
        });

        door.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The shared instance leaves the stage at once, with no hide animation, before the
                // chosen room is passed on.
                DialogChooseKindOfPath.getInstance().remove();
                ConstantListeners.movementThroughNormalDoor(destination);
                return true;
            }
        });

        secretPassageWay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                DialogChooseKindOfPath.getInstance().remove();
                ConstantListeners.movementThroughSecretEntry(destination);
                return true;
            }
        });

        // Puts the dialog's bottom at the room's top edge in board terms, scaled by Size.ppY; for
        // a board at y 100, a room at y 200 with height 50 and ppY 2, the result is (100 + 200 +
        // 50) * 2 = 700.
        float PositinonY = (GameBoard.getInstance().getY() + destination.getY() + destination.getHeight())* Size.ppY;

        // Dialog.show centers the dialog on the stage; setY then replaces only the vertical
        // position, so the horizontal centering stays.
        show(twod.HUDstage).setY(PositinonY);
    }



}
