/*
 * Builds and holds the board for a game as a singleton. The constructor loads every room card from
 * Data/rooms.json into CardsMap only once, so the same Room objects serve every game and the
 * prepare methods reset their state before dealing. Each prepare method copies all cards into the
 * start deck, takes out the central and car rooms, shuffles, and gets a token for each room from
 * TokenManager. It then fills a 5x5 grid by moving rooms into the current deck along with their
 * coordinates. Queries, suspect counts and the opened-room coordinate list use only the current
 * deck. The test and tutorial variants first pin chosen rooms and tokens to fixed cells and then
 * fill the remaining cells.
 */
package cyleren.and.housearrest.model.room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.model.token.TokenManager;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.tools.IntVector2;

public class RoomManager {
    /**
     * The instance is created when the class initializes, so Gdx.files must already be available
     * the first time this class is used.
     */
    private static RoomManager ourInstance = new RoomManager();
    /**
     * Keyed by card id; the values are the shared Room objects that every game reuses.
     */
    public HashMap<String, Room> CardsMap;
    /**
     * Rooms not yet placed; random draws come from here.
     */
    private ArrayList<Room> startDeck;
    /**
     * Rooms placed on the grid; every board query searches this list.
     */
    private ArrayList<Room> currentDeck;
    /**
     * Grid cells passed to AddOpenedRoomToOpenList; PrepareNewGame and PrepareTutorialGame clear
     * it.
     */
    private ArrayList<IntVector2> openedRoomCoords;
    public Room CentralRoom;
    public Room CarRoom;


    public static RoomManager getInstance() {
        return ourInstance;
    }

    private RoomManager() {
        GenerateDefaultCardsMap();
        startDeck = new ArrayList<Room>();
        currentDeck = new ArrayList<Room>();
        openedRoomCoords = new ArrayList<IntVector2>();
    }

    /**
     * Returns true when any placed room has an exit passage index of 0 or more, which is the same
     * test as Room.isCarRoom. It returns false when the deck is empty.
     */
    public boolean ExitPassageComplete(){
        boolean res = false;
        for (Room r:currentDeck) {
            if (r.getExitpassage() >= 0) {
                res = true;
                break;
            }
        }
        return res;
    }

    public void PrepareNewGame(){
        startDeck.clear();
        currentDeck.clear();

        // Every card is copied in, and then the central and car rooms are taken out, so neither
        // can be dealt at random. This leaves the car room off the grid.
        startDeck.addAll(CardsMap.values());
        CentralRoom = CardsMap.get(GameConstants.CentralRoom);
        startDeck.remove(CentralRoom);
        CarRoom = CardsMap.get(GameConstants.CarRoom);
        startDeck.remove(CarRoom);
        ClearCurrentOpenedRoomCoords();

        Collections.shuffle(startDeck);

        // Clears what the previous game left on these shared Room objects before each gets a new
        // token for its type.
        for (Room r:startDeck){
            r.setOpened(false);
            r.setBombpassage(-1);
            r.setExitpassage(-1);
            r.setWhistleToken(null);
            r.setSecretpassageToken(null);
            r.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(r.getType()));
        }
        // The central room is not in the start deck, so the loop above does not reset it.
        ClearCentralRoom();

