/*
 * A speech-bubble panel describing the item that UseItem currently reports as selected. Show
 * rebuilds the content, places the panel near the top from its new height and adds it to the HUD
 * stage. Use and Cancel buttons appear only when the item is usable, the phase is PerformActions
 * and no lucky break was used this turn. Tapping the text or Cancel removes the panel from the
 * stage.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.itemactors.UseItem;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class TooltipItem extends Table {

    public static float PositionY = Size.Height * 0.7f;
    public static float PositionX = Size.Width * 0.2f;
    public static float pad = Size.Width * 0.005f;
    /**
     * Used as both the minimum and the maximum cell width, so the wrapped text always gets exactly
     * 60% of the screen, e.g. 600 at width 1000.
     */
    public static float maxWidth = Size.Width * 0.60f;

    /**
     * Built eagerly at class load, so Size and Assets must be ready by then.
     */
    private static TooltipItem ourInstance = new TooltipItem();
    private Label mainLabel;

    public static TooltipItem getInstance() {
        return ourInstance;
    }

    private TooltipItem() {
        CreateElements();
    }

    public void CreateElements() {

        defaults()
                .expandX().expandY().fill()
                .space(pad)
                .pad(pad, pad, pad,pad)
                .center()
                .maxWidth(maxWidth)
                .minWidth(maxWidth);

        setBackground(Assets.bubbleTalk);


        mainLabel = new Label("TEST", Assets.lStyleTooltipSmallFont);
        mainLabel.setWrap(true);
        add(mainLabel)
                .align(Align.center).expandX().expandY();

        setTransform(true);
        pack();
    }

    private void CreateTable() {

        // Drops the cells from the previous Show before the label and buttons are added again.
        clear();

        mainLabel.setText(
                UseItem.getCurrentItemActor()
                        .getToken().GetDescriptionItem()
        );
        add(mainLabel)
                .align(Align.center).expandX().expandY();
        // Tapping the description closes the panel.
        mainLabel.addListener(HideInputListener);

        // use/cancel buttons only for usable items during the action phase
        if (    UseItem.getCurrentItemActor()
                    .getToken().IsUsableItem() &&
                UserParams.getInstance().getCurrentPhase() == GamePhase.PerformActions &&
                !UseItem.LuckyBreakUsedThisTurn()
           )
        {

            row();
            Table buttonTable = new Table();

            // Buttons sit 10 pads apart with 5 pads above and below, e.g. 50 apart and 25 vertical
            // at pad 5.
            buttonTable.defaults()
                .space(pad*10)
                .pad(pad * 5, pad, pad * 5,pad)
                .maxWidth(maxWidth);

            TextButton use = new TextButton(GetText.getString("use"), Assets.btnStyleSmall);
            buttonTable.add(use);
            // What Use does is decided by UseItem's shared listener.
            use.addListener(UseItem.ItemUseListener);

            TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyleSmall);
            buttonTable.add(cancel);
            cancel.addListener(HideInputListener);

            add(buttonTable).expandX();
        }
        // Adds 15 pads of bottom padding on the table itself.
        padBottom(pad*15);

        setTransform(true);
        pack();



        // Overwrites the shared static so the top sits just under the screen top; with Size.Height
        // 800 and a height of 200 the y is 800 - 210 = 590.
        PositionY = Size.Height - this.getHeight() * 1.05f;

    }


    public void Show() {


        setVisible(true);

        // Must run before setPosition, since PositionY depends on the height just packed.
        CreateTable();

        setPosition(PositionX, PositionY);


        twod.HUDstage.addActor(this);
        mainLabel.act(0);

    }



    public void Hide() {
        // Removal happens when the stage next runs the table's actions; a later Show adds it back.
        this.addAction(Actions.removeActor());
    }

    private EventListener HideInputListener = new InputListener(){

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

            TooltipItem.getInstance().Hide();
            return true;
        }
    };


}
