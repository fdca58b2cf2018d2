/*
 * Lays out the ten suspect actors on the game stage, three per row, after binding each one to a
 * suspect token from the room manager. show clears both stages, then binds the tokens, then places
 * the actors and adds them. Each frame draws the background in HUD units, then the game stage,
 * then the HUD stage on top.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.suspects.SuspectActor;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class SuspectScreen implements Screen {

    @Override
    public void show() {
        twod.ClearStages();
        ConnectSuspectActors();
        SetPositionsSuspectActors();
    }

    private void SetPositionsSuspectActors() {
        SuspectActor suspectActor;
        // Index i goes to column i%3 and row i/3, so ten suspects fill rows 0 to 2 and put one in
        // row 3. For example, i=7 gives column 1, row 2, which places the actor at x = 0.5 +
        // 1.5·size and y = 2 + 3·size.
        int numberinrow = 3;
        int column;
        int row;

        // The count is fixed at ten, so suspectActors must hold at least ten entries.
        for (int i=0; i<10; i++){
            column = i % numberinrow;
            row = i / numberinrow;
            suspectActor = GameActors.suspectActors[i];
            suspectActor.setPosition(0.5f + column * SuspectActor.SuspectSize * 1.5f,
                                         2f + row * SuspectActor.SuspectSize * 1.5f);
            twod.stage.addActor(suspectActor);
        }
    }

    private void ConnectSuspectActors() {

        // Each token goes to the actor at the same list index, found with indexOf. Actors beyond
        // the list's length keep whatever token they already had.
        ArrayList<Token> tokensSuspects = RoomManager.getInstance().getSuspectTokensWithSetEliminated();

        for (Token s : tokensSuspects)
            GameActors.suspectActors[tokensSuspects.indexOf(s)].setToken(s);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
        // No clear colour is set here, so the clear uses the last colour set on the GL context.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
        twod.SBatch.begin();
        Assets.BackgroundSprite.draw(twod.SBatch);
        twod.SBatch.end();

        twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
        twod.HUDstage.act(Gdx.graphics.getDeltaTime());
        // The HUD stage is drawn after the game stage, so HUD actors appear on top.
        twod.stage.act(Gdx.graphics.getDeltaTime());
        twod.stage.draw();
        twod.HUDstage.draw();

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
