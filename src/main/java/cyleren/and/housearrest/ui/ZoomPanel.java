/*
 * Two buttons change the board camera's zoom value by a fixed step on each touch; PLUS raises the
 * value and MINUS lowers it. The panel is built once as a shared instance.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;

public class ZoomPanel extends Table {


    private static final float zoomStep = 0.04f;
    /**
     * Created at class load, so Assets must be ready then.
     */
    private static final ZoomPanel ourInstance = new ZoomPanel();

    public static ZoomPanel getInstance() {
        return ourInstance;
    }

    private ZoomPanel() {

        TextButton zoomplus = new TextButton("PLUS", Assets.btnStyle);
        TextButton zoomminus = new TextButton("MINUS", Assets.btnStyle);

        this.add(zoomplus);
        this.add(zoomminus);

        this.setTransform(true);
        this.pack();

        // The listener fields are initialized before this constructor body runs, so both are
        // non-null here.
        zoomplus.addListener(boardCameraZoomPlus);
        zoomminus.addListener(boardCameraZoomMinus);

    }


    private final EventListener boardCameraZoomMinus = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Each touch subtracts exactly one step, e.g. 1.0 becomes 0.96. Nothing here bounds
            // the result.
            twod.boardCamera.zoom-=zoomStep;
            return true;
        }
    };

    private final EventListener boardCameraZoomPlus = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Each touch adds one step, e.g. 1.0 becomes 1.04.
            twod.boardCamera.zoom+=zoomStep;
            return true;
        }
    };

}
