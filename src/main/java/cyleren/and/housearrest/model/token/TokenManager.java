/*
 * Singleton that loads every token once from Data/tokens.json into a name-keyed map, then for each
 * game sorts them into shuffled suspect, evidence and assistance draw piles. PrepareForNewGame
 * must run before drawing, because the piles start empty. The draw methods remove what they
 * return, so a token is handed out at most once per game. The same Token objects are reused across
 * games, which is why their state is reset each time.
 */
package cyleren.and.housearrest.model.token;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cyleren.and.housearrest.model.room.RoomType;

public class TokenManager {
    /**
     * Created eagerly when the class loads, so the JSON file is read on first use of TokenManager
     * and Gdx.files must already be available.
     */
    private static TokenManager ourInstance = new TokenManager();

    private HashMap<String, Token> TokenMap;

    public static TokenManager getInstance() {
        return ourInstance;
    }


    private ArrayList<Token> suspectList=new ArrayList<Token>();
    private ArrayList<Token> evidenceList=new ArrayList<Token>();
    private ArrayList<Token> assistanceList=new ArrayList<Token>();

    private ArrayList<String> evidenceNames=new ArrayList<String>();

    private TokenManager() {
        GenerateTokenMap();
    }

    private void GenerateTokenMap() {
        FileHandle handle = Gdx.files.internal("Data/tokens.json");
        String fileContent = handle.readString();

        Json json = new Json();
        // The values are later iterated as Token, so each JSON entry must deserialize to a Token.
        TokenMap = json.fromJson(HashMap.class, fileContent);
    }

    public void PrepareForNewGame() {
        suspectList.clear();
        evidenceList.clear();
        assistanceList.clear();

        // Tokens whose type is none of the three pile types are reset but placed in no pile.
        for (Token token : TokenMap.values()) {
            token.setAlibitoken(null);
            token.setRevealed(false);
            token.setTainted(false);
            token.setEliminated(false);

            if ( token.getType() == RoomType.Assistance) {
                token.setOpen(true);
                assistanceList.add(token);
            }
            if ( token.getType() == RoomType.Evidence) {
                // Evidence tokens start closed, while suspect and assistance tokens start open.
                token.setOpen(false);
                evidenceList.add(token);
            }
            if ( token.getType() == RoomType.Suspect) {
                token.setOpen(true);
                suspectList.add(token);
            }
        }
        // Shuffling sets a random draw order, since the plain draw always takes index 0.
        Collections.shuffle(suspectList);
        Collections.shuffle(evidenceList);
        Collections.shuffle(assistanceList);
    }

    public Token GetTokenForRoomAndRemoveIt(RoomType type) {
        if (type == RoomType.Nothing) {return null;}
        ArrayList<Token> list = GetListByRoomType(type);


        // The pile must not be empty, or get(0) throws IndexOutOfBoundsException.
        Token t = list.get(0);
        list.remove(t);


        return t;
    }

    /**
     * Draws a specific token by name. If it is not in the pile, for example because it was already
     * drawn this game, this returns null and leaves the pile unchanged.
     */
    public Token GetTokenForRoomAndRemoveIt(RoomType type, String name) {
        if (type == RoomType.Nothing) {return null;}
        ArrayList<Token> list = GetListByRoomType(type);
        Token res = null;
        for ( Token t:list ) {
            if (t.getName().equals(name)) {
                res = t;
                break;
            }
        }
        if (res!=null) {
            list.remove(res);
        }

        return res;
    }

    private ArrayList<Token> GetListByRoomType(RoomType type) {
        // Stays null for any room type other than the three piles.
        ArrayList<Token> list = null;
        switch (type) {
            case Suspect:
                list = suspectList;
                break;
            case Assistance:
                list = assistanceList;
                break;
            case Evidence:
                list = evidenceList;
                break;
        }
        return list;
    }

    public ArrayList<String> GetEvidenceNames() {
        // Built on the first call and cached afterwards, leaving out tainted evidence. The map is
        // fixed after loading, so the list stays valid across games. Callers receive the cached
        // list itself.
        if (evidenceNames.size()==0) {
            for ( Token t:TokenMap.values() ) {
                if ( t.getType() == RoomType.Evidence && t.getEvidenceType()!=EvidenceType.taintedevidence) {
                    evidenceNames.add(t.getName());
                }
            }
        }
        return evidenceNames;
    }

}
