/*
 * Builds short modal dialogs on the HUD stage from localized strings, each a fresh MyDialog with a
 * centered header and one or two text buttons. The constructor sets fixed padding, button size and
 * modality, and keeps the frame from being moved or resized. The show override forces every button
 * cell to the shared width and repacks just before display. Buttons close the dialog and, where
 * the choice matters, report a new phase to GamePhaseObserver.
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

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class MyDialog extends Dialog {
    public static float buttonWidth = Size.Width * .25f;

    public MyDialog(String title, Skin skin) {
        super("", skin);
        setBackground(Assets.dialogPaper);
        initialize();
    }
    private void initialize() {
        // Padding scales with screen width; at a width of 1000, pad is 63, so buttons are 94.5
        // high, 250 wide and 63 apart.
        float pad = Size.Width * 0.063f;
        defaults().pad(pad).space(pad);
        getTitleLabel().setHeight(pad);
        getButtonTable().defaults().height(1.5f * pad).space(pad).width(buttonWidth);
        setModal(true);
        setMovable(false);
        setResizable(false);
        setTransform(true);
    }


    /**
     * Dialog.show(Stage) passes through this two-argument form, so the width reset and pack also
     * run for the show calls in the static builders below.
     */
    @Override
    public Dialog show(Stage stage, Action action) {
        // Give every button the same width before laying out the dialog.
        for (int i = 0, n = getButtonTable().getCells().size; i < n; i++)
        {
            getButtonTable().getCells().get(i).width(buttonWidth);
        }
        // Packing after the width change sizes the dialog to its widened buttons before super.show
        // centers it by that size.
        pack();
        return super.show(stage, action);
    }

    public static void ShowDialogTaintedEvidence() {
        final MyDialog d = new MyDialog("", Assets.UIskin);
        final Label header = new Label(GetText.getString("evidencetainted"), Assets.lStyleTooltip);
        d.getContentTable().setTransform(true);
        d.getContentTable().add(header).center();
        final TextButton btnok = new TextButton(GetText.getString("OK"), Assets.btnStyle);
        d.button(btnok);
        btnok.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // OK hides the dialog and moves the game on to the PerformActions phase.
                d.hide();
                GamePhaseObserver.OnNotify(GamePhase.PerformActions);
                return true;
            }
        });
        d.pack();
        d.show(twod.HUDstage);
    }

    public static void ShowDialogWarnningActivateRevealToken() {
        final MyDialog d = new MyDialog("", Assets.UIskin);
        final Label header = new Label(GetText.getString("tokenrevealedwarning"), Assets.lStyleTooltip);
        d.getContentTable().add(header).center();

        final TextButton btnyes = new TextButton(GetText.getString("yes"), Assets.btnStyle);
        final TextButton btnno = new TextButton(GetText.getString("no"), Assets.btnStyle);

        d.button(btnyes).setWidth(buttonWidth);
        d.button(btnno);


        // No only closes the warning and leaves the game phase unchanged.
        btnno.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                d.hide();
                return true;
            }
        });

        btnyes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Yes confirms the warning and moves the game to the RevealToken phase.
                d.hide();
                GamePhaseObserver.OnNotify(GamePhase.RevealToken);
                return true;
            }
        });

        d.show(twod.HUDstage);

    }
}
