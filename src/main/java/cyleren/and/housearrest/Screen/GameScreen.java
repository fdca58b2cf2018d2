/*
 * Runs the main play screen. Each frame it draws the game background, then updates and draws the
 * world stage with the HUD stage above it. The constructor creates the save button once.
 * ShowGameElements then adds the counters, the status actors, the item box, the board and that
 * button to the world stage, choosing actors from the time and arrest state.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.audio.AudioManager;
import cyleren.and.housearrest.tools.audio.AudioObserver;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.TooltipGameElements;
import cyleren.and.housearrest.ui.dialog.saveLoadDialog;

public class GameScreen implements Screen {

    private String topPanelMessage;
    public static ShapeRenderer sRenderer;
    private SimpleActor saveBtn;
    private Label fpslogger=new Label("100",Assets.lStyleTutorialTooltip);

    public GameScreen(){
        CreateSaveButton();
    }

    private void Updatefpslogger(){
        fpslogger.setText(""+Gdx.graphics.getFramesPerSecond());
        fpslogger.setPosition(Size.Width-fpslogger.getWidth(),Size.Height-fpslogger.getHeight());
    }

    private void CreateSaveButton(){

        saveBtn=new SimpleActor(Assets.atTools.findRegion("save"));
        // Sized and placed in camera units, not pixels. A 0.7 square set 0.77 in from the top
        // right corner leaves a 0.07 margin on both sides.
        saveBtn.setSize(0.7f,0.7f);
        saveBtn.setPosition(Size.CameraWidth-0.77f,Size.CameraHeight-0.77f);
        saveBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the dialog opens on press rather than on
                // release.
                saveLoadDialog.ShowSaveDialog2();
                return true;
            }
        });
    }

    public void render(float delta) {
        Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
        twod.SBatch.begin();
        Assets.GameBackgroundSprite.draw(twod.SBatch);
        twod.SBatch.end();

        twod.SBatch.setProjectionMatrix(twod.mCamera.combined);

        twod.SBatch.begin();

        twod.SBatch.end();

        // Both stages act each frame, but the world stage is drawn first so the HUD stage always
        // covers it.
        twod.HUDstage.act( Gdx.graphics.getDeltaTime() );
        twod.stage.act(Gdx.graphics.getDeltaTime());

        twod.stage.draw();
        twod.HUDstage.draw();

    }

    /**
     * Refreshes the suspect counter, the time counter and the dice roll labels. Call it after the
     * values behind them change.
     */
    public void UpdateUI(){
        GameActors.counterSuspect.UpdateLabel();
        GameActors.counterTime.UpdateLabel();
        DiceBoxPanel.getInstance().UpdateRollNumberLabel();
    }

    private void AddSaveButton(){
        if (saveBtn!=null){
            twod.stage.addActor(saveBtn);
        }
    }

    public void ShowGameWin(){

    }

    public void ShowRewardWindow(){

    }

    public void ShowError(String message){
        TooltipGameElements.getInstance().Show(message);
    }

    public void ShowGameElements(){
        // When the time counter has reached 0 or below, the lose-by-time actor replaces the time
        // counter.
        if (UserParams.getInstance().getTimeCounter()>0){
            twod.stage.addActor(GameActors.counterTime);
        }else
            twod.stage.addActor(GameActors.loseByTimeActor);
        // Once the murderer is arrested, that suspect's image is shown in place of the suspect
        // counter.
        if (GameLogic.MurdererArrested()){
            GameActors.arrestedMurderer.SetArrestedSuspectRegion();
            twod.stage.addActor(GameActors.arrestedMurderer);
        }else
            twod.stage.addActor(GameActors.counterSuspect);
        if (UserParams.getInstance().isNoTimeToLoseEffect()){
            twod.stage.addActor(GameActors.noTimeToLoseEffect);
            // Brought to the front so the effect draws over the actors added before it.
            GameActors.noTimeToLoseEffect.toFront();
        }

        ItemBox.getInstance().Show();
        GameBoard.getInstance().Show();
        AddSaveButton();
    }

    public void resize(int width, int height) {

    }

    public void show() {
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.music_load, AudioObserver.AudioTypeEvent.MUS_GAME);
        // Both stages receive input, so board touches and HUD buttons work together.
        ScreenTool.CorrectInputProcessor(twod.HUDstage, twod.stage);
    }

    public void hide() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void dispose() {
    }
}
