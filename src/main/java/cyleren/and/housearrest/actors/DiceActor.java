/*
 * Draws and drives one die of the dice model on the stage. The die's colour, hold state, used
 * cross and face are read from its Dice object every frame. Touch handling switches between a
 * plain hold toggle and a reveal-token mode that limits new holds, and each mode's setter replaces
 * any earlier listener. RollWithAnimation throws the die in from a random start point; while it
 * tumbles, the rolled flag makes draw show face 1, and the real result is rolled when the tumble
 * ends.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.dice.Dice;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.TooltipGameElements;

public class DiceActor extends Actor {
	/**
	 * Used for both the spin and the slide of the roll animation.
	 */
	public static final float DiceAnimationTime = 0.4f;
	/**
	 * Static, so one glow value is shared by every DiceActor, while the step delta below belongs
	 * to each instance.
	 */
	private  static float tekcolor = 0.2f;
	 float delta = 0.01f;
	 float holdSize = 1;
	 float holdMultiplicator = 0.95f;
	 
	 	/**
	 	 * Toggles the hold of a die that has not been used yet; taps on used dice are ignored.
	 	 */
	 	private final EventListener HoldListener = new InputListener()
		{		
			 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
			 	
			
			 {
				DiceActor tekdiceactor = ((DiceActor)event.getListenerActor());
				if (!tekdiceactor.getDice().isUsed())
					{
 					tekdiceactor.getDice().setHold(!tekdiceactor.getDice().isHold());
					}
				  return true;
			 }
		};
		
		
		/**
		 * In reveal-token mode, releasing a hold is always allowed, but a new hold is refused with
		 * a tooltip once DiceManager reports that all dice are used or held this turn. The confirm
		 * button is refreshed after any tap on an unused die.
		 */
		private InputListener HoldListenerForRevealToken = new InputListener()
		{		
			 public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
			 	
			
			 {
				DiceActor da = ((DiceActor)event.getListenerActor());
				if (!da.getDice().isUsed())
					{
					// Captured before any change so that both branches toggle from the same
					// starting state.
					boolean tekholded = da.getDice().isHold();
		      		
					if (da.getDice().isHold())
			          {
			          	da.getDice().setHold(!tekholded);
			          }
			          else
						{
						
					if (DiceManager.getInstance().AllDiceUsedOrHoldedInThisTurn()==false)
						{
						da.getDice().setHold(!tekholded);
						}
					else
						{
						TooltipGameElements.getInstance().Show(GetText.getString("alldicesusedinthisturn"));
						}
					}
					
					
					
					GameActors.operatingPanel.UpdateConfirmRevealTokenButton();
					}
				  return true;
			 }
		};
	
	private Dice dice;
	public DiceActor(Dice d){
		dice = d;
		  setWidth(Size.DiseSize);
		  setHeight(Size.DiseSize);
		  // The origin is put at the centre so the roll spin turns the die around its middle.
		  setOrigin(Size.DiseSize*.5f, Size.DiseSize*.5f);
	}
	
