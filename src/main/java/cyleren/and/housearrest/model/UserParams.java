package cyleren.and.housearrest.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

import cyleren.and.housearrest.hiscores.Score;
import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.IntVector2;
import cyleren.and.housearrest.ui.DiceBoxPanel;

/**
 * the parameters of a match with their default values
 * la struttura di game score viene inizializzata alla creazione ma la si resetta ad ogni nuova partita con prepareNewGame
 */
public class UserParams implements Json.Serializable {
    private boolean luckyBreakUsed;
    private boolean noTimeToLoseEffect;
    private IntVector2 bombroomPosition;
    private IntVector2 secretroomPosition;
    private IntVector2 exitRoomPosition;
    private ArrayList<IntVector2> unopenedRoomsPositions;
    private int RollCounter;
    private int TimeCounter;
    private GamePhase currentPhase;
    private Token whistleSuspect;
    private int tutorialCounter;
    private int suspectsNotEliminated;
    private Token murderer;

    private boolean tutorial;

    private int tutorialToWork;


    private boolean FullVersion=false;

    private static UserParams instance;
    private Score gameScore;



    /**
     * The vectors and list are created here so ResetItemEffects can call set() and clear() on
     * them. gameScore is made once and reset for each game.
     */
    private UserParams() {
        bombroomPosition = new IntVector2();
        secretroomPosition = new IntVector2();
        exitRoomPosition = new IntVector2();
        unopenedRoomsPositions = new ArrayList<IntVector2>();


        gameScore=new Score();// un nuovo score
    }
    /**
     * Replaces the singleton, e.g. with one read from JSON, and references to the old instance
     * keep its state. Passing null makes the next getInstance() build a fresh one.
     */
    public static void SetInstance(UserParams p)
    {
        instance=p;
    }

    public static UserParams getInstance() {
        if (instance == null)
            instance = new UserParams();
        return instance;
    }

    /**
     * Writes every non-static field, including the nested gameScore. The static instance is not
     * written.
     */
    public void write(Json json) {
        json.writeFields(this);
    }

    public void read(Json json, JsonValue jsonData) {
        json.readFields(this, jsonData);
    }

    /**
     * amount of the rolls allowed
     */
    public int getRollCounter() {
        return RollCounter;
    }

    /**
     * @param rollCounter amount of the rolls allowed
     */
    public void setRollCounter(int rollCounter) {
        // Every set refreshes the dice panel label, so this touches the DiceBoxPanel singleton.
        // readFields assigns the field directly and skips that refresh.
        this.RollCounter = rollCounter;
        DiceBoxPanel.getInstance().UpdateRollNumberLabel();
    }

    public int getTimeCounter() {
        return TimeCounter;
    }
    /**
     * Negative values are stored as 0 (e.g. -5 becomes 0), which keeps the score's time bonus from
     * going negative.
     */
    public void setTimeCounter(int t) {
        this.TimeCounter = t;
        if (this.TimeCounter < 0)
            this.TimeCounter = 0;
    }
    /**
     * the current phase
     */
    public GamePhase getCurrentPhase() {
        return currentPhase;
    }
    /**
     * the current phase
     */
    public void setCurrentPhase(GamePhase currentPhase) {
        this.currentPhase = currentPhase;
    }
    /**
     * reset the data before starting a new game
     */
    public void PrepareNewGame() {

        // Both the start time and gameScore.reset() read the level from preferences, so they
        // match.
        setRollCounter(3);
        determinStartTimeCounter();
        ResetItemEffects();
        whistleSuspect = null;
        murderer = null;
        setTutorial(false);
        setTutorialCounter(-1);
        gameScore.reset();

        // Notified last so observers see the fully reset state.
        GamePhaseObserver.OnNotify(GamePhase.RevealAdjancedTile);
    }
    /**
     * Rookie gives 60 and hard gives 30. Any other level, including normal, gives 45.
     */
    private void determinStartTimeCounter() {
        int res = 45;
        if (GamePreferences.getGameLevel() == level.rookie){
            res = 60;
        }
        if (GamePreferences.getGameLevel() == level.hard) {
            res = 30;
        }
        setTimeCounter(res);
    }

