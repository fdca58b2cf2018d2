/*
 * Keeps a static list of five save slots, named save0 through save4, stored as JSON in the
 * GameConstants.PreferenceShortName preferences. The static initializer fills SaveList when the
 * class loads. Each slot's game state lives in its own Preferences, named
 * PreferenceShortNameCustom plus the slot name, and GameStateLoader does the actual saving and
 * loading. A slot counts as occupied when its UserParams string is non-empty, and the list is
 * written back after each save or delete.
 */
package cyleren.and.housearrest.tools.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import cyleren.and.housearrest.model.GameConstants;

public class Save {

    public static ArrayList<SaveObject> SaveList;
    public static final String SAVE="save";
    public static final String EMPTY="empty";


    static {
        SetSavedList();
    }

    public static ArrayList<SaveObject> GetSavedListFromPreferences() {
        final Preferences prefs = Gdx.app.getPreferences(GameConstants.PreferenceShortName);
        String tekstring = prefs.getString(GameConstants.PreferenceSavedList);
        Json js = new Json();
        // When parsing yields null because nothing usable is stored, five empty slots are created.
        ArrayList<SaveObject> tekList = js.fromJson(ArrayList.class, tekstring);
        if (tekList==null)
        {
            tekList=GetStartingSaveObjects();
        }
        return tekList;
    }

    /**
     * Produces slots save0 to save4, each with the user name EMPTY.
     */
    private static ArrayList<SaveObject> GetStartingSaveObjects() {

        ArrayList<SaveObject> res = new ArrayList<>();
        for (int i=0; i < 5; i++)
        {
            res.add(new SaveObject(SAVE+i,EMPTY));
        }

        return res;
    }

    /**
     * Slots flagged empty get their user name reset to EMPTY before writing, which SaveGameToList
     * relies on to give them a default name later.
     */
    public static void InsertSavedListToPreferences() {

        for(SaveObject so : SaveList)
        {
            if (so.isEmpty())
            {
                so.setUserName(EMPTY);
            }
        }

        final Preferences prefs = Gdx.app.getPreferences(GameConstants.PreferenceShortName);
        Json js = new Json();
        prefs.putString(GameConstants.PreferenceSavedList,js.toJson(SaveList));
        prefs.flush();
    }

    public static void SetSavedList() {
        SaveList = GetSavedListFromPreferences();
    }

    /**
     * saveObjectName must match a slot in SaveList, because GetSavedObjectByName returns null for
     * an unknown name.
     */
    public static void SaveGameToList(String saveObjectName) {
        SaveObject ob = GetSavedObjectByName(saveObjectName);
        
        // Only a slot still named EMPTY takes the slot name as its display name, for example
        // save2; a name the user already set survives an overwrite.
        if (ob.getUserName().equals(EMPTY)) {
            ob.setUserName(ob.getName());
        }
        ob.setEmpty(false);
        String preferenceName = GameConstants.PreferenceShortNameCustom +saveObjectName;
        GameStateLoader.getInstance().CustomSaveGame(preferenceName);

        InsertSavedListToPreferences();

    }

    public static SaveObject GetSavedObjectByName(String saveObjectName) {

        for(SaveObject obj : SaveList)
        {
            if (obj.getName().equals(saveObjectName))
                return obj;
        }

        return null;

    }

    public static void LoadGameFromList(String keyString) {

        // Re-reads the list from preferences before searching, which replaces the in-memory
        // SaveList.
        SaveList = GetSavedListFromPreferences();
        for(SaveObject obj : SaveList)
        {
            if (obj.getName().equals(keyString))
            {
                String preferenceName = GameConstants.PreferenceShortNameCustom +keyString;
                String packet=Gdx.app.getPreferences(preferenceName).getString(GameConstants.PreferenceUP);
                // An empty UserParams string means nothing is saved in this slot, so the search
                // stops without loading.
                if (packet.equals(""))
                {
                   break;
                }
                GameStateLoader.getInstance().CustomLoadGame(preferenceName);
            }
        }


    }

    public static ArrayList<SaveObject> getSaveList() {
        return SaveList;
    }

    /**
     * Removing the UserParams key is what makes HaveSaveInThisSlot report false and
     * LoadGameFromList skip the slot; the slot's other keys stay.
     */
    public static void DeleteGameFromList(String keyString) {

        String preferenceName = GameConstants.PreferenceShortNameCustom +keyString;
        final Preferences prefs = Gdx.app.getPreferences(preferenceName);
        prefs.remove(GameConstants.PreferenceUP);
        prefs.flush();

        if (SaveList.contains(keyString))
            SaveList.remove(keyString);
        InsertSavedListToPreferences();

    }

    public static boolean HaveSaveInThisSlot(String keyString) {
        String preferenceName = GameConstants.PreferenceShortNameCustom +keyString;
        String packet = Gdx.app.getPreferences(preferenceName).getString(GameConstants.PreferenceUP);
        if (packet.equals(""))
        {
            return false;
        }
        return true;
    }
}