public void AddHoldListener(){
	// Clearing first keeps only one hold mode attached at a time.
	clearListeners();
	addListener(HoldListener);
}

	public void Roll(){
	  int result;
	  // A positive pregenerated result overrides chance; otherwise nextInt(6) + 1 gives a value
	  // from 1 to 6.
	  if (getDice().getPregeneratedResult()>0)
		  result = getDice().getPregeneratedResult();
	  else
	  result = Assets.randomGenerator.nextInt(6)+1;
	  getDice().setResult(result);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getDice().getColor());
		if (dice.isHold()){

			// Held dice are drawn tinted gray instead of in their own colour.
			batch.setColor(Assets.colorGrayDice);

		}
		// While the roll animation runs, face 1 is drawn in place of the result. A result of 0 or
		// less draws no face, and used dice get a cross over the face.
		if(!dice.isRolled()){
			if (dice.getResult()>0)
				batch.draw(Assets.atDices.findRegion("dice" + dice.getResult()), getX(),
						getY(), getOriginX(), getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
			if (dice.isUsed())
				batch.draw(Assets.atDices.findRegion("cross"), getX(),
						getY(), getOriginX(), getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
		}
		else
		{
			int tekint = 1  ;
			batch.draw(Assets.atDices.findRegion("dice" + tekint), getX(), getY(), getOriginX(),
					getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
		}
		// Resets the shader and tint so the next sprites in the same batch are drawn normally.
		batch.setShader(null);
		batch.setColor(twod.WhiteOriginal);
	}


/**
 * Another way of drawing the die: a blank body with a hold effect, either a grayscale shader or a
 * pulsing glow, and then the same face logic as draw. The face is drawn in plain white.
 */
public void draw1(Batch batch, float parentAlpha) {
	batch.setColor(getDice().getColor());
	if (dice.isHold()){
		if (Assets.useShader) {
			batch.setShader(Assets.ShaderGrayScale);
			batch.draw(Assets.atDices.findRegion("dice_"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1 * getScaleX(), 1 * getScaleY(), getRotation());
			batch.setShader(null);
		} else {
			// pulse the glow colour between 0.2 and 0.8
			tekcolor = tekcolor + delta;
			// The step changes direction as soon as the value leaves the range. Example: 0.80 +
			// 0.01 = 0.81, so the step becomes -0.01.
			if (tekcolor > 0.8f) delta = -0.01f;
			if (tekcolor < 0.2f) delta = 0.01f;

			batch.setColor(tekcolor, tekcolor - 1, tekcolor - 1, 1);
			batch.draw(Assets.atDices.findRegion("glow"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1.1f * getScaleX(), 1.1f * getScaleY(), getRotation());
			// The die body is drawn additively over the glow, then the standard alpha blending is
			// restored so that later sprites blend normally.
			batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE);
			batch.setColor(getDice().getColor());
			batch.draw(Assets.atDices.findRegion("dice_"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1 * getScaleX(), 1 * getScaleY(), getRotation());
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		}
	}
	else
		batch.draw(Assets.atDices.findRegion("dice_"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	batch.setColor(twod.WhiteOriginal);

	if(!dice.isRolled()){
		if (dice.getResult()>0)
			batch.draw(Assets.atDices.findRegion("dice" + dice.getResult()), getX(),
					getY(), getOriginX(), getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
		if (dice.isUsed())
			batch.draw(Assets.atDices.findRegion("cross"), getX(),
					getY(), getOriginX(), getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
	}
	else
	{
		int tekint = 1  ;
		batch.draw(Assets.atDices.findRegion("dice" + tekint), getX(), getY(), getOriginX(),
				getOriginY(), getWidth(),getHeight(), getScaleX(),getScaleY(), getRotation());
	}
}


	
	public void RollWithAnimation(){
		this.clearActions();
		// The resting spot is remembered; the die jumps to a random start and slides back to it.
		final Vector2 oldPosition = new Vector2(this.getX(), this.getY());
		final Vector2 newPosition = GetPositionRollFrom();
		this.setPosition(newPosition.x, newPosition.y);
		// Set before the animation so draw shows face 1 while the die spins.
		this.getDice().setRolled(true); 
		this.addAction(Actions.sequence(															
				Actions.parallel(Actions.rotateBy(360, 1*DiceAnimationTime), Actions.moveTo(oldPosition.x, oldPosition.y,	1*DiceAnimationTime)),
		new Action()
		{
			@Override
			public boolean act(float delta) {
				// Only after the spin and slide end is the result rolled, the rolled flag cleared
				// and any hold released.
				DiceActor tekdice = ((DiceActor)getActor());
				 tekdice.Roll();
				 tekdice.getDice().setRolled(false);
				 tekdice.getDice().setHold(false);
			   return true;
			}
		}));
	}
	
	
	private Vector2 GetPositionRollFrom(){
		Vector2 vec = new Vector2();
		// x falls between -1 and CameraWidth - 2. For y, the integer division turns nextInt(20)/10
		// into 0 or 1, so y is 6 or 7.
		vec.x = Assets.randomGenerator.nextInt((int)Size.CameraWidth)-1;
		vec.y =Assets.randomGenerator.nextInt(20)/10+6;
		return vec;
	}
	public Dice getDice() {
		return dice;
	}
	public void setDice(Dice dice) {
		this.dice = dice;
	}
	
    
	
	public void AddHoldListenerForRevealToken(){
		clearListeners();
		addListener(HoldListenerForRevealToken);
	}
	
    public Color getHoldedColor(){		
		// Red dice use firebrick as their hold colour; dice of any other colour use light gray.
		return  ((getDice().getColor()).equals(Color.RED)) ? Color.FIREBRICK : Color.LIGHT_GRAY;		
		
	}
    

}
