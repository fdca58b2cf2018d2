/*
 * Shows the tutorial's text one step at a time as modal dialogs added straight to the HUD stage.
 * Each static method makes a new TutorialDialog and fills its wrapping labels from localized
 * strings keyed by the current tutorial counter in UserParams. It then adds one button, packs the
 * dialog, and places it either at the screen's center or against its top edge. The "next" variants
 * tell TutorialObserver to move on after removing the dialog, whereas the "go" variants only
 * remove it. Because the dialogs are added with addActor, Dialog's own show, with its centering
 * and fade-in, is not used.
 */
package cyleren.and.housearrest.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class TutorialDialog extends Dialog {
    /**
     * These sizes come from Size.Width when the class loads; at a width of 1000 the button is 320
     * wide, the text column 900 wide and the padding 63.
     */
    public static float buttonWidth = Size.Width * .32f;
    public static float width = Size.Width * .9f;
    public static float pad = Size.Width * 0.063f;
    /**
     * Never reassigned, so every tutorial dialog is modal.
     */
    private static boolean modal = true;

    private Label body;
    private Label header;

    public TutorialDialog(String title, Skin skin) {
        super("", skin);
        setBackground(Assets.dialogPaper);
        initialize();
    }

    private void initialize() {
        defaults().pad(TutorialDialog.pad).space(TutorialDialog.pad);
        getTitleLabel().setHeight(TutorialDialog.pad);
        // Both labels start with placeholder text that the static methods replace before the
        // dialog is packed.
        body = new Label("test", Assets.lStyleTutorialTooltip);
        body.setAlignment(Align.left);
        // A wrapping label only breaks lines once its cell has a width, which every static method
        // sets with width(width).
        body.setWrap(true);
        header = new Label("test", Assets.lStyleTutorialTooltip);
        header.setAlignment(Align.center);
        header.setWrap(true);
        getButtonTable().defaults().width(buttonWidth);
        setModal(modal);
        setMovable(false);
        setResizable(false);
        setTransform(true);
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        return super.show(stage, action);
    }


    public static void ShowSimpleTutorialDialog(boolean showheader) {
        final TutorialDialog instance = new TutorialDialog("",Assets.UIskin);
        if (showheader) {
            // Keys are built by appending the counter, so a counter of 3 reads "tutorialheader3"
            // for the header and "tutorial3" for the body.
            instance.header.setText(GetText.getString("tutorialheader" + UserParams.getInstance().getTutorialCounter()));
            instance.getContentTable().add(instance.header).center().width(width);
            // The row break puts the body below the header rather than beside it.
            instance.getContentTable().row();
        }
        instance.body.setText(GetText.getString("tutorial" + UserParams.getInstance().getTutorialCounter()));
        instance.getContentTable().add(instance.body).center().width(width);
        final TextButton btnnext = new TextButton(GetText.getString("next"), Assets.btnStyle);
        instance.button(btnnext);
        btnnext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Removal comes first, so this dialog is already off the stage when the observer
                // runs.
                instance.remove();
                TutorialObserver.NotifyCurrentCounter();
                return true;
            }
        });
        instance.pack();
        // Centered and rounded to whole units; on a 1000 by 1600 screen, a 900 by 400 dialog goes
        // to (50, 600).
        instance.setPosition(Math.round((Size.Width - instance.getWidth()) / 2), Math.round((Size.Height - instance.getHeight()) / 2));
        twod.HUDstage.addActor(instance);
    }
    public static void ShowSimpleTutorialDialogOnTop() {
        final TutorialDialog instance = new TutorialDialog("",Assets.UIskin);
        instance.body.setText(GetText.getString("tutorial" + UserParams.getInstance().getTutorialCounter()));
        instance.getContentTable().add(instance.body).center().width(width);
        final TextButton btnnext = new TextButton(GetText.getString("next"), Assets.btnStyle);
        instance.button(btnnext);
        btnnext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                instance.remove();
                TutorialObserver.NotifyCurrentCounter();
                return true;
            }
        });
        instance.pack();
        // Centered horizontally and held near the top, with a gap of 1% of the dialog's own
        // height; a 400-high dialog on a 1600-high screen sits at y 1196. Unlike the centered
        // variants, nothing is rounded here.
        instance.setPosition((Size.Width - instance.getWidth()) * .5f, Size.Height - instance.getHeight()*1.01f);
        twod.HUDstage.addActor(instance);
    }

    public static void ShowTutorialDialogGoToActions() {
        final TutorialDialog instance = new TutorialDialog("",Assets.UIskin);
        instance.body.setText(GetText.getString("tutorial" + UserParams.getInstance().getTutorialCounter()));
        instance.getContentTable().add(instance.body).center().width(width);
        final TextButton btnnext = new TextButton(GetText.getString("go"), Assets.btnStyle);
        instance.button(btnnext);
        // The "go" button only closes the dialog and, unlike the "next" variants, does not notify
        // TutorialObserver.
        btnnext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                instance.remove();
                return true;
            }
        });
        instance.pack();
        instance.setPosition(Math.round((Size.Width - instance.getWidth()) / 2), Math.round((Size.Height - instance.getHeight()) / 2));
        twod.HUDstage.addActor(instance);
    }
    /**
     * Same content and button as ShowTutorialDialogGoToActions, but placed against the top edge
     * the way ShowSimpleTutorialDialogOnTop places its dialog.
     */
    public static void ShowTutorialDialogGoToActionsOnTop() {
        final TutorialDialog instance = new TutorialDialog("",Assets.UIskin);
        instance.body.setText(GetText.getString("tutorial" + UserParams.getInstance().getTutorialCounter()));
        instance.getContentTable().add(instance.body).center().width(width);
        final TextButton btnnext = new TextButton(GetText.getString("go"), Assets.btnStyle);
        instance.button(btnnext);
        btnnext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                instance.remove();
                return true;
            }
        });
        instance.pack();
        instance.setPosition((Size.Width - instance.getWidth()) * .5f, Size.Height - instance.getHeight()*1.01f);
        twod.HUDstage.addActor(instance);
    }




}
