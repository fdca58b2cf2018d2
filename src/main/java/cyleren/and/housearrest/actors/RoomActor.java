/*
 * Draws one board room as a scene2d group: a background tile, a token actor, two dice badges, and
 * overlay actors shared through GameActors (bombed wall, exit wall, secret passage and whistle
 * tokens), which move into whichever room currently needs them. The Room model drives everything:
 * the Room constructor or setRoom places the dice badges, then UpdateChildrens rebuilds background
 * and token state from the model. SetOpen, SetToken, RemoveToken and RemoveSecretToken change the
 * model first and then refresh the children. Overlay children get the negative of the group's
 * rotation so it cancels out on screen.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Arrays;

import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class RoomActor extends Group{

	/**
	 * Badge size and corner inset, both fractions of a room's side; with a side of 1 a badge is
	 * 0.18 wide and sits 0.135 in from the edges.
	 */
	private static float destinationDiceSize= .18f*Size.RoomSize;
	private static float destinationDiceBorder= .135f*Size.RoomSize;
	private TokenActor tokenActor;
	private SimpleActor background;
	private SimpleActor destinationDice;
	private Room room;
	private boolean chosed;
	/**
	 * Overwritten by each getCurrentRoomPassages call, which returns this same array, so an
	 * earlier result changes on the next call.
	 */
	private int[] currentPassages= new int[4];
	private SimpleActor hiddenPathActor;
	private SimpleActor bombedWall;

	/**
	 * Each call drops every listener already on the room, so the room holds only the last listener
	 * added.
	 */
	public boolean addListener(EventListener listener) {
		clearListeners();
		return super.addListener(listener);
	}
	/**
	 * Leaves room null and adds neither dice badge; setRoom must be called before anything that
	 * reads the room, such as UpdateChildrens.
	 */
	public RoomActor(){
		super();
		background= new SimpleActor();
		destinationDice= new SimpleActor(Assets.atDices.findRegion("dice"));
		hiddenPathActor= new SimpleActor(Assets.atDices.findRegion("dice"));
		addActor(background);
		setOriginX(Size.RoomSizeHalf);
		setOriginY(Size.RoomSizeHalf);
		setWidth(Size.RoomSize);
		setHeight(Size.RoomSize);
		
		background.setOriginX(Size.RoomSizeHalf);
		background.setOriginY(Size.RoomSizeHalf);
		background.setWidth(Size.RoomSize);
		background.setHeight(Size.RoomSize);

		tokenActor= new TokenActor();
		addActor(tokenActor);
	}
	/**
	 * The badges are placed before UpdateChildrens because UpdateBackground switches their
	 * visibility by the room's open state.
	 */
	public RoomActor(Room room){
		super();
		this.room=room;
		destinationDice= new SimpleActor(Assets.atDices.findRegion("dice"));
		hiddenPathActor= new SimpleActor(Assets.atDices.findRegion("dice"));
		background= new SimpleActor();
		addActor(background);
		SetDestinationDice();
		SetHiddenPathActor();

		setOriginX(Size.RoomSizeHalf);
		setOriginY(Size.RoomSizeHalf);
		setWidth(Size.RoomSize);
		setHeight(Size.RoomSize);

		background.setOriginX(Size.RoomSizeHalf);
		background.setOriginY(Size.RoomSizeHalf);
		background.setWidth(Size.RoomSize);
		background.setHeight(Size.RoomSize);
		
		tokenActor= new TokenActor();
		// A closed room keeps its token hidden.
		tokenActor.setVisible(room.isOpened());
		addActor(tokenActor);
		
		UpdateChildrens();
	}
	
	/**
	 * Picks the region named "dice" plus the room's dice value and puts the badge in the
	 * bottom-right corner: x is the room side minus badge size minus inset, y is the inset. It
	 * starts hidden; UpdateBackground shows it once the room is open.
	 */
	private void SetDestinationDice() {
		String texturestring= "dice"+room.getDice();
		destinationDice.setRegion(Assets.atTileDices.findRegion(texturestring));
		destinationDice.setSize(destinationDiceSize, destinationDiceSize);
		destinationDice.setOrigin(destinationDiceSize*.5f, destinationDiceSize*.5f);
		addActor(destinationDice);
		destinationDice.setVisible(false);
		destinationDice.setPosition(Size.RoomSize-destinationDiceSize-destinationDiceBorder, destinationDiceBorder);
	}
	private void SetHiddenPathActor() {
		// Does nothing without a room. A secret dice value of zero means no hidden path, so that
		// badge is detached; otherwise it sits in the top-left corner, mirroring the destination
		// badge.
		if(getRoom()!=null)
		if(getRoom().getSecretDice()==0){
			removeActor(hiddenPathActor);
		}else{

			String textureString= "hiddenpath"+getRoom().getSecretDice()+"_";
			hiddenPathActor.setRegion(Assets.atTileDices.findRegion(textureString));
			hiddenPathActor.setSize(destinationDiceSize, destinationDiceSize);
			hiddenPathActor.setOrigin(destinationDiceSize*.5f, destinationDiceSize*.5f);
			addActor(hiddenPathActor);
			hiddenPathActor.setPosition(destinationDiceBorder, Size.RoomSize-destinationDiceSize-destinationDiceBorder);
			// For an open room UpdateBackground makes the destination badge visible again.
			destinationDice.setVisible(false);
		}

	}
	
	public void UpdateChildrens(){
		UpdateBackground();
		UpdateToken();
	}

	/**
	 * An open room shows its own tile texture and both badges; a closed one shows the "hidden1"
	 * tile with badges hidden. Walls are attached before the background is sent to the back.
	 */
	private void UpdateBackground(){
		String texturestring;
		TextureRegion region;
		
		if(getRoom().isOpened()){
			destinationDice.setVisible(true);
			hiddenPathActor.setVisible(true);
			texturestring= getRoom().getsTexture();
			region= Assets.atTiles.findRegion(texturestring);
		}else{
			destinationDice.setVisible(false);
			hiddenPathActor.setVisible(false);
			texturestring="hidden1";
			region= Assets.atTiles.findRegion(texturestring);
		}
		SetBombedWall();
		SetExitWall();
		// Runs after SetBombedWall, whose wall also calls toBack, so the background ends up
		// beneath the wall instead of covering it.
		background.toBack();
		background.setRegion(region);
	}
	
	/**
	 * Only one exit wall actor exists; adding it here takes it off its previous parent group, so
	 * the exit shows in the last room refreshed with an exit passage. The negative rotation
	 * cancels the room's own rotation.
	 */
	private void SetExitWall() {
		if(getRoom().getExitpassage()>=0){
			String textureString= "exit"+getRoom().getExitpassage();
			GameActors.exitWall.setRegion(Assets.atExit.findRegion(textureString));
			addActor(GameActors.exitWall);
			GameActors.exitWall.setPosition(0, 0);
			GameActors.exitWall.setRotation(-getRotation());
			GameActors.exitWall.toFront();
		}
	}
	
	/**
	 * Only two shared wall actors exist. A room keeps the wall it already shows; otherwise the
	 * first is used while it has no parent, and else the second one is taken and moved here.
	 */
	private void SetBombedWall() {
		if(getRoom().getBombpassage()>=0){
			String walltexturestring= "wall"+getRoom().getBombpassage();
			// && binds tighter than ||. Example: wallActor1 free and wallActor2 already in this
			// room gives wallActor2, so the room keeps the wall it holds instead of also taking
			// the free one.
			if(GameActors.wallActor1.getParent()==this || GameActors.wallActor1.getParent()==null && GameActors.wallActor2.getParent()!=this){
				bombedWall=GameActors.wallActor1;
			}else{
				bombedWall=GameActors.wallActor2;
			}
			bombedWall.setRegion(Assets.atWalls.findRegion(walltexturestring));
			addActor(bombedWall);
			bombedWall.setRotation(-getRotation());
			bombedWall.toBack();
		}else {
			// No bomb passage: the field is cleared.
			bombedWall=null;
		}
	}
	/**
	 * Without a token the token actor is only hidden. With one it shows only for an open room, is
	 * added to this group and refreshed; TokenActor.Update also hides it when the room is closed.
	 * The shared secret passage and whistle tokens are handled afterwards in both cases.
	 */
	private void UpdateToken(){
		if(getRoom().getToken()==null){
			tokenActor.setVisible(false);
		}else{
			tokenActor.setVisible(room.isOpened());
			addActor(tokenActor);
			tokenActor.Update();
		}
		SetSecretPassageTokenActor();
		SetWhistleTokenActor();
	}
	
	/**
	 * Places the shared secret passage token in the top-left corner; with no such token nothing is
	 * touched, so the shared actor stays wherever it was.
	 */
	private void SetSecretPassageTokenActor() {
		if(getRoom().getSecretpassageToken()!=null){
			GameActors.secretPassageTokenActor.setCustomToken(getRoom().getSecretpassageToken());
			addActor(GameActors.secretPassageTokenActor);
			GameActors.secretPassageTokenActor.Update();
			GameActors.secretPassageTokenActor.setPosition(0, Size.RoomSize - TokenActor.TokenSize);
			GameActors.secretPassageTokenActor.setRotation(-getRotation());
			GameActors.secretPassageTokenActor.toFront();
		}
	}
	/**
	 * Same as the secret passage token but in the top-right corner, and it is also forced visible.
	 */
	private void SetWhistleTokenActor() {
		if(getRoom().getWhistleToken()!=null){
			GameActors.whistleSuspectToken.setCustomToken(getRoom().getWhistleToken());
			addActor(GameActors.whistleSuspectToken);
			GameActors.whistleSuspectToken.setVisible(true);
			GameActors.whistleSuspectToken.Update();
			GameActors.whistleSuspectToken.setPosition(Size.RoomSize - TokenActor.TokenSize, Size.RoomSize - TokenActor.TokenSize);
			GameActors.whistleSuspectToken.setRotation(-getRotation());
			GameActors.whistleSuspectToken.toFront();
		}
	}

	/**
	 * Children are drawn first so the red selection frame covers them; it uses the group's own
	 * position, origin, scale and rotation and spans the whole room.
	 */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(chosed)
		batch.draw(Assets.atTools.findRegion("redframe"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	/**
	 * Pushes the actor's rotation into the model and counter-rotates the token and, only when a
	 * hidden path exists, its badge.
	 */
	public void UpdateRoomRotation(){
		room.setRotation(getRotation());
		tokenActor.setRotation(-getRotation());
		if(room.getSecretDice()>0){
			hiddenPathActor.setRotation(-getRotation());
		}
	}
	
	public Room getRoom() {
		return room;
	}

	/**
	 * Rotation flows from model to actor here, then UpdateRoomRotation writes the same value back
	 * and counter-rotates children. Background and token are not refreshed; UpdateChildrens does
	 * that.
	 */
	public void setRoom(Room room) {
		this.room = room;
		SetDestinationDice();
		SetHiddenPathActor();
		this.setRotation(room.getRotation());
		UpdateRoomRotation();
	}

	/**
	 * The room is handed to RoomManager's open list whatever the flag value, then every child is
	 * refreshed.
	 */
	public void SetOpen(boolean opened){
		this.room.setOpened(opened);
		RoomManager.getInstance().AddOpenedRoomToOpenList(this.room);
		UpdateChildrens();
	}
	
	/**
	 * Unlike UpdateRoomRotation, children keep their rotation.
	 */
	public void _SetRoomRotation(){
		room.setRotation(getRotation());
	}
	
	/**
	 * Rotation is turned into whole quarter turns by truncation, so 270 gives 3 and anything below
	 * 90, negatives included, gives no shift. Each turn shifts the passages one place left:
	 * [1,0,2,0] at 90 degrees becomes [0,2,0,1].
	 */
	public int[] getCurrentRoomPassages(){
		int itRotation= (int)(getRoom().getRotation()/90f);
		currentPassages= getRoom().getPassages().clone();
		int lastvalue=0;
		// One pass: element 0 is saved, each later element moves down one slot, and the saved
		// value lands in the last slot.
		for(int i=0; i<itRotation; i++){
			for(int j=0; j<currentPassages.length; j++){
				if(j==0){
					lastvalue=currentPassages[j];
				}else
					currentPassages[j-1]=currentPassages[j];
				if(j==currentPassages.length-1){
					currentPassages[j]=lastvalue;
				}
			}
		}
		// A bomb passage overrides its entry with 3; the index is applied after rotation and must
		// lie within the array.
		if(getRoom().getBombpassage()>=0){
			currentPassages[getRoom().getBombpassage()]=3;
		}
		return currentPassages;
	}
	/**
	 * Logs the texture name, rotated and raw passages and actor rotation.
	 */
	private void LogRoomPassages(int[] currentPassages) {
		Gdx.app.log( "name", getRoom().getsTexture() );

		Gdx.app.log( "currentpassages", Arrays.toString(currentPassages) );
		Gdx.app.log( "passages", Arrays.toString(getRoom().getPassages()) );
		Gdx.app.log( "rotation", ""+getRotation() );
	}

	public TokenActor getTokenActor() {
		return tokenActor;
	}
	public void setTokenActor(TokenActor tokenActor) {
		this.tokenActor = tokenActor;
	}
	
	/**
	 * Both this and SetToken change the model first and then refresh the token actor from it.
	 */
	public void RemoveToken(){
		getRoom().setToken(null);
		UpdateToken();
	}
	
	public void SetToken(Token token) {
		getRoom().setToken(token);
		UpdateToken();
	}
	public RoomType getTokenType(){
		return getRoom().getToken()==null ? null :  getRoom().getToken().getType();
	}

	public boolean isChosed() {
		return chosed;
	}

	public void setChosed(boolean chosed) {
		this.chosed = chosed;
	}
	
	public boolean HaveRevealedSecretPassageToken(){
		return getRoom().getSecretpassageToken()!=null;
	}
	
	/**
	 * A revealed secret passage token makes the passage free; otherwise it costs the room's secret
	 * dice value.
	 */
	public int getSecretPassageCost() {
		return getRoom().getSecretpassageToken()!=null ? 0 : getRoom().getSecretDice();
	}
	
	/**
	 * The shared actor is detached before the token is cleared; UpdateChildrens then skips it
	 * because the room no longer has one.
	 */
	public void RemoveSecretToken(){
		removeActor(GameActors.secretPassageTokenActor);
		getRoom().setSecretpassageToken(null);
		UpdateChildrens();
	}
	
	/**
	 * Removes every child except background and token actor, such as badges, walls and shared
	 * tokens. Children are collected first and removed afterwards so the child list is not changed
	 * while being iterated.
	 */
	public void ClearCustomChildren(){
		ArrayList<Actor> removed= new ArrayList<Actor>();
		for(Actor actor: getChildren()){
			if(actor!= background & actor!= tokenActor)
				removed.add(actor);
		}
		for(Actor actor: removed){
			removeActor(actor);
		}
	}
	
}
