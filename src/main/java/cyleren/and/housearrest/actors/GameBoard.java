/*
 * Keeps the 5x5 grid of room actors in one scene2d group and answers board questions about
 * Inspector Moss's cell, opened rooms, tokens and chosen rooms. initializeGameBoard builds or
 * reuses a RoomActor for each room of the current deck and adds it as a child at its grid cell.
 * The phase methods then walk the RoomActors array or the group's children to attach listeners for
 * moving, bombs, switching, secret passages and exits. RemoveRoomListeners and its variants strip
 * those listeners again. Most loops call methods on every one of the 25 cells, so they rely on
 * initializeGameBoard having filled the whole grid first.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.logic.ExitWayLogic;
import cyleren.and.housearrest.model.logic.RoomWay;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.IntVector2;
import cyleren.and.housearrest.tools.audio.AudioManager;
import cyleren.and.housearrest.tools.audio.AudioObserver;

public class GameBoard extends Group {

    /**
     * Width and height of the board in cells; RoomActors is BoardSize by BoardSize, and
     * getRoomByCoord accepts only 0..BoardSize-1 on each axis.
     */
    public static final int BoardSize = 5;

    /**
     * Created eagerly, and the constructor is private, so every caller shares this one board and
     * its cached room actors.
     */
    private static GameBoard ourInstance = new GameBoard();

    public static GameBoard getInstance() {
        return ourInstance;
    }

    /**
     * Indexed [gridX][gridY]. Entries survive later initializeGameBoard calls, so a cell's actor
     * is reused for each new game instead of being recreated.
     */
    private RoomActor[][] RoomActors;

    private GameBoard() {
        RoomActors = new RoomActor[BoardSize][BoardSize];
        setY(2.1f);
        setX(0);
    }

    public void initializeGameBoard() {
        // Removes every child the group holds, including actors added from outside such as the
        // MossActor, so each room is added back exactly once by SetPositionOnGrid.
        clear();
        GameActors.resetBoardActors();
        AudioManager.getInstance().PlayBackgroundMusic(AudioObserver.AudioTypeEvent.MUS_GAME);

        for (Room room : RoomManager.getInstance().getCurrentDeck()) {
            RoomActor roomActor;
            int x = room.getGridX();
            int y = room.getGridY();
            // On the first game the cell gets a new actor. Later games reuse the cached one,
            // dropping its custom children and pointing it at the new Room.
            if (RoomActors[x][y] == null) {
                roomActor = new RoomActor(room);
                RoomActors[x][y] = roomActor;
            } else {
                roomActor = RoomActors[x][y];
                roomActor.ClearCustomChildren();
                RoomActors[x][y].setRoom(room);
            }
            SetPositionOnGrid(roomActor, x, y);
        }
    }

    /**
     * Puts every cell back to idle: not chosen, scale 1, no actions on the room or its token, and
     * no listeners. This is how a phase that attached tap listeners is ended.
     */
    public void RemoveRoomListeners() {
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor ra = RoomActors[i][j];
                ra.setChosed(false);
                ra.getTokenActor().clearActions();
                ra.setScale(1);
                ra.clearActions();
                ra.clearListeners();
            }
    }

    /**
     * A lighter reset than RemoveRoomListeners. It clears selection and token actions and
     * refreshes children, but keeps listeners and the room's own actions and scale.
     */
    public void RemoveRoomActions() {
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor ra = RoomActors[i][j];
                ra.setChosed(false);
                ra.UpdateChildrens();
                ra.getTokenActor().clearActions();
            }
    }

    /**
     * Places the actor by grid cell relative to the board group; for example cell (2,3) lands at
     * (2*RoomSize, 3*RoomSize). The actor is also turned to its room's stored rotation.
     */
    private void SetPositionOnGrid(RoomActor roomActor, int i, int j) {
        addActor(roomActor);
        roomActor.setPosition(i * Size.RoomSize, j * Size.RoomSize);
        roomActor.setRotation(roomActor.getRoom().getRotation());
        roomActor.UpdateChildrens();
    }

    public void addRotateListenerToAdjancedRoom(ArrayList<RoomActor> actorList){
        for (RoomActor ra : actorList)
            ra.addListener(ConstantListeners.RotateRoomActorListener);
    }

    /**
     * Returns null for off-board coordinates such as (5,0) or (-1,2). Neighbour lookups rely on
     * this to skip edges that lead off the grid.
     */
    public RoomActor getRoomByCoord(int x, int y){
        if((x < BoardSize) && (x >= 0) && (y < BoardSize) && (y >= 0)){
            return RoomActors[x][y];
        }
        return null;
    }

    public RoomActor GetInspectorMossRoomActor(){
        return getRoomByCoord(InspectorMoss.getInstance().getGridX(),
                            InspectorMoss.getInstance().getGridY());
    }

    /**
     * True as soon as any room behind a door of Moss's room is still closed. The neighbour's own
     * passages are not checked, so a door on Moss's side alone is enough.
     */
    public boolean HaveUnopenedRooms() {
        ArrayList<RoomActor> teklist = GetOneSideConnectedAdjancedRoomsToInspectorMoss();
        for (RoomActor ra : teklist) {
            if  (!ra.getRoom().isOpened()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<RoomActor> GetUnopenedOneSideConnectedAdjancedRoomsToInspectorMoss() {
        ArrayList<RoomActor> adjanced = GetOneSideConnectedAdjancedRoomsToInspectorMoss();
        ArrayList<RoomActor> reslist = new ArrayList<RoomActor>();

        for (RoomActor a  : adjanced) {
            if (!a.getRoom().isOpened())
                reslist.add(a);
        }
        return reslist;
    }

    /**
     * A neighbour counts only when Moss's room has a passage on edge i, the neighbour lies on the
     * board and is opened, and it has a passage on the opposite edge. Example: a door on edge i
     * leads to cell (x+dX[i], y+dY[i]), and that room's passages[oppositEdge[i]] must be above
     * zero.
     */
    public ArrayList<RoomActor> GetConnectedAdjancedRoomsToInspectorMoss() {
        int x = InspectorMoss.getInstance().getGridX();
        int y = InspectorMoss.getInstance().getGridY();
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();

        // Moss's cell is assumed to be on the board; an off-board position would make
        // getRoomByCoord return null here.
        int[] mossPassages = getRoomByCoord(x, y).getCurrentRoomPassages();
        for (int i = 0; i < 4; i++) {
            if (mossPassages[i] != 0) {
                int dx = GameConstants.dX[i];
                int dy = GameConstants.dY[i];

                int roomx = x + dx;
                int roomy = y + dy;

                RoomActor roomactor = getRoomByCoord(roomx, roomy);
                if ((roomactor != null) && (roomactor.getRoom().isOpened())) {
                    int[] neighbourPassages = roomactor.getCurrentRoomPassages();

                    int oppositeEdge = GameConstants.oppositEdge[i];
                    if (neighbourPassages[oppositeEdge] > 0){
                        res.add(roomactor);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Walks the same four edges as GetConnectedAdjancedRoomsToInspectorMoss, but keeps every
     * on-board neighbour behind a door of Moss's room. It does not care whether the neighbour is
     * opened or has a matching door.
     */
    public ArrayList<RoomActor> GetOneSideConnectedAdjancedRoomsToInspectorMoss() {
        RoomActor mossRoom = GameBoard.getInstance().GetInspectorMossRoomActor();
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();

        int[] mossPassages = mossRoom.getCurrentRoomPassages();
        for (int i = 0; i < 4; i++) {
            if (mossPassages[i] != 0) {
                int dx = GameConstants.dX[i];
                int dy = GameConstants.dY[i];
                int roomx = mossRoom.getRoom().getGridX() + dx;
                int roomy = mossRoom.getRoom().getGridY() + dy;

                RoomActor roomactor = getRoomByCoord(roomx, roomy);
                if (roomactor != null)
                    res.add(roomactor);
            }
        }
        return res;
    }

    public void openRooms(ArrayList<RoomActor> actorList){
        for (RoomActor actor : actorList)
            actor.SetOpen(true);
    }

    public void openAllRooms() {
        for (Actor a : getChildren()) {
            if (a instanceof RoomActor)
                ((RoomActor) a).SetOpen(true);
        }
    }

    public void Show() {
        twod.stage.addActor(GameBoard.getInstance());
    }

    //Все действия с комнатой
    public RoomActor GetRoomActorByToken(Token token) {

        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor actor = RoomActors[i][j];
                if ((actor.getRoom().getToken() == token) || (actor.getRoom().getSecretpassageToken() == token) ||
                        (actor.getRoom().getWhistleToken() == token))
                    return actor;
            }
        return null;
    }

    /**
     * Only fully connected, opened neighbours get the normal-door move listener.
     */
    public void AddMoveToAdjancedRoomListener() {
        ArrayList<RoomActor> teklist = GetConnectedAdjancedRoomsToInspectorMoss();
        for (RoomActor a : teklist) {
            a.addListener(ConstantListeners.MoveThroughNormalDoor);
        }
    }

    /**
     * Runs only when Moss's own room offers a hidden path, through a nonzero secret dice value or
     * a revealed passage token. Every other opened room with a hidden entry then becomes a target.
     * The listener count check sees listeners attached earlier in the same phase, such as those
     * from AddMoveToAdjancedRoomListener, so the order of these calls decides which listener a
     * room ends up with.
     */
    public void AddMoveThroughHiddenPathListener(){
        RoomActor MossRA = GetInspectorMossRoomActor();
        if ((MossRA.getRoom().getSecretDice() != 0) || (MossRA.HaveRevealedSecretPassageToken())) {
            ArrayList<RoomActor> openRAwithSecretEntry = GetOpenedRoomActorsWithHiddenPath();
            //Добавляем перемещение на открытые секретные ходы.
            for (RoomActor roomActor : openRAwithSecretEntry){
                if (MossRA != roomActor){
                    if(roomActor.getListeners().size == 0)
                        roomActor.addListener(ConstantListeners.MoveThroughSecretEntry);
                    else {
                        //Если уже есть бросок, то надо его тап листенер удалить.
                        roomActor.clearListeners();
                        // A room reachable both ways gets a single listener that lets the player
                        // choose the kind of move.
                        roomActor.addListener(ConstantListeners.ChooseKindOfMove);
                    }
                }
            }
        }
    }

    /**
     * Collects opened rooms that have a positive secret dice value or a revealed secret-passage
     * token, in [i][j] order.
     */
    public ArrayList<RoomActor> GetOpenedRoomActorsWithHiddenPath(){
        ArrayList<RoomActor> RoomsWithHiddenEntry = new ArrayList<RoomActor>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.getRoom().isOpened()){
                    if((tekactor.getRoom().getSecretDice() > 0) || (tekactor.HaveRevealedSecretPassageToken()))
                    RoomsWithHiddenEntry.add(tekactor);
                }
            }
        return RoomsWithHiddenEntry;
    }

    /**
     * Every opened room becomes a bomb target; distance from Moss is not checked.
     */
    public void AddChooseRoomForBombExplosion() {
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.getRoom().isOpened()){
                    tekactor.addListener(ConstantListeners.RoomForBombExplosionActivated);
                }
            }
    }

    /**
     * bombposition is an edge index 0..3 into dX/dY. The result is null when the neighbour on that
     * edge would fall off the board.
     */
    public RoomActor GetRoomActorNearRoom(RoomActor departure, Integer bombposition){
        int dx = GameConstants.dX[bombposition];
        int dy = GameConstants.dY[bombposition];
        return getRoomByCoord(departure.getRoom().getGridX() + dx,
                                                        departure.getRoom().getGridY() + dy);
    }

    /**
     * Marks opened rooms whose token type is Evidence. Their token gets a scaling action and the
     * room gets a listener for picking rooms to switch. GetChosedRoomNumber and GetChosedRooms
     * later read the chosen flags across the grid.
     */
    public void AddChooseRoomToSwitchListener() {
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.getRoom().isOpened() && (tekactor.getTokenType() == RoomType.Evidence)){
                    tekactor.getTokenActor().addAction(ConstantActions.ScaleToken());
                    tekactor.addListener(ConstantListeners.ChooseRoomsToSwitch);
                }
            }
    }

    /**
     * Counts chosen cells across the whole grid; 0 when nothing is selected.
     */
    public int GetChosedRoomNumber() {
        int res=0;
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.isChosed())
                    res++;
            }
        return res;
    }

    public ArrayList<RoomActor> GetChosedRooms() {
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.isChosed())
                    res.add(tekactor);
            }
        return res;
    }

    /**
     * Keeps rooms whose token is an arrow evidence token that is revealed and not tainted.
     */
    public ArrayList<RoomActor> GetRoomsWithRevealedEvidenceArrow(){
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if ((tekactor.getRoom().getToken() != null) && (tekactor.getRoom().getToken().isArrowEvidenceToken()) &&
                        (tekactor.getRoom().getToken().isRevealed()) && (!tekactor.getRoom().getToken().isTainted()))

                    res.add(tekactor);
            }
        return res;
    }

    /**
     * Keeps rooms whose token is a revealed suspect not yet eliminated by an alibi.
     */
    public ArrayList<RoomActor> getRoomsElimSuspectsByArrow(){
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if ((tekactor.getRoom().getToken() != null) && (tekactor.getRoom().getToken().getType() == RoomType.Suspect) &&
                        (tekactor.getRoom().getToken().isRevealed()) && (!tekactor.getRoom().getToken().eliminatedByAlibi()))
                    res.add(tekactor);
            }
        return res;
    }

    /**
     * Every room gets the listener, opened or not.
     */
    public void AddChooseRoomForSecretPassageToken() {
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                tekactor.addListener(ConstantListeners.ChooseRoomForPassageToken);
            }
    }

    public void ClearTokenListeners() {
        // Walks the group's children rather than the array, so only room actors currently on the
        // board are reset. Each token's listeners, scale and position inside its room are
        // restored.
        for (Actor a : getChildren()) {
            if (a instanceof RoomActor) {
                ((RoomActor) a).getTokenActor().ClearListenersAddShowTooltip();
                ((RoomActor) a).getTokenActor().setScale(1);
                ((RoomActor) a).getTokenActor().SetPositionInRoom();
            }
        }
    }

    /**
     * Works like RemoveRoomListeners but leaves the destination room untouched, and it does not
     * reset scale or the rooms' own actions.
     */
    public void RemoveRoomListenersWithExcteption(RoomActor destination) {
        for (Actor a : getChildren()) {
            if (a instanceof RoomActor) {
                RoomActor ra = ((RoomActor) a);
                if (ra != destination) {
                    ra.setChosed(false);
                    ra.getTokenActor().clearActions();
                    a.clearListeners();
                }
            }
        }
    }

    /**
     * Builds the list from the positions stored in UserParams, in their order. A stored position
     * off the board would add a null entry.
     */
    public ArrayList<RoomActor> GetUnopenedRoomActors() {
        ArrayList<RoomActor> res = new ArrayList<RoomActor>();
        for (IntVector2 v : UserParams.getInstance().getUnopenedRoomPositions()) {
            RoomActor ra = getRoomByCoord(v.getX(), v.getY());
            res.add(ra);
        }
        return res;
    }

    /**
     * Counts closed cells across all 25 positions.
     */
    public int GetUnopenedRooms() {
        int result = 0;

        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (!tekactor.getRoom().isOpened())
                    result++;
            }
        return result;
    }

    /**
     * Tokens must be of Evidence type, revealed, and not tainted evidence.
     */
    public ArrayList<Token> GetRevealedEvidenceTokens(){
        ArrayList<Token> result = new ArrayList<Token>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.getRoom().getToken() != null) {
                    Token t = tekactor.getRoom().getToken();
                    if ((t.getType() == RoomType.Evidence) && (t.isRevealed()) &&
                            (t.getEvidenceType() != EvidenceType.taintedevidence))
                        result.add(t);
                }
            }
        return result;
    }

    /**
     * The counterpart of GetRevealedEvidenceTokens: evidence that is still hidden, with tainted
     * evidence again left out.
     */
    public ArrayList<Token> GetNotRevealedEvidenceTokens(){
        ArrayList<Token> result = new ArrayList<Token>();
        for (int i=0; i< BoardSize; i++)
            for (int j=0; j< BoardSize; j++) {
                RoomActor tekactor = RoomActors[i][j];
                if (tekactor.getRoom().getToken() != null) {
                    Token t = tekactor.getRoom().getToken();
                    if ((t.getType() == RoomType.Evidence) && (!t.isRevealed()) &&
                            (t.getEvidenceType() != EvidenceType.taintedevidence))
                        result.add(t);
                }
            }
        return result;
    }

    public void AddChooseRoomForExit() {
        // Fills ExitWayLogic.roomWays, which the loop reads next, so this call must come first.
        ExitWayLogic.setExitWays();
        for (RoomWay rw : ExitWayLogic.roomWays){
            RoomActor ra = GameBoard.getInstance().getRoomByCoord(rw.getRoom().getGridX(), rw.getRoom().getGridY());
            ra.addAction(ConstantActions.ForeverScale());
            ra.addListener(ConstantListeners.ChooseRoomForExit);
        }
    }
}
