/*
 * Holds the shared 2D rendering state in static fields: one sprite batch, orthographic cameras, a
 * HUD stage in Size.Width×Size.Height units, and a game stage in
 * Size.CameraWidth×Size.CameraHeight units that draws with the shared batch.
 * GenerateStage2dElements must run once before any screen uses these fields, because the stages,
 * the batch and the viewports start null. Screens then clear stages, switch touchability and get
 * the shared back button through the static helpers.
 */
package cyleren.and.housearrest.ScreenManager;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

/**
 * Regroupe un ensemble d'information necessaire a la 2D comme la caméra, le batcher, le viewport...
 * Permet ainsi de limiter les accesseurs.
 */

public class twod {

    public static Stage HUDstage;
    public static Viewport HUDviewport;

    public static SpriteBatch SBatch;

    public static Color WhiteOriginal;

    public static Stage stage;

    public static OrthographicCamera HUDCamera = new OrthographicCamera();
    public static OrthographicCamera mCamera = new OrthographicCamera();
    public static OrthographicCamera boardCamera = new OrthographicCamera();

    public static Viewport viewport;
    public static Stage boardStage;
    public static Viewport boardViewport;

    private static InputMultiplexer sceneMultiplexer = new InputMultiplexer();
    public static float stageWorldWidth;
    /**
     * Created on the first GetBackButton call and reused afterwards, so it only ever has one touch
     * listener.
     */
    private static SimpleActor backbutton;

    private static boolean modalMode = false;

    public static void GenerateStage2dElements(){

        SBatch = new SpriteBatch();
        WhiteOriginal = SBatch.getColor();

        SBatch.setProjectionMatrix(mCamera.combined);
        mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
        mCamera.update();

        HUDCamera.setToOrtho(false, Size.Width, Size.Height);
        HUDCamera.update();

        // ExtendViewport keeps at least this world size and stretches one axis to fit the screen's
        // aspect ratio.
        HUDviewport = new ExtendViewport(Size.Width, Size.Height, HUDCamera);
        HUDstage = new Stage(HUDviewport);

        viewport = new ExtendViewport(Size.CameraWidth,Size.CameraHeight,mCamera);
        stage = new Stage(viewport, SBatch);
        // Read once here; it does not follow later viewport updates.
        stageWorldWidth = stage.getViewport().getWorldWidth();

        // center the camera on the extended world area
        Vector2 mCameraPosition = new Vector2(-((viewport.getWorldWidth()-Size.CameraWidth)/2),
                                              -((viewport.getWorldHeight()-Size.CameraHeight)/2));
        // For example, a world 12 wide with CameraWidth 10 shifts the camera by -(12-10)/2 = -1 on
        // x. A world that matches the camera size gives no shift.
        mCamera.translate(mCameraPosition);

        // Both stages are registered for input.
        ScreenTool.CorrectInputProcessor(HUDstage, stage);
    }

    /**
     * Only the stage's top-level actors change. A group set to disabled also stops hits on its
     * children.
     */
    public static void SetStageEnabled(Touchable touchable){
        for (Actor a: stage.getActors())
            a.setTouchable(touchable);
    }

    public static void SetHUDStageEnabled(Touchable touchable){
        for (Actor a: HUDstage.getActors())
            a.setTouchable(touchable);
    }

    /**
     * Scales a game-stage y to HUD units by the ratio of the two heights; with Height 800 and
     * CameraHeight 10, y=2 becomes 160.
     */
    public static float ConvertY_FromStageToUi(float Y) {
        return Size.Height / Size.CameraHeight * Y;
    }

    /**
     * Empties both stage roots of children, actions and listeners, and empties the shared
     * temporary group, so the next screen starts from bare stages.
     */
    public static void ClearStages() {
        stage.getRoot().clearListeners();
        HUDstage.getRoot().clear();
        stage.getRoot().clear();
        GameActors.tempGroup.clear();
    }

    /**
     * The size is set again on every call to 20% of Size.Width, for example 96 when Width is 480.
     */
    public static SimpleActor GetBackButton() {
        if (backbutton == null) {
            backbutton = new SimpleActor(Assets.atTools.findRegion("x"));
            backbutton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A touch always goes back to the main menu, and returning true claims the
                    // touch.
                    ScreenManager.getInstance().show(eScreen.MAIN_MENU);
                    return true;
                }
            });
        }

        float backbuttonSize = 0.2f*Size.Width;
        backbutton.setSize(backbuttonSize,backbuttonSize);

        return backbutton;
    }

    public static void RemoveHideableElements() {
        ClearStages();
    }
}
