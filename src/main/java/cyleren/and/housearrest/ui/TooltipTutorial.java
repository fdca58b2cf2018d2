/*
 * A tutorial panel with a message wrapped at 93% of the screen width. Show chooses between a top
 * or vertically centered resting point, slides in from the left and replaces any animation still
 * running. Hide slides it back off screen along the same row.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class TooltipTutorial extends Table {

    public static float PositionY = Size.Height * 0.3f;
    public static float PositionX = Size.Width * 0.01f;
    public static float labelWidth = Size.Width * 0.93f;
    public static float pad = Size.Width * 0.005f;

    /**
     * Created at class load, so Size and Assets must be set up first.
     */
    private static TooltipTutorial ourInstance = new TooltipTutorial();
    private Label mainLabel;

    public static TooltipTutorial getInstance() {
        return ourInstance;
    }

    private TooltipTutorial() {

        CreateElements();

    }

    public void CreateElements() {
        clear();
        defaults()
                .space(pad * 0.5f)
                .pad(pad, pad * 2,pad,pad)
                .center();

        setBackground(Assets.dialog9);


        mainLabel = new Label("TEST", Assets.lStyleTooltipSmallFont);
        add(mainLabel)
                .align(Align.center).expandX().expandY();

        setTransform(true);
        pack();
    }


    private void SetPositionY() {

        // Top placement is the default, so any alignment value other than center ends at the top.
        PositionY = Size.Height - this.getHeight() * 1.01f;

        if (alignOnScreen == Align.top) {
            PositionY = Size.Height - this.getHeight() * 1.01f;
        }

        if (alignOnScreen == Align.center) {
            // Centers vertically; with Size.Height 800 and a height of 200 the y is (800 - 200) *
            // 0.5 = 300.
            PositionY = (Size.Height - this.getHeight()) * 0.5f;
        }


    }

    private int alignOnScreen = Align.top;
    public void Show(String message, int align) {
        alignOnScreen = align;

        // Cancels a pending slide from an earlier Show or Hide so it cannot drag the new message
        // to an old position.
        clearActions();
        toFront();

        clear();

        mainLabel.setText(message);

        mainLabel.setWrap(true);
        add(mainLabel).width(labelWidth)
                .align(Align.center).expandX().expandY();

        pack();
        // Needs the height from the pack just above, which depends on the new text.
        SetPositionY();

        // Begins two widths left of the resting x so the panel slides in from off screen.
        setPosition(PositionX - getWidth() * 2, PositionY);
        twod.HUDstage.addActor(this);
        mainLabel.act(0);
        addAction(Actions.moveTo(PositionX, PositionY, 0.5f));
    }




    public void Hide() {
        addAction(Actions.moveTo(PositionX - getWidth() * 2, PositionY, 0.5f));
    }

}