    public void ResetItemEffects() {
        //effects
        setLuckyBreakUsed(false);
        setNoTimeToLoseEffect(false);
        // -1, -1 marks no position. The vectors change in place, so references obtained earlier
        // see the reset.
        getBombroomPosition().set(-1, -1);
        getSecretroomPosition().set(-1, -1);
        getExitRoomPosition().set(-1, -1);
        getUnopenedRoomPositions().clear();
    }
    public Token getWhistleSuspect() {
        return whistleSuspect;
    }
    /**
     * Null is ignored, so only PrepareNewGame clears the suspect.
     */
    public void setWhistleSuspect(Token t) {
        if (t != null)
            whistleSuspect = t;
    }
    /**
     * if true suspects movements that should consume time does
     * not make the user lose time
     */
    public boolean isNoTimeToLoseEffect() {
        return noTimeToLoseEffect;
    }
    /**
     * if true suspects movements that should consume time does
     * not make the user lose time
     */
    public void setNoTimeToLoseEffect(boolean noTimeToLoseEffect) {
        this.noTimeToLoseEffect = noTimeToLoseEffect;
    }
    /**
     * if the item has been used once in the game
     */
    public boolean isLuckyBreakUsed() {
        return luckyBreakUsed;
    }
    /**
     * if the item has been used once in the game
     */
    public void setLuckyBreakUsed(boolean luckyBreakUsed) {
        this.luckyBreakUsed = luckyBreakUsed;
    }
    /**
     * position of the bombroom instance
     */
    public IntVector2 getBombroomPosition() {
        return bombroomPosition;
    }
    /**
     * position of the bombroom instance
     */
    public void setBombroomPosition(IntVector2 bombroomPosition) {
        this.bombroomPosition = bombroomPosition;
    }
    /**
     * position of the secretroom instance
     */
    public IntVector2 getSecretroomPosition() {
        return secretroomPosition;
    }
    /**
     * position of the secretroom instance
     */
    public void setSecretroomPosition(IntVector2 secretroomPosition) {
        this.secretroomPosition = secretroomPosition;
    }
    /**
     * murderer suspect
     */
    public Token getMurderer() {
        return murderer;
    }
    /**
     * murderer suspect
     */
    public void setMurderer(Token murderer) {
        this.murderer = murderer;
    }
    /**
     * if the player is in a tutorial mood
     */
    public boolean isTutorial() {
        return tutorial;
    }
    /**
     * if the player is in a tutorial mood
     */
    public void setTutorial(boolean tutorial) {
        this.tutorial = tutorial;
    }
    /**
     * the level of tutorial running(-1 the tutorial is not started yet)
     */
    public int getTutorialCounter() {
        return tutorialCounter;
    }
    /**
     * the level of tutorial running(-1 the tutorial is not started yet)
     */
    public void setTutorialCounter(int tutorialCounter) {
        this.tutorialCounter = tutorialCounter;
    }
    /**
     * number of suspects not yet eliminated
     */
    public int getSuspectsNotEliminated() {
        return suspectsNotEliminated;
    }
    /**
     * number of suspects not yet eliminated
     */
    public void setSuspectsNotEliminated(int suspectsNotEliminated) {
        this.suspectsNotEliminated = suspectsNotEliminated;
    }
    /**
     * positions of unopened rooms
     */
    public ArrayList<IntVector2> getUnopenedRoomPositions() {
        // Returns the live list, so clearing it affects this object.
        return unopenedRoomsPositions;
    }
    /**
     * positions of unopened rooms
     */
    public void setUnopenedRoomPositions(ArrayList<IntVector2> unopenedRooms) {
        this.unopenedRoomsPositions = unopenedRooms;
    }

    /**
     * struttura dati contenente i punteggi totali al momento
     */
    public Score getGameScore()
    {
        // The same Score serves every game unless replaced. PrepareNewGame resets it rather than
        // recreating it.
        return gameScore;
    }

    /**
     * cambio la struttura dati contenente i punteggi totali al momento
     */
    public void setGameScore(Score _value)
    {
        gameScore=_value;
    }

    public IntVector2 getExitRoomPosition() {
        return exitRoomPosition;
    }
    public void setExitRoomPosition(IntVector2 exitRoomPosition) {
        this.exitRoomPosition = exitRoomPosition;
    }
}