        // 5x5 grid with the central room in the middle
        for (int i=0; i<5;i++)
            for (int j=0; j<5; j++){
                // Example: the 25 cells take the central room at (2,2) plus 24 drawn rooms, so the
                // start deck must still hold a room at each of the 24 draws.
                Room room;
                if (i==2 && j==2)
                    room = getInstance().CentralRoom;
                else
                    room = getInstance().GetRandomRoomFromStartDeck();
                // For the central room the remove finds nothing and the room is only added. Every
                // other room leaves the start deck, so it cannot be drawn twice.
                getInstance().MoveFromStartToCurrentDeck(room);
                room.setGridX(i);
                room.setGridY(j);
            }

    }

    /**
     * The central room is not in the start deck but can carry the same leftovers as its rooms.
     */
    private void ClearCentralRoom(){
        CentralRoom.setBombpassage(-1);
        CentralRoom.setExitpassage(-1);
        CentralRoom.setWhistleToken(null);
        CentralRoom.setSecretpassageToken(null);
    }

    /**
     * Same deal as PrepareNewGame, but three evidence rooms are pinned next to the centre before
     * the rest of the grid is filled.
     */
    public void PrepareTestGame(){
        startDeck.clear();
        currentDeck.clear();

        startDeck.addAll(CardsMap.values());
        CentralRoom = CardsMap.get(GameConstants.CentralRoom);
        startDeck.remove(CentralRoom);
        CarRoom = CardsMap.get(GameConstants.CarRoom);
        startDeck.remove(CarRoom);

        Collections.shuffle(startDeck);

        for (Room r:startDeck){
            r.setOpened(false);
            r.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(r.getType()));
        }

        //mock for testing gameplay
        ArrayList<Room> testedRooms = new ArrayList<Room>();
        // This search reads the tokens assigned just above, so it must come after that loop. The
        // result is used without a null check.
        Room testedRoom = getInstance().GetRoomByTokenParams(RoomType.Evidence, EvidenceType.taintedevidence);
        testedRoom.setGridX(2);
        testedRoom.setGridY(1);
        testedRooms.add(testedRoom);

        Room testedRoom1 = getInstance().GetRoomByTokenParams(RoomType.Evidence, EvidenceType.alibi);
        testedRoom1.setGridX(2);
        testedRoom1.setGridY(3);
        testedRooms.add(testedRoom1);

        Room testedRoom2= getInstance().GetRoomByTokenParams(RoomType.Evidence, EvidenceType.alibi);
        testedRoom2.setGridX(3);
        testedRoom2.setGridY(2);
        testedRooms.add(testedRoom2);

        // Moving the pinned rooms first takes them out of the start deck, so the random fill
        // cannot pick them again.
        for (Room troom:testedRooms){
            getInstance().MoveFromStartToCurrentDeck(troom);
        }

        // Cells held by pinned rooms are skipped. With (2,1), (2,3) and (3,2) pinned, the loop
        // fills the other 22 cells, including the centre.
        for (int i=0; i<5;i++)
            for (int j=0; j<5; j++) {

                boolean thisistestedroom = false;
                for (Room troom : testedRooms) {
                    if (troom.getGridX() == i && troom.getGridY() == j) {
                        thisistestedroom = true;
                        break;
                    }
                }

                if (!thisistestedroom) {
                    Room room;
                    if (i == 2 && j == 2)
                        room = getInstance().CentralRoom;
                    else
                        room = getInstance().GetRandomRoomFromStartDeck();
                    getInstance().MoveFromStartToCurrentDeck(room);
                    room.setGridX(i);
                    room.setGridY(j);
                }
            }

    }


    /**
     * Pins seven rooms, chosen by card id, to fixed cells, each with a token requested by name,
     * and then fills the rest at random.
     */
    public void PrepareTestGame2(){

        startDeck.clear();
        currentDeck.clear();

        startDeck.addAll(CardsMap.values());
        CentralRoom = CardsMap.get(GameConstants.CentralRoom);
        startDeck.remove(CentralRoom);
        CarRoom = CardsMap.get(GameConstants.CarRoom);
        startDeck.remove(CarRoom);

        Collections.shuffle(startDeck);

        for (Room r:startDeck){
            r.setOpened(false);
        }

        //mock for testing gameplay
        ArrayList<Room> testedRooms = new ArrayList<Room>();

        Room t21 = CardsMap.get("tile15");
        t21.setGridX(2);
        t21.setGridY(1);
        t21.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t21.getType(), "taintedevidence"));
        testedRooms.add(t21);

        Room t23 = CardsMap.get("tile6");
        t23.setGridX(2);
        t23.setGridY(3);
        t23.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t23.getType(), "alibi1"));
        testedRooms.add(t23);

        Room t32 = CardsMap.get("tile2");
        t32.setGridX(3);
        t32.setGridY(2);
        t32.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t32.getType(), "informant"));
        testedRooms.add(t32);

        Room t12 = CardsMap.get("tile5");
        t12.setGridX(1);
        t12.setGridY(2);
        t12.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t12.getType(), "alibi"));
        testedRooms.add(t12);

        Room t24 = CardsMap.get("tile14");
        t24.setGridX(2);
        t24.setGridY(4);
        t24.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t24.getType(), "suephlaye"));
        testedRooms.add(t24);

        Room t14 = CardsMap.get("tile16");
        t14.setGridX(1);
        t14.setGridY(4);
        t14.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t14.getType(), "notimetolose"));
        testedRooms.add(t14);

        Room t13 = CardsMap.get("tile4");
        t13.setGridX(1);
        t13.setGridY(3);
        t13.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t13.getType(), "majorpayne"));
        testedRooms.add(t13);


        // Pinned rooms are skipped so that a random draw does not overwrite the named token they
        // already hold.
        for (Room r:startDeck){
            if (!testedRooms.contains(r))
                r.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(r.getType()));
        }

        for (Room troom:testedRooms){
            getInstance().MoveFromStartToCurrentDeck(troom);
        }

        for (int i=0; i<5;i++)
            for (int j=0; j<5; j++) {

                boolean thisistestedroom = false;
                for (Room troom : testedRooms) {
                    if (troom.getGridX() == i && troom.getGridY() == j) {
                        thisistestedroom = true;
                        break;
                    }
                }

                if (!thisistestedroom) {
                    Room room;
                    if (i == 2 && j == 2)
                        room = getInstance().CentralRoom;
                    else
                        room = getInstance().GetRandomRoomFromStartDeck();
                    getInstance().MoveFromStartToCurrentDeck(room);
                    room.setGridX(i);
                    room.setGridY(j);
                }
            }

    }


    /**
     * Linear search of the placed rooms; returns the first room at that cell, or null if none is
     * there.
     */
    public Room getRoomByGridCoordinate(int gridX, int gridY) {
        Room res = null;
        for (Room room: currentDeck){
            if (room.getGridX() == gridX && room.getGridY() == gridY){
                res = room;
                break;
            }
        }
        return res;
    }

    /**
     * Searches only the start deck and matches both token type and evidence type. It returns the
     * first match, or null.
     */
    private Room GetRoomByTokenParams(RoomType rtype, EvidenceType evidencetype){
        Room res = null;
        for (Room room:startDeck){
            if (room.getToken()!= null && room.getToken().getType() == rtype
                    && room.getToken().getEvidenceType() == evidencetype)
            {
                res = room;
                break;
            }
        }
        return res;
    }

    /**
     * Searches only the placed rooms and matches the token type and the exact token name.
     */
    public Room GetCurrentRoomByTokenParams(RoomType rtype, String name){
        Room res = null;
        for (Room room:currentDeck){
            if (room.getToken()!= null && room.getToken().getType() == rtype
                    && room.getToken().getName().equals(name))
            {
                res = room;
                break;
            }
        }
        return res;
    }

    /**
     * Map keys are card ids such as the tile names and the GameConstants keys.
     */
    private void GenerateDefaultCardsMap(){
        // Reads from the app's internal files, so this runs only once libGDX has set up Gdx.files.
        FileHandle handle = Gdx.files.internal("Data/rooms.json");
        String fileContent = handle.readString();
        Json json = new Json();
        CardsMap = json.fromJson(HashMap.class, fileContent);
    }

    /**
     * Picks a room without removing it, so the caller must pass it to MoveFromStartToCurrentDeck
     * to avoid drawing it twice.
     */
    public Room GetRandomRoomFromStartDeck(){
        int i = Assets.randomGenerator.nextInt(startDeck.size());
        return startDeck.get(i);
    }

    /**
     * Room does not override equals, so remove matches the very same object, and a room that is
     * not in the start deck is simply added.
     */
    public void MoveFromStartToCurrentDeck(Room room){
        startDeck.remove(room);
        currentDeck.add(room);
    }

    /**
     * Later getInstance calls return rm. The prepare methods move rooms through getInstance(), so
     * they should be called on the current instance.
     */
    public static void SetInstance(RoomManager rm){
        ourInstance = rm;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<Room> getCurrentDeck() {
        return currentDeck;
    }

    /**
     * Adds up each room's count. Example: three live suspect rooms, one of which also holds an
     * unrevealed whistle token, give 4.
     */
    public int GetLiveSuspects(){
        int res = 0;
        for (Room r:currentDeck)
            res+=r.GetLiveSuspectsNumber();
        return res;
    }

    /**
     * Stores each suspect's eliminated flag on its token as a side effect, then returns the
     * suspect tokens of the placed rooms.
     */
    public ArrayList<Token> getSuspectTokensWithSetEliminated() {
        ArrayList<Token> res = new ArrayList<Token>();
        for (Room r:currentDeck){
            if (r.getToken()!=null && r.getToken().getType() == RoomType.Suspect){
                r.getToken().setEliminated(r.SuspectEliminated());
                res.add(r.getToken());
            }
        }
        if (UserParams.getInstance().getWhistleSuspect()!=null) {
            Token whistleToken = UserParams.getInstance().getWhistleSuspect();
            // Unlike a room suspect, the whistle suspect counts as eliminated once it is revealed,
            // even if no room is opened.
            whistleToken.setEliminated(whistleToken.eliminatedByAlibi() | whistleToken.isRevealed());
            res.add(UserParams.getInstance().getWhistleSuspect());
        }
        return res;
    }

    /**
     * Records the room's current grid cell, so its coordinates must be set before this call.
     */
    public void AddOpenedRoomToOpenList(Room room){
        openedRoomCoords.add(new IntVector2(room.getGridX(), room.getGridY()));
    }
    public void ClearCurrentOpenedRoomCoords(){
        openedRoomCoords.clear();
    }

    public ArrayList<IntVector2> getOpenedRoomCoords() {
        return openedRoomCoords;
    }


    /**
     * Clears leftovers as PrepareNewGame does, then pins nine rooms with named tokens to build a
     * fixed tutorial layout around the centre.
     */
    public void PrepareTutorialGame(){
        startDeck.clear();
        currentDeck.clear();

        startDeck.addAll(CardsMap.values());
        CentralRoom = CardsMap.get(GameConstants.CentralRoom);
        startDeck.remove(CentralRoom);
        CarRoom = CardsMap.get(GameConstants.CarRoom);
        startDeck.remove(CarRoom);

        Collections.shuffle(startDeck);

        for (Room r:startDeck){
            r.setOpened(false);
            r.setBombpassage(-1);
            r.setExitpassage(-1);
            r.setWhistleToken(null);
            r.setSecretpassageToken(null);
        }

        ClearCentralRoom();

        ClearCurrentOpenedRoomCoords();
        for (Room r:startDeck){
            r.setOpened(false);
        }
        // fixed tutorial layout
        ArrayList<Room> testedRooms = new ArrayList<Room>();

        Room t23 = CardsMap.get("tile15");
        t23.setGridX(2);
        t23.setGridY(3);
        t23.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t23.getType(), "updown"));
        testedRooms.add(t23);

        Room t21 = CardsMap.get("tile7");
        t21.setGridX(2);
        t21.setGridY(1);
        t21.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t21.getType(), "mortyvicar"));
        testedRooms.add(t21);

        Room t32 = CardsMap.get("tile2");
        t32.setGridX(3);
        t32.setGridY(2);
        t32.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t32.getType(), "informant"));
        testedRooms.add(t32);

        Room t12 = CardsMap.get("tile9");
        t12.setGridX(1);
        t12.setGridY(2);
        t12.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t12.getType(), "bomb"));
        testedRooms.add(t12);

        Room t24 = CardsMap.get("tile14");
        t24.setGridX(2);
        t24.setGridY(4);
        t24.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t24.getType(), "suephlaye"));
        testedRooms.add(t24);

        Room t14 = CardsMap.get("tile16");
        t14.setGridX(1);
        t14.setGridY(4);
        t14.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t14.getType(), "notimetolose"));
        testedRooms.add(t14);


        Room t03 = CardsMap.get("tile22");
        t03.setGridX(0);
        t03.setGridY(3);
        t03.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t03.getType(), "teresagreen"));
        testedRooms.add(t03);

        Room t04 = CardsMap.get("tile5");
        t04.setGridX(0);
        t04.setGridY(4);
        t04.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t04.getType(), "alibi"));
        testedRooms.add(t04);


        Room t13 = CardsMap.get("tile4");
        t13.setGridX(1);
        t13.setGridY(3);
        t13.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(t13.getType(), "majorpayne"));
        testedRooms.add(t13);


        // Only unpinned rooms draw a random token, so the named ones stay in place.
        for (Room r:startDeck){
            if (!testedRooms.contains(r))
                r.setToken(TokenManager.getInstance().GetTokenForRoomAndRemoveIt(r.getType()));
        }

        for (Room troom:testedRooms){
            getInstance().MoveFromStartToCurrentDeck(troom);
        }

        // Skips the nine pinned cells and fills the other 16, including the centre at (2,2).
        for (int i=0; i<5;i++)
            for (int j=0; j<5; j++) {

                boolean thisistestedroom = false;
                for (Room troom : testedRooms) {
                    if (troom.getGridX() == i && troom.getGridY() == j) {
                        thisistestedroom = true;
                        break;
                    }
                }

                if (!thisistestedroom) {
                    Room room;
                    if (i == 2 && j == 2)
                        room = getInstance().CentralRoom;
                    else
                        room = getInstance().GetRandomRoomFromStartDeck();
                    getInstance().MoveFromStartToCurrentDeck(room);
                    room.setGridX(i);
                    room.setGridY(j);
                }
            }

    }
}
