/*
 * Builds the save and load windows on the HUD stage, with one row for each entry in Save.SaveList.
 * The load window shows each save's user name next to a button that loads that save by its
 * internal name. The save window shows an editable field per save; the field's text becomes that
 * save's user name before the game is saved under its internal name. Both windows are modal, close
 * when their own background is touched, and are packed and then centered. A separate static dialog
 * saves under the text of the shared editedField when its result is true.
 */
package cyleren.and.housearrest.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.save.Save;
import cyleren.and.housearrest.tools.save.SaveObject;

public class saveLoadDialog {

    /**
     * Shared across calls: ShowSaveDialog2 reassigns it for every row it builds, so afterwards it
     * holds the last row's field, and gameDialog reads it from there.
     */
    private static TextField editedField;

    public static Dialog gameDialog = new Dialog("", Assets.UIskin) {
        @Override
        protected void result (Object object) {
            // Expects a Boolean result and an editedField already set by ShowSaveDialog2; a true
            // result with non-empty text saves under that text itself, not under a save's internal
            // name as the row buttons do.
            if (((Boolean) object) && ! editedField.getText().isEmpty())
            {
                Save.SaveGameToList(editedField.getText());
            }
            super.result(object);
        }
    };

    public static SelectBox<String> SelectSavedGame =new SelectBox<String>(Assets.UIskin);


    public static void ShowLoadGameDialog() {
        final Window window =  new Window("", Assets.UIskin);
        window.setBackground(Assets.dialog9);
        window.setModal(true);


        final Table maintable = new Table();
        maintable.align(Align.center);
        maintable.setSkin(Assets.UIskin);
        // Each cell is at least a fifth of Size.Width wide, so a name and its button make a row at
        // least 0.4 of the width, plus spacing.
        maintable.defaults().space(Gdx.graphics.getWidth() * 0.02f).minWidth(Size.Width * 0.2f).pad(Size.Width*0.002f);
        final Label header = new Label("Load game ", Assets.lStyle);
        header.setAlignment(Align.center);
        maintable.add(header).center();

        maintable.row();

        // With an empty SaveList, only the header row appears.
        for (final SaveObject obj: Save.SaveList) {
            Label l = new Label(obj.getUserName(),Assets.lStyle);
            l.setAlignment(Align.center);
            maintable.add(l);
            final TextButton loadbutton = new TextButton(GetText.getString("load"), Assets.btnStyle);

            maintable.add(loadbutton);

            // Captured per row so each button's listener loads its own save.
            final String nameOfSO = obj.getName();

            loadbutton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Loading only runs when the lookup by internal name returns a non-empty
                    // result; otherwise the touch is consumed and the window stays open.
                    if (!Save.GetSavedObjectByName(nameOfSO).isEmpty()) {
                        Save.LoadGameFromList(nameOfSO);
                        window.remove();
                        return super.touchDown(event, x, y, pointer, button);
                    } else {
                        return true;
                    }
                }
            });

            maintable.row();
        }

        maintable.setTransform(true);
        maintable.pack();
        window.add(maintable);
        window.setPosition(Size.Width * 0.3f, Size.Height * 0.2f);

        window.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches that land on a child, such as a load button, are declined here, so only
                // a touch on the window's own area closes it.
                if (event.getTarget() != event.getListenerActor())
                    return false;
                window.remove();
                return super.touchDown(event, x, y, pointer, button);
            }
        });


        twod.HUDstage.addActor(window);
        window.setTransform(true);
        window.pack();
        // Centering has to come after pack, since only then is the window's size known; a 600 by
        // 400 window on a 1000 by 1600 screen goes to (200, 600). This replaces the earlier
        // setPosition.
        window.setPosition(
                (Size.Width - window.getWidth()) * 0.5f,
                (Size.Height - window.getHeight()) * 0.5f);
        // Brings the window above other HUD actors, both in drawing order and in touch handling.
        window.toFront();
    }

    public static void ShowSaveDialog2() {
        final Window window =  new Window("", Assets.UIskin);
        window.addListener(new InputListener() {
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
            }
        });
        window.setBackground(Assets.dialog9);
        window.setModal(true);


        final Table maintable = new Table();
        maintable.align(Align.center);
        maintable.setSkin(Assets.UIskin);
        maintable.defaults().space(Gdx.graphics.getWidth()/30).minWidth(Size.Width * 0.2f);
        final Label header = new Label(GetText.getString("Savegame"), Assets.lStyle);
        header.setAlignment(Align.center);
        maintable.add(header).center();

        maintable.row();

        for (final SaveObject obj: Save.SaveList) {
            final String nameSO = obj.getName();
            // Starts with the save's current user name; the SaveObject is stored on the field so
            // the exit listener can tell which save to rename.
            editedField =  new TextField(obj.getUserName(), Assets.UIskin);
            editedField.setUserObject(obj);
            editedField.setAlignment(Align.center);
            editedField.addListener(new InputListener(){
                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    // When the pointer leaves the field, any non-empty text becomes the save's
                    // user name; empty text keeps the old name.
                    TextField tf = (TextField) event.getListenerActor();
                    String t = tf.getText();
                    SaveObject so = (SaveObject) tf.getUserObject();
                    if (! t.equals(""))
                        so.setUserName(t);
                    super.exit(event, x, y, pointer, toActor);
                }
            });
            maintable.add(editedField);
            // editedField is overwritten on the next pass, so this local keeps the row's own field
            // for its save button.
            final TextField rowField = editedField;

            final TextButton savebutton = new TextButton(GetText.getString("Save"), Assets.btnStyle);

            maintable.add(savebutton);


            savebutton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The row's typed text becomes the slot's user name, as on exit; then the
                    // game is saved under the slot's internal name.
                    if (! rowField.getText().equals(""))
                        obj.setUserName(rowField.getText());
                    // nameSO was taken from getName before any edit, so renaming the save does not
                    // change which name is passed here.
                    Save.SaveGameToList(nameSO);
                    window.remove();
                    return super.touchDown(event, x, y,  pointer, button);
                }
            });

            maintable.row();
        }

        maintable.setTransform(true);
        maintable.pack();
        window.add(maintable);
        window.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // As in the load window, only a touch on the window itself closes it; touches on
                // fields and buttons pass to them.
                if (event.getTarget() != event.getListenerActor())
                    return false;
                window.remove();
                return super.touchDown(event, x, y, pointer, button);
            }
        });


        twod.HUDstage.addActor(window);
        window.setTransform(true);
        window.pack();
        window.setPosition(
                (Size.Width - window.getWidth()) * 0.5f,
                (Size.Height - window.getHeight()) * 0.5f);
        window.toFront();
    }
}
