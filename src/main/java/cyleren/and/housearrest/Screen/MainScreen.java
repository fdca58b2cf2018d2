/*
 * Shows the title menu. On show it empties the shared HUD stage, adds the radial menu and the
 * logo, starts the logo animation and the title music, and sends input to the HUD stage. Each
 * frame it clears to black, draws the background sprite with the HUD camera, then updates and
 * draws the HUD stage. All drawing state lives in twod's static fields, so
 * twod.GenerateStage2dElements must have run before show or render.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.tools.audio.AudioManager;
import cyleren.and.housearrest.tools.audio.AudioObserver;
import cyleren.and.housearrest.ui.mmenu.RadialMainMenu;

public class MainScreen implements Screen{

    Table mMenu;

    @Override
    public void render(float delta) {

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background is drawn in HUD units; the projection is set back to the game camera
        // straight after drawing it.
        twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);

        twod.SBatch.begin();
        Assets.BackgroundSprite.draw(twod.SBatch);
        twod.SBatch.end();

        twod.SBatch.setProjectionMatrix(twod.mCamera.combined);

        // Stage.act() with no argument takes the frame's delta time, capped by libGDX, and that
        // drives the logo's scale actions.
        twod.HUDstage.act();
        twod.HUDstage.draw();

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        ShowRaidalMenu();
        AudioManager.getInstance().PlayBackgroundMusic(AudioObserver.AudioTypeEvent.MUS_TITLE);
        ScreenTool.CorrectInputProcessor(twod.HUDstage);
    }

    private void ShowRaidalMenu() {
        // Clearing first stops a repeated show from stacking a second menu and logo on the stage.
        twod.HUDstage.clear();
        twod.HUDstage.addActor(RadialMainMenu.getInstance());
        twod.HUDstage.addActor(GameActors.logo);
        AddActionShowLogo();
    }

    /**
     * The logo grows from its current scale to 2.5 over 0.3 s, then shrinks to 1 over 0.2 s, so
     * from a scale of 1 the pop lasts 0.5 s in all.
     */
    public void AddActionShowLogo(){
        GameActors.logo.addAction(Actions.sequence(
                Actions.scaleTo(2.5f,2.5f,0.3f),
                Actions.scaleTo(1f,1f,0.2f)
        ));
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

}
