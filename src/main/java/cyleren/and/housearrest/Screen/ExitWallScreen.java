/*
 * Shows the room at the exit position enlarged threefold and puts a pulsing selectable marker
 * outside each side that ExitWayLogic reports as an exit way. show() binds the room to the shared
 * exitRoom actor and resets tempGroup to hold only that room and its markers. Marker positions are
 * computed in stage space from the fixed position and scale fields. Each marker stores its raw
 * side index for the ChooseBorderOfExitRoom listener.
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
import cyleren.and.housearrest.model.logic.ExitWayLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class ExitWallScreen implements Screen {

	/**
	 * Position and scale are shared by show() and AddExitActors, so changing one moves both the
	 * room and its markers.
	 */
	private static float roompositionX = 2.5f;
	private static float roompositionY = 5f;
	private static float roomScale = 3f;
	Room eRoom ;
	@Override
	public void show()
	{

		twod.ClearStages();

		eRoom = GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getExitRoomPosition().getX(), UserParams.getInstance().getExitRoomPosition().getY()).getRoom();
		GameActors.exitRoom.setRoom(eRoom);
		GameActors.exitRoom.UpdateChildrens();
		GameActors.exitRoom.setPosition(roompositionX, roompositionY);
		GameActors.exitRoom.setScale(roomScale, roomScale);
		
		// Clears leftovers from an earlier visit, so only this room and its markers are shown.
		GameActors.tempGroup.clear();
		GameActors.tempGroup.addActor(GameActors.exitRoom);
		// Runs after eRoom is set, because AddExitActors tests each side against it.
		AddExitActors();
		twod.stage.addActor(GameActors.tempGroup);
		ScreenTool.CorrectInputProcessor(twod.HUDstage, twod.stage);
	}

	private void AddExitActors()
	{
		// Each marker spans the full scaled side and 14% of it in thickness.
		float exitWidth = roomScale*Size.RoomSize*0.14f;
		float exitHeight = roomScale*Size.RoomSize;
		// Subtracts half the extra size added by scaling. This gives the scaled room's lower-left
		// corner when it scales about its centre, and X also shifts left by one marker width. With
		// RoomSize 1: width is 0.42, X is 2.5 - 1 - 0.42 = 1.08, and Y is 4.
		float CorrectedRoomX = roompositionX - (roomScale - 1)*Size.RoomSize*0.5f - exitWidth;
		float CorrectedRoomY= roompositionY - (roomScale - 1)*Size.RoomSize*0.5f;
		for (int i = 0; i < 4; i++)
		{
			SimpleActor exit = GameActors.exits[i];
			exit.setSize(exitWidth, exitHeight);
			// A centre origin lets the rotations below turn the vertical marker into a horizontal
			// one in place.
			exit.setOrigin(exit.getWidth()*0.5f, exit.getHeight()*0.5f);
			// only sides that are exit ways get a selectable marker
			if (ExitWayLogic.ThisIsExitWay(eRoom, i) )
			{
				if ( i == 0)
				{
					// With RoomSize 1, x = 3 + 1.08 + 0.42 = 4.5, which is the scaled room's right
					// edge.
					exit.setPosition(roomScale*Size.RoomSize + CorrectedRoomX + exit.getWidth(), CorrectedRoomY );
					exit.setRotation(0);
					// Unlike the bomb screen, the index is not adjusted for room rotation.
					exit.setUserObject(i);
				}
				if (i == 1)
				{
					exit.setPosition( (roomScale*Size.RoomSize + exitWidth)*0.5f + CorrectedRoomX, CorrectedRoomY - ( roomScale*Size.RoomSize + exitWidth)*0.5f    );
					exit.setRotation(270);
					exit.setUserObject(i);
				}
				if ( i == 2 )
				{
					exit.setPosition(CorrectedRoomX, CorrectedRoomY    );
					exit.setRotation(180);
					exit.setUserObject(i);
				}
				if ( i == 3 )
				{
					exit.setPosition((roomScale*Size.RoomSize + exitWidth)*0.5f + CorrectedRoomX, (roomScale*Size.RoomSize + exitWidth)*0.5f + CorrectedRoomY  );
					exit.setRotation(90);
					exit.setUserObject(i);
				}
				
				exit.clearActions();
				exit.addAction(Actions.forever(Actions.sequence(
		                Actions.scaleTo(1.1f, 1.1f, 0.2f),
		                Actions.scaleTo( 1.0f , 1.0f, 0.2f))));
				exit.addListener(ConstantListeners.ChooseBorderOfExitRoom);
				GameActors.tempGroup.addActor(exit);
				exit.toFront();
			}
		}
	}

	@Override
	public void render(float delta) {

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
