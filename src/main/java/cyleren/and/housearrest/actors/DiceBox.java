/*
 * Shows the eight dice on the game stage as a single shared group, and runs rolling and the
 * game-phase changes that follow a roll. Initialize must run before any other method, because it
 * fills the actor array that every loop here reads. Positioning the box also places its control
 * panel on the HUD stage. The listener methods each set up one kind of tap handling on the dice:
 * holding dice, choosing dice to reveal a token, or the Lucky Break +1.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.ButtonPanel;
import cyleren.and.housearrest.ui.DiceBoxPanel;

public class DiceBox extends Group {

	private static DiceBox instance = null;

	public static DiceBox getInstance() {
		if (instance == null) {
			instance = new DiceBox();
		}
		return instance;
	}

	/**
	 * One actor per die, indexed the same way as the dice in DiceManager.
	 */
	private DiceActor[] diceActors = new DiceActor[8];

	private static float PositionX = 0.1f;
	private static float PositionY = 1.3f;
	private static float borderBetweenDiceX = 0.08f;
	private static float borderLeft = 0;

	/**
	 * Binds slot i to die i. An existing actor is reused with its die swapped, so calling this
	 * again never creates extra actors.
	 */
	public void Initialize() {
		setRolled(false);
		for (int i = 0; i < diceActors.length; i++) {
			DiceActor da = diceActors[i];
			if (da == null) {
				da = new DiceActor(DiceManager.getInstance().GetDiceByIndex(i));
			} else {
				da.setDice(DiceManager.getInstance().GetDiceByIndex(i));
			}

			setDiceActorPosition(da, i);

			diceActors[i] = da;
			addActor(da);
		}
	}

	/**
	 * Lays dice out left to right, with a gap of 8% of a die's size between them: die 2 sits at 2
	 * × 1.08 × DiseSize = 2.16 DiseSize.
	 */
	private void setDiceActorPosition(DiceActor da, int i) {
		da.setPosition(borderLeft + i * (Size.DiseSize * (1 + borderBetweenDiceX)), 0);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		// The x value is scaled by Size.ppX and then offset so the panel is centred on the screen
		// width, at the button panel's height.
		DiceBoxPanel.getInstance().setPosition(
				x * Size.ppX + (Size.Width - DiceBoxPanel.getInstance().getWidth()) * 0.5f, ButtonPanel.borderY);
		twod.HUDstage.addActor(DiceBoxPanel.getInstance());
	}

	/**
	 * True from the start of a roll until its delayed callback runs, so a roll or skip cannot
	 * start while the dice are still animating.
	 */
	private boolean rolled = false;

	public boolean isRolled() {
		return rolled;
	}

	public void setRolled(boolean rolled) {
		this.rolled = rolled;
	}

	/**
	 * Does nothing unless no roll is in progress and throws remain. Held dice keep their values.
	 * The phase is announced once right away and again when the animation is over.
	 */
	public void RollDice() {
		if (!isRolled() && UserParams.getInstance().getRollCounter() != 0) {
			UserParams.getInstance().setRollCounter(UserParams.getInstance().getRollCounter() - 1);
			setRolled(true);
			for (DiceActor da : diceActors) {
				if (!da.getDice().isHold()) {
					da.RollWithAnimation();
				}
			}
			if (UserParams.getInstance().getRollCounter() == 0) { // if last
																	// throw
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
			} else {
				GamePhaseObserver.OnNotify(GamePhase.RollDice);
			}

			// Waits 20% longer than the dice animation, then clears the rolled flag and announces
			// the phase again, choosing by the updated throw count.
			addAction(Actions.sequence(Actions.delay(DiceActor.DiceAnimationTime * 1.2f), new Action() {
				@Override
				public boolean act(float delta) {
					DiceBox.getInstance().setRolled(false);
					DiceBoxPanel.getInstance().act(0); // updates the panel right away

					if (UserParams.getInstance().getRollCounter() == 0) { // if
																			// last
																			// throw
						GamePhaseObserver.OnNotify(GamePhase.PerformActions);
					} else {
						GamePhaseObserver.OnNotify(GamePhase.RollDice);
					}
					return true;
				}
			}));

		}
	}

	/**
	 * Using up all remaining throws moves the game straight to performing actions; this is ignored
	 * while a roll is in progress.
	 */
	public void Skip() {
		if (!isRolled()) {
			UserParams.getInstance().setRollCounter(0);

			GamePhaseObserver.OnNotify(GamePhase.PerformActions);
		}
	}

	
	
	/**
	 * Detaches the box from its stage and hides the panel, resetting the scale of the panel's
	 * children.
	 */
	public void Hide() {
		remove();

		DiceBoxPanel.getInstance().setVisible(false);
		DiceBoxPanel.getInstance().SetChildrenScale1();
	}

	public void ShowWithButtonPanel() {
		setVisible(true);
		setTouchable(Touchable.enabled);

		twod.stage.addActor(getInstance());
		getInstance().setPosition(PositionX, PositionY);

		DiceBoxPanel.getInstance().setVisible(true);
	}
	
	public void ShowNoButtonPanel() {
		setVisible(true);
		setTouchable(Touchable.enabled);

		twod.stage.addActor(getInstance());
		getInstance().setPosition(PositionX, PositionY);

		DiceBoxPanel.getInstance().setVisible(false);
	}
	
	
	/*
	 * Creates listeners for holding dice when dice is on DiceBox on stage
	 */
	public void AddHoldDiceListeners() {
		for (DiceActor da : diceActors) {
			da.AddHoldListener();
		}
	}
	
	/*
	 * Creates listener for choosing dice and use them for revealing TokenActor
	 */
	public void AddChooseDiceListener() {		
		for (DiceActor da : diceActors) {
			if (!da.getDice().isUsed()) {
				da.AddHoldListenerForRevealToken();
			}
		}
	}
	/*
	 * Marks held dice as used and releases their hold
	 */
	public void UseHoldedDice() {
		for (DiceActor da : diceActors) {
			if (!da.getDice().isUsed() && da.getDice().isHold()) {
				da.getDice().setHold(false);
				da.getDice().setUsed(true);
			}
		}			
	}

	
	/**
	 * One listener instance is shared by every eligible die; the tapped die is found through
	 * event.getListenerActor.
	 */
	private EventListener LuckyBreakListener = new InputListener()
    {  
		@Override  
		public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) 
		{
			// Tapping one eligible die removes the listeners from the other unused dice and this
			// one, so only this die gets the +1, and only once.
			DiceActor luckyDice = (DiceActor)event.getListenerActor();
			for (DiceActor da : DiceBox.getInstance().diceActors) {
				if (!da.getDice().isUsed()) {
					if (da!=luckyDice) {
						da.clearListeners();
					}
				}
			}
			luckyDice.getDice().setResultPlusOne();
			luckyDice.removeListener(this);
			
			return super.touchDown(event, x, y, pointer, button);     
		}
	};
	
	/*
	 * Creates listeners for using actions for LuckyBreak token
	 */
	public void AddLuckyBreakListeners() {		
		// Removes every die's old listeners first, so the earlier hold or reveal handlers cannot
		// fire together with this one. Only unused dice that are not red get the listener.
		for (DiceActor da : diceActors) {
			da.clearListeners();
			if (!da.getDice().isUsed()) {
				if (!da.getDice().getColor().equals(Color.RED)) {//only one normal die can be used!
					da.clearListeners();
					da.addListener(LuckyBreakListener);
				}
			}
		}
	}



}
