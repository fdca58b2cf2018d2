/*
 * A popup for describing game elements, with a dialog background and a wrapped label at least 65%
 * of the screen wide. Each Show clears the cells, rebuilds the content, packs and adds itself to
 * the HUD stage. It then grows from 30% scale while fading in and rising to PositionY, and after
 * 20 seconds it becomes invisible. A touch starts Hide, which fades it out and parks it left of
 * the screen.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class TooltipGameElements extends Table {

    public static float PositionY = Size.Height * 0.75f;
    public static float PositionX = Size.Width * 0.25f;
    public static float timeAnimation = 0.3f;
    public static float pad = Size.Width * 0.01f;

    /**
     * Built when the class loads, so Size and Assets must already be ready.
     */
    private static TooltipGameElements ourInstance = new TooltipGameElements();
    private Label mainLabel;

    public static TooltipGameElements getInstance() {
        return ourInstance;
    }

    private TooltipGameElements() {
        CreateElements();
    }

    public void CreateElements() {

        defaults()
                .space(pad * 0.5f)
                .pad(pad, pad * 2,pad,pad)
                .center();

        setBackground(Assets.dialog9);


        mainLabel = new Label("TEST", Assets.lStyleTooltipSmallFont);
        mainLabel.setWrap(true);

        // The second defaults call only adds a minimum width; the earlier space, pad and center
        // settings stay in place.
        defaults().minWidth(Size.Width * 0.65f);

        add(mainLabel)
                .align(Align.center).expandX().expandY();

        setTransform(true);
        pack();



    }

    public void Show(String message) {

        clear();
        setVisible(true);

        // Starts 10% lower than the target; with PositionY 600 it begins at y 540 and rises to
        // 600.
        setPosition(PositionX, PositionY * 0.9f);

        toFront();

        mainLabel.setText(message);
        add(mainLabel)
                .align(Align.center).expandX().expandY();

        pack();

        twod.HUDstage.addActor(this);
        mainLabel.act(0);

        // The reduced scale is the start of the grow animation, so it must come after pack, which
        // sets the full size.
        setScale(0.3f, 0.3f);

        // fadeOut(0) makes the table transparent at once, so it cannot flash at full alpha before
        // the parallel move, fade and scale begin.
        addAction(Actions.sequence(
                Actions.fadeOut(0),
                Actions.parallel(
                        Actions.moveTo(PositionX, PositionY, timeAnimation),
                        Actions.fadeIn(timeAnimation),
                        Actions.scaleTo(1, 1, timeAnimation)
                ),
                Actions.delay(20),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Hides the shared instance, which is this same table, without removing it
                        // from the stage.
                        TooltipGameElements.getInstance().setVisible(false);
                        return true;
                    }
                }
            )
        );

        addListener(HideInputListener);
    }


        public void Hide() {
        // Hide is queued alongside any running Show sequence rather than replacing it.
        getInstance().addAction(Actions.sequence(
                Actions.fadeOut(0.5f),
                Actions.moveTo(-getWidth(), PositionY),
                Actions.sequence(
                        Actions.fadeIn(0.5f)
                )
        ));
    }

    /**
     * Same flow as the text-only Show, plus a second row holding the given actor under the
     * message.
     */
    public void Show(String message, SimpleActor actor) {

        clear();
        setVisible(true);

        setPosition(PositionX, PositionY * 0.9f);

        toFront();

        // The label is added before its text is set; this is harmless because pack runs after
        // both.
        add(mainLabel)
                .align(Align.center).expandX().expandY();

        mainLabel.setText(message);
        row();
        add(actor).align(Align.center).expandX();

        pack();

        twod.HUDstage.addActor(this);
        mainLabel.act(0);

        setScale(0.3f, 0.3f);

        addAction(Actions.sequence(
                Actions.fadeOut(0),
                Actions.parallel(
                        Actions.moveTo(PositionX, PositionY, timeAnimation),
                        Actions.fadeIn(timeAnimation),
                        Actions.scaleTo(1, 1, timeAnimation)
                ),
                Actions.delay(20),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        TooltipGameElements.getInstance().setVisible(false);
                        return true;
                    }
                }
        )
        );

        addListener(HideInputListener);
    }


    private EventListener HideInputListener = new InputListener(){

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

            // Goes through the singleton, which is the table this listener belongs to.
            TooltipGameElements.getInstance().Hide();
            return true;
        }
    };

}
