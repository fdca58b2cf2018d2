/*
 * A one-line banner near the top of the screen that slides in from the left. Show upper-cases the
 * message, repacks, recomputes the vertical position from the new height and animates onto the HUD
 * stage. Hide slides it back to the same off-screen point and leaves it on the stage.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class TooltipBobble extends Table {

    public static float PositionY = Size.Height * 0.85f;
    public static float PositionX = Size.Width * 0.05f;
    public static float pad = Size.Width * 0.005f;

    /**
     * Created eagerly when the class loads, so Size and Assets must already be set up at that
     * point.
     */
    private static TooltipBobble ourInstance = new TooltipBobble();
    private Label mainLabel;

    public static TooltipBobble getInstance() {
        return ourInstance;
    }

    private TooltipBobble() {

        CreateElements();

    }

    public void CreateElements() {
        clear();

        defaults()
                .expandX().expandY().fill()
                .space(pad * 0.5f)
                .pad(pad, pad, pad,pad)
                .center();

        mainLabel = new Label("TEST", Assets.mainLabelStyleWhite);
        add(mainLabel)
                .align(Align.center).expandX().expandY();

        setTransform(true);
        pack();

        SetPositionY();

    }

    private void SetPositionY() {

        // Puts the top edge just under the screen top; with Size.Height 800 and a table height 100
        // the y is 800 - 101 = 699.
        PositionY = Size.Height - this.getHeight() * 1.01f;

    }


    public void Show(String message) {

        String upperMessage = message.toUpperCase();

        toFront();

        mainLabel.setText(upperMessage);

        // Repacked after the text change so PositionY and the start position use the new size.
        pack();
        SetPositionY();
        // Starts two table widths to the left of the resting x, so the banner begins fully off
        // screen.
        setPosition(PositionX - getWidth() * 2, PositionY);

        twod.HUDstage.addActor(this);
        mainLabel.act(0);
        // Slides to the resting point over half a second.
        addAction(Actions.moveTo(PositionX, PositionY, 0.5f));
    }




    public void Hide() {
        addAction(Actions.moveTo(PositionX - getWidth() * 2, PositionY, 0.5f));
    }

}
