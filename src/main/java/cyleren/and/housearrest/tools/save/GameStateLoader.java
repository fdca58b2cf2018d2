/*
 * Game state is written as five JSON strings, one for each model singleton, into a Preferences
 * store and read back later. The no-argument methods use Assets.prefsShortName, while the Custom
 * methods open a Preferences by the given name, which is how Save reaches its slots. Loading
 * replaces every model instance first, then re-initializes the board, the Moss actor and the dice
 * and item boxes, and last notifies the phase and tutorial observers.
 */
package cyleren.and.housearrest.tools.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.resource.Assets;

/**
 * Singleton that stores and restores game state as JSON strings in Assets.prefsShortName, or in a
 * save slot's own preferences.
 */
public class GameStateLoader
{

    private static GameStateLoader ourInstance = new GameStateLoader();

    public static GameStateLoader getInstance() {
        return ourInstance;
    }

    private GameStateLoader()
    {

    }

    public void SaveGame()
    {
        SaveGame(Assets.prefsShortName);
    }

    /**
     * flush writes the values to storage; without it they may stay only in memory.
     */
    public void SaveGame(Preferences prefs)
    {

        prefs.putString(GameConstants.PreferenceUP, Assets.json.toJson(UserParams.getInstance()));
        prefs.putString(GameConstants.PreferenceRoomManager, Assets.json.toJson(RoomManager.getInstance()));
        prefs.putString(GameConstants.PreferenceMoss, Assets.json.toJson(InspectorMoss.getInstance()));
        prefs.putString(GameConstants.PreferenceItemManager, Assets.json.toJson(ItemManager.getInstance()));
        prefs.putString(GameConstants.PreferenceDiceManager, Assets.json.toJson(DiceManager.getInstance()));
        prefs.flush();



    }

    public void LoadGame()
    {
        LoadGame(Assets.prefsShortName);
    }

    /**
     * The phase notification at the end saves the loaded state as the autosave, the one Resume
     * game reads.
     */
    public void LoadGame(Preferences prefs)
    {


        System.gc();
        String userparmString = prefs.getString(GameConstants.PreferenceUP);
        // An empty UserParams entry, which libGDX returns for a missing key, means nothing was
        // saved. In that case a new game is created, the game screen is shown, and the other keys
        // are never read.
        if (userparmString.equals("")) {
            housearrest.getInstance().CreateObjectsForNewGame();
            ScreenManager.getGameScreen().show();
            return;
        }
        // All five instances are replaced before the board and actors are initialized, so any
        // reads of these singletons during that initialization see the loaded state.
        UserParams.SetInstance(Assets.json.fromJson(UserParams.class, userparmString));

        String roomManagerString = prefs.getString(GameConstants.PreferenceRoomManager);
        RoomManager.SetInstance(Assets.json.fromJson(RoomManager.class, roomManagerString));

        String itemManagerString = prefs.getString(GameConstants.PreferenceItemManager);
        ItemManager.SetInstance(Assets.json.fromJson(ItemManager.class, itemManagerString));

        String diceManagerString = prefs.getString(GameConstants.PreferenceDiceManager);
        DiceManager.SetInstance(Assets.json.fromJson(DiceManager.class, diceManagerString));

        String mossString = prefs.getString(GameConstants.PreferenceMoss);
        InspectorMoss.SetInstance(Assets.json.fromJson(InspectorMoss.class, mossString));

        GameBoard.getInstance().initializeGameBoard();
        MossActor.getInstance().moveToPosition();
        DiceBox.getInstance().Initialize();
        ItemBox.getInstance().Initialize();

        // The phase comes from the freshly loaded UserParams, so the game resumes in the phase
        // that was saved.
        GamePhaseObserver.OnNotify(UserParams.getInstance().getCurrentPhase());
        TutorialObserver.OnTutorialLoad();

    }

    /**
     * The same state as SaveGame, written to the slot's own preferences.
     */
    public void CustomSaveGame(String preferenceName) {
        SaveGame(Gdx.app.getPreferences(preferenceName));
    }

    /**
     * An empty slot behaves like LoadGame with nothing saved and starts a new game.
     */
    public void CustomLoadGame(String preferenceName) {
        LoadGame(Gdx.app.getPreferences(preferenceName));
    }

}
