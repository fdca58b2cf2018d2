/*
 * Draws one token on a room tile and shows its tooltip. The token is the custom token when one is
 * set, else the token of the parent RoomActor's room, so the actor expects a RoomActor parent.
 * Update chooses the texture region, size, position and rotation and hides the actor for a closed
 * room; draw then paints the region plus any suspect-elimination or tainted frame. ActivateArrow
 * animates the token larger and then swaps its tooltip listener for the arrow-rotating one.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.itemactors.UseItem;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.ui.TooltipGameElements;

public class TokenActor extends Actor implements Tooltipable {
	private TextureRegion region;
	private static final float ArrowScale=3f;
	/**
	 * TokenSize is used beside the inspector or without the Token2 preference; TokenSizeBig
	 * otherwise.
	 */
	public static final float TokenSize=.5f;
	private static final float TokenSizeBig=.6f;
	private static float borderToken=.3f;
	/**
	 * Offset that centres a TokenSize square in a room: half of the room side minus the token
	 * size.
	 */
	private static float borderToken1=(Size.RoomSize - TokenSize) * .5f;
	private static float borderTainted=.2f;
	
	/**
	 * When set, shown instead of the room's token, as RoomActor does for the shared secret passage
	 * and whistle actors.
	 */
	private Token customToken;

	/**
	 * Starts at the big size with the centre as origin, so rotation and scaling pivot around the
	 * middle.
	 */
	public TokenActor(){
		super();
		setSize(TokenSizeBig, TokenSizeBig);
		setOrigin(getWidth()*.5f, getHeight()*.5f);
		addListener(ConstantListeners.ShowTooltipOnGameBoardElement);
	}
	/**
	 * Throws ClassCastException if the parent is another kind of actor; returns null with no
	 * parent.
	 */
	private RoomActor GetRoomActor(){
		return (RoomActor)getParent();
	}
	
	public void clearListeners(){
		super.clearListeners();
	}
	public void ClearListenersAddShowTooltip(){
		clearListeners();
		addListener(ConstantListeners.ShowTooltipOnGameBoardElement);
	}
	
	/**
	 * Any failure, such as no parent or a non-room parent, is swallowed and gives null.
	 */
	private Room GetRoom(){
		Room room = null;
		try {
			room = GetRoomActor().getRoom();
		} catch (Exception e) {
		}
		return room;
	}
	/**
	 * With no custom token and no room this throws a NullPointerException.
	 */
	public Token GetToken(){
		return customToken!=null ? customToken : GetRoom().getToken();
	}
	/**
	 * Open tokens use their own picture by type: assistance and evidence from the token atlas,
	 * suspects from the suspect atlas, and Nothing clears the region. Revealed evidence of an
	 * arrow type uses the name plus "_". Closed tokens show a picture named after their type,
	 * unless evidence the informant can peek at. Without a token the previous region stays.
	 */
	private void determineRegion() {
		try {
			if(GetToken()!=null){
				if(GetToken().isOpen()){
					Token token= GetToken();
					if(token.getType()==RoomType.Assistance){
						region= Assets.atTokens.findRegion(GetToken().getName().toLowerCase());
					}
					if(token.getType()==RoomType.Evidence){
						String regionname;
						if(token.isRevealed() && Token.ArrowEvidenceType.contains(token.getEvidenceType())){
							regionname= GetToken().getName().toLowerCase()+"_";
						}else{
							regionname= GetToken().getName().toLowerCase();
						}
						region= Assets.atTokens.findRegion(regionname);
					}
					if(GetToken().getType()==RoomType.Suspect){
						region= Assets.atSuspects.findRegion(GetToken().getName().toLowerCase());
					}
					if(GetToken().getType()==RoomType.Nothing){
						region= null;
					}
				}else {
					if(GetToken().getType()==RoomType.Evidence && UseItem.InformantCanPeek(this))
						region = Assets.atTokens.findRegion(GetToken().getName().toLowerCase());
					else
						region= Assets.atTokens.findRegion(GetToken().getType().toString().toLowerCase());
				}
			}
		} catch (Exception e) {
			// A failure leaves the region as it was.
			e.printStackTrace();
		}
	}
	/**
	 * Never makes the actor visible; callers do that.
	 */
	public void Update(){
		determineRegion();
		SetPositionInRoom();
		if(!GetRoom().isOpened())
			setVisible(false);
	}
	public void SetPositionInRoom() {
		// The shared whistle and secret passage actors are skipped, since RoomActor places them.
		if(this!=GameActors.whistleSuspectToken & this!=GameActors.secretPassageTokenActor){
			// With the Token2 preference the token shrinks only while the inspector stands on this
			// room's grid cell; without it the token is always small. Every case puts it at the
			// room's corner (0,0) with the centre as origin.
			if(GamePreferences.Token2){
				if(InspectorMoss.getInstance().getGridX()==GetRoom().getGridX() & InspectorMoss.getInstance().getGridY()==GetRoom().getGridY()){
					setSize(TokenSize, TokenSize);
					setOrigin(getWidth()*.5f, getHeight()*.5f);
					setPosition(0, 0);
					setRotationBasedOnParentAndToken();
				}else{
					setSize(TokenSizeBig, TokenSizeBig);
					setOrigin(getWidth()*.5f, getHeight()*.5f);
					setPosition(0, 0);
					setRotationBasedOnParentAndToken();
				}
			}else{
				setSize(TokenSize, TokenSize);
				setOrigin(getWidth()*.5f, getHeight()*.5f);
				setPosition(0, 0);
				setRotationBasedOnParentAndToken();
			}
		}
	}
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
	public void draw(Batch batch, float parentAlpha) {
		// Alpha follows the parent's, so the token fades with its room; the batch colour is reset
		// to white at the end.
		getColor().a= parentAlpha;
		batch.setColor(getColor());
		if(region!=null)
		if(GetToken().getType()==RoomType.Suspect && GetToken().isRevealed()){
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}else{
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		// Frames are drawn even when the token itself has no region.
		DrawSuspectRevealedRegion(batch);
		DrawTaintedRegion(batch);	
		batch.setColor(twod.WhiteOriginal);
	}
	private void DrawTaintedRegion(Batch batch) {
		Token token=GetToken();
		if(token!=null)
		if(token.isOpen() && token.isRevealed() && token.getType()==RoomType.Evidence && token.isTainted()){
			TextureRegion frame= Assets.atTokens.findRegion("taintedframe");
			// Scaled by 1.2 around the centre, so the frame reaches past the token's edges.
			batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX()*1.2f, 1.2f*getScaleY(), getRotation());
		}
	}
	private void DrawSuspectRevealedRegion(Batch batch) {
		Token token=GetToken();
		if(token!=null)
		if(GetRoom().isOpened() && token.getType()==RoomType.Suspect && token.isRevealed()){
			TextureRegion frame= GetSuspectEliminationRegion();
			batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
	private TextureRegion GetSuspectEliminationRegion()
	{

		// Red frame when the suspect has an alibi token, blue when merely revealed, otherwise no
		// frame.
		return GetToken().getAlibitoken() != null ? Assets.atTools.findRegion("redframe1") : GetToken().isRevealed() ? Assets.atTools.findRegion("blueframe1") : null;
	}
	@Override
	public void ShowTooltip() {
		// Alibi evidence with a known suspect shows that suspect's picture beside the text;
		// otherwise only the text is shown.
		String descriptionString= GetText.getString(getDescriptionPostfix());
		if(GetToken().getEvidenceType()== EvidenceType.alibi){
			Token suspect= GameLogic.GetSuspectForAlibiToken(GetToken());
			if(suspect!=null){
				GameActors.alibiTooltipActor.setRegion(Assets.atSuspects.findRegion(suspect.getName().toLowerCase()));
				TooltipGameElements.getInstance().Show(descriptionString, GameActors.alibiTooltipActor);
				return;
			}
		}
		TooltipGameElements.getInstance().Show(descriptionString);
	}
	/**
	 * Builds a text key from "tokdes_" and the name of the room's token, so a token named N gives
	 * "tokdes_N"; closed evidence gets the fixed "tokdes_evidenceupopened", and a failure for
	 * other types gives an empty key.
	 */
	public String getDescriptionPostfix(){
		String res= "tokdes_";
		if(GetToken().getType()==RoomType.Evidence){
			if(GetToken().isOpen()){
				res+= GetRoom().getToken().getName();
			}else{
				res= "tokdes_evidenceupopened";
			}
		}else
			try {
			res+=GetRoom().getToken().getName();
		} catch (Exception e) {
			res= "";
		}
		return res;
	}
	public TextureRegion getRegion() {
		return region;
	}
	/**
	 * Marks the token open if present, then refreshes picture and placement.
	 */
	public void Open() {
		if(GetToken()!= null)
			GetToken().setOpen(true);
		Update();
	}
	public void ActivateArrow(){
		clearListeners();
		// Listeners are cleared first so the tooltip cannot fire during the 0.3-second move to the
		// centring offset and threefold growth; only after both finish does the last action
		// install the arrow-rotating listener, and returning true ends it after one frame.
		this.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(borderToken1, borderToken1, .3f), Actions.scaleTo(ArrowScale, ArrowScale, .3f)), new Action() {
			
			@Override
			public boolean act(float delta) {
				getActor().clearListeners();
				getActor().addListener(ConstantListeners.RotateArrowListeners);
				return true;
			}
		}));
	}
	public void SetRevealed(boolean revealed) {
		// Throws if there is no token.
		GetToken().setRevealed(revealed);
		Update();
	}
	
	public void UpdateTokenRotation(){
	}
	/**
	 * Subtracting the room's rotation cancels the parent group's rotation when the group is turned
	 * by that amount, so the token shows its own rotation: token 90 and room 180 give -90 locally,
	 * 90 on screen.
	 */
	private void setRotationBasedOnParentAndToken(){
		float tokenRotation = 0;
		if(GetToken()!=null)
			tokenRotation= GetToken().getRotation();
		setRotation(tokenRotation-GetRoom().getRotation());
	}
	public Token getCustomToken() {
		return customToken;
	}
	public void setCustomToken(Token customToken) {
		this.customToken = customToken;
	}
}
