/*
 * Holds one board card: its grid cell, texture key, dice values, open state, type, token,
 * rotation, passage data and optional secret-passage and whistle tokens. libGDX Json reads and
 * writes it by reflecting over its fields, so any field added here is also saved and loaded. The
 * two passage indexes use -1 for none, and an exit passage of 0 or more marks the car room. A
 * suspect counts as eliminated if an alibi clears it, or if the room is opened and its token
 * revealed.
 */
package cyleren.and.housearrest.model.room;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.housearrest.model.token.Token;

public class Room implements Json.Serializable {
    private int gridX;
    private int gridY;
    private String sTexture;
    private int Dice;
    private int SecretDice;
    private boolean opened;
    private RoomType type;
    private int[] passages;
    private boolean tokenopen;
    private Token token;
    private float rotation;
    private Token secretpassageToken;
    /**
     * Index of the bomb passage, or -1 when there is none; RoomManager sets it back to -1 for each
     * new game.
     */
    private int bombpassage = -1;
    private Token whistleToken;
    /**
     * Exit passage index; -1 means none, and any value of 0 or more makes isCarRoom return true.
     */
    private int exitpassage = -1;


    /**
     * libGDX Json builds rooms through this no-argument constructor before filling their fields.
     */
    public Room(){

    }

    public RoomType getType() {
        return type;
    }

    public void setType(RoomType type) {
        this.type = type;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getsTexture() {
        return sTexture;
    }

    public void setsTexture(String sTexture) {
        this.sTexture = sTexture;
    }

    public int getDice() {
        return Dice;
    }

    public void setDice(int dice) {
        Dice = dice;
    }

    public int getSecretDice() {
        return SecretDice;
    }

    public void setSecretDice(int secretDice) {
        SecretDice = secretDice;
    }

    public int getGridX() {
        return gridX;
    }

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    @Override
    public void write(Json json) {
        // Writes every serializable field by reflection, so the tokens held by the room are
        // written along with it.
        json.writeFields(this);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public int[] getPassages() {
        return passages;
    }

    public void setPassages(int[] passages) {
        this.passages = passages;
    }

    public boolean isTokenopen() {
        return tokenopen;
    }

    public void setTokenopen(boolean tokenopen) {
        this.tokenopen = tokenopen;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Reads token without a null check, so it must only be called on a room that holds a token.
     */
    public boolean SuspectEliminated(){

        return token.eliminatedByAlibi()
                || (isOpened() && token.isRevealed());
    }

    /**
     * Returns 0, 1 or 2. Example: a suspect token that is not eliminated plus an unrevealed
     * whistle token gives 2.
     */
    public int GetLiveSuspectsNumber(){
        int res = 0;
        if (token!=null && token.getType() == RoomType.Suspect && !SuspectEliminated())
            res++;
        if (whistleToken!=null && !whistleToken.isRevealed())
            res++;
        return res;
    }

    public int getBombpassage() {
        return bombpassage;
    }

    public void setBombpassage(int bombpassage) {
        this.bombpassage = bombpassage;
    }

    public Token getSecretpassageToken() {
        return secretpassageToken;
    }

    public void setSecretpassageToken(Token secretpassageToken) {
        this.secretpassageToken = secretpassageToken;
    }

    public Token getWhistleToken() {
        return whistleToken;
    }

    public void setWhistleToken(Token t){
        whistleToken = t;
    }

    public int getExitpassage() {
        return exitpassage;
    }

    public void setExitpassage(int exitpassage) {
        this.exitpassage = exitpassage;
    }

    /**
     * A room with exitpassage 0 counts as a car room, and one with -1 does not.
     */
    public boolean isCarRoom(){
        return exitpassage >= 0;
    }
}
