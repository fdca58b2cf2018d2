/*
 * Shows a close-up of the room holding the bomb, with one pulsing bomb marker on each of its four
 * sides. The bomb position comes from UserParams and the room from GameBoard. show() binds that
 * room to the shared bombedRoom actor, then places the markers in room-local coordinates. Each
 * marker stores its side index, adjusted for the room's rotation, as its user object for the
 * shared BombExplosion listener. render() draws the background, then the game stage and the HUD
 * stage.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class BombExplosionScreen implements Screen {

	/**
	 * Room rotation in quarter turns, set in show() before AddBombsActors reads it.
	 */
	int bombedroomrotation ;
	@Override
	public void show()
	{
		twod.ClearStages();

		Room broom = GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getBombroomPosition().getX(), UserParams.getInstance().getBombroomPosition().getY()).getRoom();
		GameActors.bombedRoom.setRoom(broom);
		GameActors.bombedRoom.UpdateChildrens();
		// Integer division of degrees by 90, so 270 becomes 3; this must run before
		// AddBombsActors.
		bombedroomrotation = (int)(broom.getRotation()/90f);
		AddBombsActors();
		
		GameActors.bombedRoom.setPosition(2.5f, 5f);
		GameActors.bombedRoom.setScale(4f, 4f);
		GameActors.tempGroup.addActor(GameActors.bombedRoom);
		twod.stage.addActor(GameActors.tempGroup);
		ScreenTool.CorrectInputProcessor(twod.HUDstage, twod.stage);
	}
	
	private void AddBombsActors()
	{
		// Side indices: 0 is right, 1 is bottom, 2 is left and 3 is top, each centred on its edge.
		for (int i = 0; i < 4; i++)
		{
			SimpleActor bomb = GameActors.bombs[i];
			// side index relative to the room's rotation
			int m = i - bombedroomrotation;
			// Wraps the difference into 0..3; with a rotation of 3, side 0 gives -3 and then 1.
			if (m < 0)
				m = m  + 4 ;

			if ( i == 0 )
			{
				bomb.setPosition( Size.RoomSize - bomb.getWidth(), ( Size.RoomSize - bomb.getHeight() ) * 0.5f  );
				bomb.setUserObject(m);
			}
			if (i == 1)
			{
				bomb.setPosition( ( Size.RoomSize - bomb.getWidth() )*0.5f, 0 );
				bomb.setUserObject(m);
			}
			if ( i == 2 )
			{
				bomb.setPosition( 0, ( Size.RoomSize - bomb.getHeight() ) * 0.5f);
				bomb.setUserObject(m);
			}
			if ( i == 3 )
			{
				bomb.setPosition(( Size.RoomSize - bomb.getWidth() )*0.5f , Size.RoomSize - bomb.getHeight());
				bomb.setUserObject(m);
			}
			
			bomb.clearActions();
			// Cancels the room actor's rotation, so the marker appears unrotated on screen even
			// though it is a child of the rotated room.
			bomb.setRotation(-GameActors.bombedRoom.getRotation());
			// Endless pulse: 0.2 s up to 1.1 scale and 0.2 s back, a 0.4 s cycle.
			bomb.addAction(Actions.forever(Actions.sequence(
	                Actions.scaleTo(1.1f, 1.1f, 0.2f),
	                Actions.scaleTo( 1.0f , 1.0f, 0.2f))));
			bomb.addListener(ConstantListeners.BombExplosion);
			GameActors.bombedRoom.addActor(bomb);
			bomb.toFront();
		}
		
	}

	@Override
	public void render(float delta) {

		// Draws the background with the HUD camera, then restores the world camera on the batch.
		// Both stages act before drawing, and the HUD draws last so it stays on top.
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
		Assets.GameBackgroundSprite.draw(twod.SBatch);
		twod.SBatch.end();
		twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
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
	
	
	public void AddUIPanels(){	
	}
	public void ShowGameElements(){
		
	}

}
