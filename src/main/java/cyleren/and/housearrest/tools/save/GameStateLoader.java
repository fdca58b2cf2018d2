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
 * Singleton that stores and restores game state as JSON strings in Assets.prefsShortName.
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

    /**
     * Each model singleton is serialized under its own key. The single flush() at the end persists
     * them together.
     */
    public void SaveGame()
    {

        Assets.prefsShortName.putString("userparams", Assets.json.toJson(UserParams.getInstance()));
        Assets.prefsShortName.putString(GameConstants.PreferenceRoomManager, Assets.json.toJson(RoomManager.getInstance()));
        Assets.prefsShortName.putString(GameConstants.PreferenceMoss, Assets.json.toJson(InspectorMoss.getInstance()));
        Assets.prefsShortName.putString(GameConstants.PreferenceItemManager, Assets.json.toJson(ItemManager.getInstance()));
        Assets.prefsShortName.putString("dicemanager", Assets.json.toJson(DiceManager.getInstance()));
        Assets.prefsShortName.flush();



    }

    public void LoadGame()
    {


        // Requests a garbage collection before the singletons are replaced.
        System.gc();
        String userparmString = Assets.prefsShortName.getString("userparams");
        // An empty "userparams" entry counts as no save. A new game is created and shown instead,
        // and nothing else is read.
        if (userparmString.equals("")) {
            housearrest.getInstance().CreateObjectsForNewGame();
            ScreenManager.getGameScreen().show();
            return;
        }
        // All model singletons are replaced before the board and actors are initialized below.
        UserParams.SetInstance(Assets.json.fromJson(UserParams.class, userparmString));

        String roomManagerString = Assets.prefsShortName.getString(GameConstants.PreferenceRoomManager);
        RoomManager.SetInstance(Assets.json.fromJson(RoomManager.class, roomManagerString));

        String itemManagerString = Assets.prefsShortName.getString(GameConstants.PreferenceItemManager);
        ItemManager.SetInstance(Assets.json.fromJson(ItemManager.class, itemManagerString));

        String diceManagerString = Assets.prefsShortName.getString("dicemanager");
        DiceManager.SetInstance(Assets.json.fromJson(DiceManager.class, diceManagerString));

        String mossString = Assets.prefsShortName.getString(GameConstants.PreferenceMoss);
        InspectorMoss.SetInstance(Assets.json.fromJson(InspectorMoss.class, mossString));

        GameBoard.getInstance().initializeGameBoard();
        MossActor.getInstance().moveToPosition();
        DiceBox.getInstance().Initialize();
        ItemBox.getInstance().Initialize();

        // Observers are notified last, with the loaded phase, once the board and boxes have been
        // rebuilt.
        GamePhaseObserver.OnNotify(UserParams.getInstance().getCurrentPhase());
        TutorialObserver.OnTutorialLoad();

    }

    /**
     * The same state as SaveGame, written to the slot's own preferences.
     */
    public void CustomSaveGame(String preferenceName) {
        Preferences autosave = Assets.prefsShortName;
        Assets.prefsShortName = Gdx.app.getPreferences(preferenceName);
        SaveGame();
        Assets.prefsShortName = autosave;
    }

    public void CustomLoadGame(String preferenceName) {
        Preferences autosave = Assets.prefsShortName;
        Assets.prefsShortName = Gdx.app.getPreferences(preferenceName);
        LoadGame();
        Assets.prefsShortName = autosave;
        // Resume game goes on from the loaded slot.
        SaveGame();
    }

}
