/*
 * Holds the shared, stateless touch listeners that drive the board's turn actions: rotating room
 * tiles and token arrows, moving the inspector Moss, choosing rooms, bombing walls, picking exits
 * and showing tooltips. Most handlers cast the touched actor to the type they expect (RoomActor,
 * TokenActor, SimpleActor or Tooltipable), so each listener must only be attached to actors of
 * that type. The MossActor moved flag locks movement: a move listener sets it before starting, and
 * the movement helpers clear it again when the path is refused. Choices that span phases, such as
 * the bombed room and the exit room, are stored as grid coordinates in UserParams by one listener
 * and read back by a later one. Game flow advances by sending a GamePhase to
 * GamePhaseObserver.OnNotify.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.Path;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.logic.ExitWayLogic;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.logic.RoomWay;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.ui.TooltipBobble;
import cyleren.and.housearrest.ui.dialog.DialogChooseKindOfPath;
import cyleren.and.housearrest.ui.dialog.MyDialog;

public class ConstantListeners {
	/**
	 * Rotates a room tile a quarter turn over 0.3 s, then wraps the angle and pushes it into the
	 * model through UpdateRoomRotation. A second tap during the animation is ignored, because a
	 * running action makes the actor's action list non-empty.
	 */
	public static final InputListener RotateRoomActorListener = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 {
				 if (event.getListenerActor().getActions().size <=0){
			     RoomActor ra = ((RoomActor)event.getListenerActor());
			     // Raised to the front so the turning tile is drawn over its neighbours instead of
			     // being clipped by them.
			     ra.toFront();
			     ra.addAction(Actions.sequence(Actions.rotateTo((int)ra.getRotation()+90, 0.3f), 
			    		 
			    		 new Action()
			 		{
			 		// Runs only after rotateTo finishes, because it is the second step of the
			 		// sequence; returning true ends it after a single call. Example: 270 + 90 =
			 		// 360 is not above 360 and stays 360, while the next tap gives 450, which
			 		// wraps to 90.
			 		@Override
			 		public boolean act(float delta) {
			 			// keep the rotation within one full turn
			 			if (getActor().getRotation()>360.0f)
		    			getActor().setRotation((int)(getActor().getRotation()-360.0f));
			 			ra.UpdateRoomRotation();
			 			return true;
			 			
			 		}
			 		})
			 		);			 
			       
			       }
			      }
			 return true;
		 }
		};
	
	/**
	 * The moved flag is set before the path is checked, so a second tap during the move animation
	 * is rejected; movementThroughNormalDoor clears the flag again if the move is refused.
	 */
	public static final InputListener MoveThroughNormalDoor = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 {
				 // Returning false leaves the touch unhandled, so nothing happens while a move is
				 // already in progress.
				 if (MossActor.isMossMoved())
					 return false;
				 else
				 {
					 MossActor.setMossMoved(true);
					 RoomActor destination = (RoomActor)event.getListenerActor();
					movementThroughNormalDoor(destination);
					return true;
				 }
			       
			 }
			
		 }
		 };
		
	/**
	 * Switches the global tooltip mode; while it is on, the help button pulses endlessly as a
	 * visual cue.
	 */
	public static InputListener ToggleHelpMode = new InputListener()
	{		
		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 GamePreferences.tooltipMode = !GamePreferences.tooltipMode;
			if (GamePreferences.tooltipMode)
				GameActors.operatingPanel.helpSimpleActor.addAction(ConstantActions.ForeverScale());
			else
				{
				GameActors.operatingPanel.helpSimpleActor.clearActions();
				// Clearing the actions stops the pulse at whatever scale it had reached, so the
				// scale is set back explicitly.
				GameActors.operatingPanel.helpSimpleActor.setScale(1,1);
				}
							       
			 return true;
		 }
		};
	
	public static InputListener MoveThroughSecretEntry = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 if (MossActor.isMossMoved())
				 return false;
			else
			{
				 MossActor.setMossMoved(true);
				RoomActor destination = (RoomActor)event.getListenerActor();
				movementThroughSecretEntry(destination);
				return true;
			}			       
		 }
		 };
		 
	/**
	 * Locks movement and lets a dialog decide how to reach the destination; the flag stays set
	 * while that dialog is open.
	 */
	public static InputListener ChooseKindOfMove = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 if (MossActor.isMossMoved())
				 return false;
			 else
			 {
				 MossActor.setMossMoved(true);
					RoomActor destination = (RoomActor)event.getListenerActor();
					DialogChooseKindOfPath.getInstance().Show(destination);
					return true;
			 }
			
		 }
		 };
	
		
	/**
	 * Consumes the touch without doing anything, so it does not fall through to actors underneath.
	 */
	public static EventListener EmptyListener = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {				 
			 return true;
		 }
    };		
	
	public static EventListener ShowTooltipOnTooltipableElement = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 // The listener actor must implement Tooltipable; cancel() stops further propagation
			 // of this touch.
			 Tooltipable element = (Tooltipable)event.getListenerActor();
			 element.ShowTooltip();
			 event.cancel();
			 return true;
		 }
	};
	
	/**
	 * A token shows its tooltip only when its room has no listeners (no move is offered there) or
	 * tooltip mode is on. Otherwise it returns false and does not cancel, so the touch bubbles up
	 * to the parent room's listener.
	 */
	public static EventListener ShowTooltipOnGameBoardElement = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 boolean handled = false;
			 TokenActor ta = (TokenActor)event.getListenerActor();
			 // Relies on every token actor that uses this listener being a direct child of a
			 // RoomActor.
			 RoomActor ra = (RoomActor)ta.getParent();
			 boolean raHaveListener;
			 if (ra.getListeners().size>0)
			 raHaveListener = true;
			 else
			 raHaveListener = false;
			 if (!raHaveListener || GamePreferences.tooltipMode)
			 {
				 ta.ShowTooltip();
				 event.cancel();
				 handled = true;
			 }
			
			 
			 return handled;
		 }
	};
	
	
	public static EventListener ActivateRevealToken = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 // Looks at the token in the room where Moss currently stands; an Evidence token that
			 // is already revealed gets a warning dialog instead of the RevealToken phase.
			 Token token = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getToken();
			 if (token.isRevealed() && token.getType() == RoomType.Evidence)
				 MyDialog.ShowDialogWarnningActivateRevealToken();
			 else
					 GamePhaseObserver.OnNotify( GamePhase.RevealToken);
			 
			 return true;
		 }
	};
	
	public static EventListener ActivateGoToCar = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 
			 GamePhaseObserver.OnNotify( GamePhase.RevealMoveToCar);
			 
			 return true;
		 }
	};
	
	public static EventListener ActivateRevealArrest = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 
			 GamePhaseObserver.OnNotify( GamePhase.RevealArrest);
			 
			 return true;
		 }
	};
	
	public static EventListener ActivateRevealSecretToken = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			 GamePhaseObserver.OnNotify( GamePhase.RevealSecretToken);
			 
			 return true;
		 }
	};
	
	/**
	 * Turns a token arrow by 45 degrees over 0.2 s, using the same busy guard and wrap as the room
	 * rotation. Example: 315 + 45 = 360 stays, then 405 wraps to 45. The parent room is raised so
	 * the whole tile draws on top.
	 */
	public static EventListener RotateArrowListeners = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {				 
			 if (event.getListenerActor().getActions().size <=0){
			     TokenActor ta = (TokenActor)event.getListenerActor();
			     ta.getParent().toFront();
			     ta.addAction(Actions.sequence(Actions.rotateTo((int)ta.getRotation()+45, 0.2f), 
			    		 
			    		 new Action()
			 		{
			 		@Override
			 		public boolean act(float delta) {
			 			// keep the rotation within one full turn
			 			if (getActor().getRotation()>360.0f)
		    			getActor().setRotation((int)(getActor().getRotation()-360.0f));
			 			ta.UpdateTokenRotation();
			 			return true;
			 			
			 		}
			 		})
			 		);
 
			      
			       }
			
				 return true;
			}
	};
	
	
	public static EventListener RoomForBombExplosionActivated = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {	
				RoomActor ra = (RoomActor)event.getListenerActor();
				// Saves the chosen room's grid position so that BombExplosion, which runs in the
				// next phase, can find the room again.
				UserParams.getInstance().getBombroomPosition().set(ra.getRoom().getGridX(), ra.getRoom().getGridY());
				GamePhaseObserver.OnNotify( GamePhase.ChooseBombedWall);
			 
				return true;
		 }
	};
	  
	
	/**
	 * The touched wall marker carries its edge index as an Integer user object. The passage is
	 * opened on the stored room, then on the neighbour across that edge using the opposite edge
	 * index. No neighbour leads straight to PerformActions; an unopened neighbour must first be
	 * revealed, so the RevealOppositeTileAfterBombExplosion phase is raised instead.
	 */
	public static EventListener BombExplosion = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {		 	 
			 
			 RoomActor ra = GameBoard.getInstance().getRoomByCoord(
					 UserParams.getInstance().getBombroomPosition().getX(),
					 UserParams.getInstance().getBombroomPosition().getY());
			 SimpleActor bomb = ((SimpleActor)event.getListenerActor());	
			 Integer bombposition =  (Integer)bomb.getUserObject();
			 ra.getRoom().setBombpassage(bombposition);
			 // Rebuilds the room's child actors so the new passage appears.
			 ra.UpdateChildrens();
			 RoomActor oppositeRoom = GameBoard.getInstance().GetRoomActorNearRoom(ra, bombposition);
			 if (oppositeRoom==null)
			 {
				 GamePhaseObserver.OnNotify( GamePhase.PerformActions);	
			 }
			 else
			 {
				 if (oppositeRoom.getRoom().isOpened())
				 {
					 oppositeRoom.getRoom().setBombpassage(GameConstants.oppositEdge[bombposition]);
					 oppositeRoom.UpdateChildrens();
					 GamePhaseObserver.OnNotify( GamePhase.PerformActions);						 
				 }
				 else
				 GamePhaseObserver.OnNotify( GamePhase.RevealOppositeTileAfterBombExplosion);
				
			 }
				
			 return true;
		 }
	};
	
	
	

	
	/**
	 * Allows at most two chosen rooms. A tap on an already chosen room always deselects it.
	 * Example: with two chosen, tapping a third shows an error, while tapping one of the two drops
	 * the count to one.
	 */
	public static EventListener ChooseRoomsToSwitch = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			int numberChosenRoom  = GameBoard.getInstance().GetChosedRoomNumber();
			RoomActor ra = (RoomActor)event.getListenerActor();
			if ((numberChosenRoom==2 && !ra.isChosed()))
				{
				ScreenManager.getGameScreen().ShowError(GetText.getString("errorswitch2youmustchooseonly2"));
				}
			else	 
				ra.setChosed(!ra.isChosed());
				
			 
			 return true;
		 }
	};
	
	/**
	 * Same toggle as the room switch, but with a limit of one chosen room.
	 */
	public static EventListener ChooseRoomForPassageToken = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {
			int numberChosenRoom  = GameBoard.getInstance().GetChosedRoomNumber();
			RoomActor ra = (RoomActor)event.getListenerActor();
			if ((numberChosenRoom==1 && !ra.isChosed()))
				{
				ScreenManager.getGameScreen().ShowError(GetText.getString("errorsecretpassageyoumustchooseonly1"));
				}
			else	
				ra.setChosed(!ra.isChosed());
			 
			 return true;
		 }
	};
	
	/**
	 * Single-room choice that also stores the exit room's grid position for
	 * ChooseBorderOfExitRoom, resetting it to -1,-1 when the room is deselected.
	 */
	public static InputListener ChooseRoomForExit = new InputListener()
	{		
		 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
		 {			 
			int numberChosenRoom  = GameBoard.getInstance().GetChosedRoomNumber();	
			RoomActor ra = (RoomActor)event.getListenerActor();
			if ((numberChosenRoom==1 && !ra.isChosed()))
				{
				ScreenManager.getGameScreen().ShowError(GetText.getString("errorexitonly1"));
				}
			else	
				
			
				{
				// The new state is worked out before the toggle so that the stored position
				// matches it.
				boolean chosed = !ra.isChosed();
				if (chosed)
					UserParams.getInstance().getExitRoomPosition().set(ra.getRoom().getGridX(), ra.getRoom().getGridY());
				else
					UserParams.getInstance().getExitRoomPosition().set(-1,-1);
				 ra.setChosed(!ra.isChosed());
					 
					 
				 }
			 return true;
		 }
	};	
	
	public static EventListener ChooseBorderOfExitRoom = new InputListener()
	{
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

			// Depends on the position saved by ChooseRoomForExit, so a room has to be chosen
			// before a border is tapped.
			Room eRoom = GameBoard.getInstance()
									.getRoomByCoord(
													UserParams.getInstance().getExitRoomPosition().getX(),
													UserParams.getInstance().getExitRoomPosition().getY())
									.getRoom();


			// The border actor's user object holds the passage index as an Integer.
			int passage = (Integer) event.getListenerActor().getUserObject();
			ExitWayLogic.makeExitInRoom(new RoomWay(eRoom, passage));
			GamePhaseObserver.OnNotify(GamePhase.PerformActions);
			return true;
		}
	};

	/**
	 * Asks GameLogic for a normal path to the destination. If the path is refused, a tooltip is
	 * shown and the moved flag is cleared so the player can try again. Otherwise Moss slides over
	 * 0.3 s to the destination, offset by borderMoss, and the board is updated only once the slide
	 * ends.
	 */
	public static void movementThroughNormalDoor(RoomActor destination){
		Path p = GameLogic.GetPathToLocation(destination);
		
		
		if (!p.isCanGo())
		{
			TooltipBobble.getInstance().Show(GetText.getString("cannotmovetolocation"));	
			MossActor.setMossMoved(false);
		}
		else
		{
			// Taken before the move so that the token of the room being left can still be
			// refreshed afterwards.
			RoomActor departure = GameBoard.getInstance().GetInspectorMossRoomActor();
			MossActor.getInstance().toFront();
			MossActor.getInstance().addAction(Actions.sequence(Actions.moveTo(destination.getX()+MossActor.borderMoss, destination.getY()+MossActor.borderMoss, 0.3f), 
					new Action()   								
					{
						@Override
						public boolean act(float delta) {
							MossActor.MovedToRoom(destination);
							departure.getTokenActor().Update();
							destination.getTokenActor().Update();
						    // The dice are spent only after the animation, just before the move is
						    // analysed.
						    DiceManager.getInstance().UseDiceForBasicMovement(p);
						    GamePhaseObserver.OnNotify(GamePhase.AfterMoveAnalize);

								return true;
	        			} 
							
					}));	
				}
			}
	/**
	 * Does the same as the normal-door move using the secret path. On arrival it also records the
	 * hidden path in the score and passes the path's secret-entry time cost.
	 */
	public static void movementThroughSecretEntry(RoomActor destination){
		Path p = GameLogic.GetSecretPathToLocation(destination);
		if (!p.isCanGo())
		{	
			TooltipBobble.getInstance().Show(GetText.getString("cannotmovetolocation"));
			MossActor.setMossMoved(false);
		}
		else
		{
			RoomActor departure = GameBoard.getInstance().GetInspectorMossRoomActor();
			MossActor.getInstance().toFront();
			MossActor.getInstance().addAction(Actions.sequence(Actions.moveTo(destination.getX()+MossActor.borderMoss, destination.getY()+MossActor.borderMoss, 0.3f), 
					new Action()   					
					{
						@Override
						public boolean act(float delta) {
								MossActor.MovedToRoom(destination);
								
								 DiceManager.getInstance().UseDiceForBasicMovement(p);	
								 
								 departure.getTokenActor().Update();
								 destination.getTokenActor().Update();
								 UserParams.getInstance().getGameScore().HiddenPathUsed();
								 GameLogic.PassTimeSecretEntry(p.getSecretEntryTimeCost());
								 GamePhaseObserver.OnNotify(GamePhase.AfterMoveAnalize);
								
								
								return true;
	        			} 
							
					}));	
				}
	}

}
