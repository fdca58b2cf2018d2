/*
 * A single row panel with Roll and Skip buttons, a caption and the remaining roll count taken from
 * UserParams. CreateElements clears the table and builds everything again, so it can be called
 * again to refresh text and sizes. UpdateRollNumberLabel only rewrites the count. Roll is ignored
 * while the tutorial condition is unmet, but Skip always reaches DiceBox.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

/*
Roll    Skip    RollsRemain   7
 */

public class DiceBoxPanel extends Table {


    private static DiceBoxPanel instance;


    private TextButton  roll;
    private TextButton  skip;
    private Label remain;
    private Label rollnumber;

    public static DiceBoxPanel getInstance()
    {
        if (instance == null)
        {
            instance = new DiceBoxPanel();
        }
        return instance;
    }

    //
    // Const
    //
    public static float minButtonWidth = Size.Width * 0.2f;

    /**
     * Instance field initializers, including both listeners, run before this body, so they already
     * exist when CreateElements attaches them.
     */
    private DiceBoxPanel() {
        CreateElements();
    }


    public void CreateElements() {

        // Removes the previous cells so a rebuild does not append a second set of buttons and
        // labels.
        clear();

        // Both values scale with screen width; at a width of 1000 the pad is 15 and the space
        // between cells is 30.
        float pad = Size.Width * 0.015f;
        float space = Size.Width * 0.03f;

        defaults().space(space).pad(pad);

        align(Align.center);

        roll = new TextButton(GetText.getString("Roll"), Assets.btnStyle);

        skip = new TextButton(GetText.getString("Skip"), Assets.btnStyle);

        remain = new Label(GetText.getString("RollsRemain"), Assets.lStyle);
        rollnumber = new Label("" + UserParams.getInstance().getRollCounter(), Assets.lStyle);

        // Both buttons get at least 20% of the screen width, e.g. 200 at width 1000.
        add(roll).minWidth(minButtonWidth);
        add(skip).minWidth(minButtonWidth);
        add(remain);
        add(rollnumber);

        setTransform(true);
        pack();

        // The buttons are new objects on every rebuild, so the listeners are attached again each
        // time.
        roll.addListener(RollDicesListener);
        skip.addListener(SkipRollListener);

    }

    /**
     * Reads the counter fresh from UserParams. The table is not repacked, so a number with more
     * digits keeps the existing cell layout until the next rebuild.
     */
    public void UpdateRollNumberLabel() {
        rollnumber.setText("" + UserParams.getInstance().getRollCounter());
        rollnumber.act(0);
    }


    //
    //  LISTENERS
    //
    private final EventListener RollDicesListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // The roll runs only when the tutorial reports no unmet condition. The touch is
            // consumed in both cases.
            if (!TutorialObserver.NotSatisfiedTutorialCondition())
            {
                DiceBox.getInstance().RollDice();
            }
            return true;
        }

    };

    private final EventListener SkipRollListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            DiceBox.getInstance().Skip();
            return true;
        }
    };

    /**
     * Resets every direct child to scale 1 without changing the table's own scale.
     */
    public void SetChildrenScale1() {
        for (Actor actor : this.getChildren()) {
            actor.setScale(1,1);
        }
    }

}
