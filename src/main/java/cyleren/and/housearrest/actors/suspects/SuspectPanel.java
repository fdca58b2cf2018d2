/*
 * Keeps a single group that shows the ten shared suspect actors in a two-row grid over a
 * background image. A tap on a suspect becomes either an alibi action or a whistle action. Show
 * binds the room manager's suspect tokens to the actors in GameActors.suspectActors, places them
 * and adds the panel to the stage. The caller then attaches one of the two listeners. Each
 * listener hides the panel, changes the model tokens, refreshes the affected room actors and
 * resets the evidence arrows. After a delay it notifies GamePhase.PerformActions.
 */
package cyleren.and.housearrest.actors.suspects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantActions;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.TokenActor;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class SuspectPanel extends Group {
	/**
	 * Left margin for the grid: half of the panel width left over after five suspect widths. It is
	 * written by the constructor, which getInstance guarantees has run.
	 */
	private static float borderX;
	
	private static SuspectPanel instance;
	
	/**
	 * The instance is created lazily on the first call. The listeners reach the panel through this
	 * method rather than through an instance reference.
	 */
	public static SuspectPanel getInstance()
	{
		if(instance == null)
		{
			instance = new SuspectPanel();
		}
		
		return instance;
	}
	
	/**
	 * The background is stretched over the group's own bounds and drawn before the children, so
	 * the suspects appear on top of it.
	 */
	public void draw (Batch batch, float parentAlpha) {
		batch.draw(Assets.evidenceTextureRegion, getX(), getY(),
    	        getOriginX(), getOriginY(),
    	        getWidth(), getHeight(),
    	        getScaleX(), getScaleY(),
    	        getRotation());
        super.draw(batch, parentAlpha);
    }
	
	public SuspectPanel()
	{
		setWidth(twod.stageWorldWidth);
		setHeight(2f);
		borderX = (twod.stageWorldWidth - 5f * SuspectActor.SuspectSize) * .5f;
	}
	

	/**
	 * Binds each token to the actor at its list position. indexOf returns the first equal entry,
	 * so this matches the loop position only while entries are distinct. Listeners are cleared so
	 * that alibi or whistle listeners from an earlier showing do not stay attached.
	 */
	public void ConnectSuspectActors()
	{
		ArrayList<Token> tokensSuspects = RoomManager.getInstance().getSuspectTokensWithSetEliminated();

		for(Token suspectToken : tokensSuspects)
		{
			int index = tokensSuspects.indexOf(suspectToken);
			SuspectActor actor = GameActors.suspectActors[index];
			actor.setToken(suspectToken);
			actor.Update();
			actor.clearListeners();
		}
	}
	
	/**
	 * Places exactly ten actors, five per row, with slight gaps. For example i = 7 gives column 2
	 * and row 1, at x = borderX + 2 * 1.05 * S and y = 1.01 * S.
	 */
	public void FillBySuspectActors()
	{
		// Removes the previous children first, so showing the panel again does not stack actors.
		clear();
		
		int column, row, numberinrow = 5;
		for(int i=0;i<10;i++){
			column = i % numberinrow;
			row = i / numberinrow;
			SuspectActor a = GameActors.suspectActors[i];
			a.setPosition(borderX + column * SuspectActor.SuspectSize * 1.05f,
					row * SuspectActor.SuspectSize * 1.01f);
			addActor(a);
		}
	}

	public void Show(){
		// The panel must be made visible again because both listeners hide it on tap.
		setVisible(true);
		ConnectSuspectActors();
		FillBySuspectActors();
		
		setPosition(0f, 0f);
		// Adding the panel to the stage takes it out of any previous parent and puts it at the
		// front.
		twod.stage.addActor(this);
	}
	
	public void Hide(){
        
		// The removal runs as an action, so the panel leaves the stage on the next act step rather
		// than at once.
		addAction(Actions.removeActor());
	}

	/**
	 * Only suspects with no alibi token, or with a tainted one, become tappable. The check reads
	 * each actor's token, so ConnectSuspectActors must already have run.
	 */
	public void AddActivateAlibiListener()
    {
        for (SuspectActor sa : GameActors.suspectActors)
        {
        	//if no token or token tainted
            if (sa.getToken().getAlibitoken() == null || sa.getToken().getAlibitoken().isTainted())
            	sa.addListener(ActivateAlibiListener);
        }
    }
    
    /**
     * All qualifying actors share this one listener, and each actor is read back from the event.
     * Returning true claims the touch.
     */
    private EventListener ActivateAlibiListener = new InputListener() {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        	SuspectPanel.getInstance().setVisible(false);
            SuspectActor sa = (SuspectActor)event.getListenerActor();

            // The alibi token is the one held by the room that GetInspectorMossRoomActor returns.
            Token alibi = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getToken();

        	// Passed to GameLogic before it is assigned to the tapped suspect below.
        	GameLogic.RemoveAlibiTokenFromSuspect(alibi);
        	
            sa.getToken().setAlibitoken(alibi);
            sa.getToken().setRevealed(true);
            
            RoomActor suspectRoom = GameBoard.getInstance().GetRoomActorByToken(sa.getToken());
            suspectRoom.UpdateChildrens();


            GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
            
            // The phase notification waits for elAlibiDuration so the effects can play first. The
            // one-shot action returns true, so it runs only once.
            twod.stage.addAction(Actions.sequence(
            		Actions.delay(ConstantActions.elAlibiDuration),
        			new Action(){
        			    @Override
        			    public boolean act( float delta ) {
        					GamePhaseObserver.OnNotify(GamePhase.PerformActions);
        			        return true;
        			    }
        			}
    			));

            return true;
        }
    };
    
    public void AddActivateWhistleListener()
    {
        for (SuspectActor sa : GameActors.suspectActors)
        	sa.addListener(ActivateWhistleListener);
    }

    private EventListener ActivateWhistleListener = new InputListener() {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        	SuspectPanel.getInstance().setVisible(false);
        	SuspectActor sa = (SuspectActor)event.getListenerActor();

        	Token suspectToken = sa.getToken();
            // The suspect's room is found while that room still holds the token; the token is
            // cleared from it just below.
            RoomActor suspectRoom = GameBoard.getInstance().GetRoomActorByToken(sa.getToken());
        	
        	// clear suspects from room
        	suspectRoom.getRoom().setToken(null);
            suspectRoom.UpdateChildrens();

            RoomActor mossLocation = GameBoard.getInstance().GetInspectorMossRoomActor();
            mossLocation.getRoom().setWhistleToken(sa.getToken());

            // remember the whistled suspect and hide it unless eliminated by alibi
        	UserParams.getInstance().setWhistleSuspect(sa.getToken());
        	// The whistled suspect is hidden again unless it is eliminated by an alibi.
        	if(!UserParams.getInstance().getWhistleSuspect().eliminatedByAlibi())
        		UserParams.getInstance().getWhistleSuspect().setRevealed(false);

        	// The origin is centred so the pulse below scales around the middle of the token.
        	GameActors.whistleSuspectToken.setSize(TokenActor.TokenSize, TokenActor.TokenSize);
        	GameActors.whistleSuspectToken.setOrigin(TokenActor.TokenSize*.5f, TokenActor.TokenSize*.5f);

            // With an opened room, a copy of the suspect flies to the destination. With a closed
            // room, the destination is refreshed at once and the whistle token pulses to 1.5 and
            // back. Each half of the pulse takes 0.3 of elSuspectDuration, so the pulse ends
            // before the delayed notification.
            if(suspectRoom.getRoom().isOpened())
            {
            	ActionMoveVisibleSuspect(suspectToken, suspectRoom, mossLocation);
            }
            else
            {
            	mossLocation.UpdateChildrens();
                GameActors.whistleSuspectToken.addAction(Actions.sequence(
            		Actions.scaleTo(1.5f, 1.5f, ConstantActions.elSuspectDuration * .3f),
            		Actions.scaleTo(1f, 1f, ConstantActions.elSuspectDuration * .3f)
            	));

            }
            

            GameLogic.ResetArrowEvidenceEffect();
            
            twod.stage.addAction(Actions.sequence(
            		Actions.delay(ConstantActions.elSuspectDuration),
        			new Action(){
        			    @Override
        			    public boolean act( float delta ) {
        					GamePhaseObserver.OnNotify(GamePhase.PerformActions);
        			        return true;
        			    }
        			}
    			));
            
            return true;
        }
    };

    
    private void ActionMoveVisibleSuspect(Token suspectToken,
			RoomActor departure, RoomActor destination) {
    	
    	RoomActor ra0 = departure, ra1 = destination;
    	
		Vector2 pos0 = new Vector2(ra0.getX(), ra0.getY());
		// The target is the top-right token slot inside the room. For example, RoomSize 3 and
		// TokenSize 1 put it 2 units right and 2 units up from the room's origin.
		Vector2 pos1 = new Vector2(ra1.getX() + Size.RoomSize - TokenActor.TokenSize, ra1.getY() + Size.RoomSize - TokenActor.TokenSize);

		GameActors.movedTokenActor0.setRegion(Assets.atSuspects.findRegion(suspectToken.getName()));	
		GameActors.movedTokenActor0.setSize(TokenActor.TokenSize, TokenActor.TokenSize);
		GameActors.movedTokenActor0.setPosition(pos0.x, pos0.y); 		
		GameBoard.getInstance().addActor(GameActors.movedTokenActor0);
		// Brought to the front so the moving copy is drawn above the rooms it crosses.
		GameActors.movedTokenActor0.toFront();
		GameActors.movedTokenActor0.addAction(Actions.sequence(			
			Actions.moveTo(pos1.x, pos1.y, 0.5f),
			new Action(){
			    @Override
			    public boolean act( float delta ) {
			    	destination.UpdateChildrens();
			        return true;
			    }
			},
			Actions.removeActor()
		));
		
	}
}
