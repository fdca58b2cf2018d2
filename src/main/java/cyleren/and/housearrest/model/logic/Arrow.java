/*
 * Fires arrows from a room's evidence token along the board lines its passages open, and marks
 * unrevealed suspects on those lines. The token's evidence type picks an eight-direction mask,
 * which SetPassages rotates by the combined token and room rotation. setPathes then walks each
 * open direction to the board edge, collecting rooms into one path per open direction, in index
 * order. DrawAnimation and the elimination methods read those paths, so the room must be set and
 * the paths built first, as SetTokenAndFlyArrow does.
 */
package cyleren.and.housearrest.model.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import cyleren.and.housearrest.actors.ConstantActions;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;

public class Arrow {
    /**
     * Four orthogonal unit steps, with y decreasing at index 1.
     */
    public static final int dX[] = {1, 0, -1, 0};
    public static final int dY[] = {0, -1, 0, 1};

    public static final int diagonalDx[] = {1, -1, -1, 1};
    public static final int diagonalDy[] = {-1, -1, 1, 1};

    /**
     * Eight unit steps that start at +x and turn by -45 degrees per index, so index 2 is (0, -1)
     * and index 6 is (0, 1); the passage masks use the same indexing.
     */
    public static final int moveDx[] = new int[]{1, 1, 0, -1, -1, -1, 0, 1};
    public static final int moveDy[] = new int[]{0, -1, -1, -1, 0, 1, 1, 1};

    /**
     * Built when the class loads, so the tools texture atlas must be loaded before Arrow is first
     * used.
     */
    public static Arrow arrow1 = new Arrow();

    private final float arrowSize = 2;
    /**
     * One flag per move direction; each mask sets at most four, matching the four path lists and
     * arrow actors.
     */
    private final int upPassages[] = new int[]{0, 0, 0, 0, 0, 0, 1, 0};
    private final int updowlleftrightPassages[] = new int[]{1, 0, 1, 0, 1, 0, 1, 0};
    private final int updownPassages[] = new int[]{0, 0, 1, 0, 0, 0, 1, 0};

    private final int uprightPassages[] = new int[]{1, 0, 0, 0, 0, 0, 1, 0};

    private int[] passages, currentPassages;

    private float ArrowTime1 = 0.2f;

    private RoomActor roomActor;
    private ArrayList<RoomActor>[] pathes;
    public SimpleActor[] arrows;

    public Arrow() {
        pathes = new ArrayList[4];
        for (int i = 0; i < 4; i++) {
            pathes[i] = new ArrayList<RoomActor>();
        }
        SimpleActor arr;
        arrows = new SimpleActor[4];
        for (int i = 0; i < 4; i++) {
            arr = new SimpleActor(Assets.atTools.findRegion("arrow"));
            arr.setSize(Size.arrowSize, Size.arrowSize);
            arr.setOrigin(Size.arrowSize * 0.5f, Size.arrowSize * 0.5f);
            arrows[i] = arr;
        }
    }

    private void ClearPathes() {
        for (ArrayList<RoomActor> a : pathes) {
            a.clear();
        }
    }

    public void setPathes() {
        int movex, movey;
        ClearPathes();
        SetPassages();
        int currentPath = 0;
        int RoomX = getRoomActor().getRoom().getGridX();
        int RoomY = getRoomActor().getRoom().getGridY();
        for (int i = 0; i < 8; i++) {
            if (currentPassages[i] != 0) {
                ArrayList<RoomActor> tekpath = pathes[currentPath];
                // Steps outward one room at a time until leaving the board; a room on an edge
                // facing outward gets an empty path.
                for (int j = 1; j < GameBoard.BoardSize; j++) {
                    int dx = moveDx[i] * j;
                    int dy = moveDy[i] * j;
                    movex = RoomX + dx;
                    movey = RoomY + dy;
                    if (onTheBoard(movex, movey) == false) {
                        break;
                    }
                    RoomActor r = GameBoard.getInstance().getRoomByCoord(movex, movey);
                    tekpath.add(r);
                }
                // The path slot advances only for open directions, so path n belongs to the nth
                // open direction.
                currentPath++;
            }
        }
    }

    public void DrawAnimation() {
        int currentpath = 0;
        float x, y;

        Vector2 arrowPosition = new Vector2(1, 1);
        RoomActor ra = roomActor;
        // Offset that centres the arrow within a room.
        float border = (Size.RoomSize - Size.arrowSize) * 0.5f;

        arrowPosition.set(ra.getX() + border, ra.getY() + border);
        SimpleActor arrow;
        float arrowangle;
        for (int k = 0; k < currentPassages.length; k++) {
            if (currentPassages[k] != 0) {
                // The arrow angle matches the direction's angle in moveDx and moveDy.
                arrowangle = k * (-45);
                ArrayList<RoomActor> path = pathes[currentpath];
                // An empty path is skipped but still uses up its slot, which keeps the slots
                // aligned with setPathes.
                if (path.size() == 0) {
                    currentpath++;
                    continue;
                }
                arrow = arrows[currentpath];
                arrow.setRotation(arrowangle);
                arrow.setPosition(arrowPosition.x, arrowPosition.y);

                RoomActor destination = path.get(path.size() - 1);

                x = destination.getX() + border;
                y = destination.getY() + border;

                // The flight takes 0.2 s per room crossed, so speed stays constant; on arrival the
                // actor is taken off the stage and reused next time.
                float flyTime = ArrowTime1 * path.size();

                GameBoard.getInstance().addActor(arrow);
                arrow.toFront();

                arrow.addAction(Actions.sequence(Actions.moveTo(x, y, flyTime), Actions.removeActor()));

                currentpath++;
            }
        }
    }

    private boolean onTheBoard(int movex, int movey) {
        return (movex >= 0 && movex < GameBoard.BoardSize && movey >= 0 && movey < GameBoard.BoardSize);
    }

    public void SetPassages() {
        SetDefaultPassages();
        // Rotation is taken as a non-negative angle and truncated to 45-degree steps; 90 gives two
        // steps.
        float currentTokenRotation = Math.abs(roomActor.getTokenActor().getRotation() + getRoomActor().getRotation());
        int itRotation = (int) currentTokenRotation / 45;
        // Works on a copy so the shared default mask stays unchanged.
        currentPassages = passages.clone();
        int lastvalue = 0;
        // Each pass shifts the mask one index down with wraparound, turning every open direction
        // by +45 degrees. An up token (index 6) rotated 90 ends at index 4, which is (-1, 0).
        for (int i = 0; i < itRotation; i++) {
            for (int j = 0; j < currentPassages.length; j++) {
                if (j == 0) {
                    lastvalue = this.currentPassages[j];
                } else {
                    currentPassages[j - 1] = currentPassages[j];
                }
                if ((j == currentPassages.length - 1)) {
                    currentPassages[j] = lastvalue;
                }
            }
        }
    }

    private void SetDefaultPassages() {
        // Evidence types outside these four leave the mask chosen by the previous call.
        EvidenceType t = roomActor.getRoom().getToken().getEvidenceType();
        if ((t == EvidenceType.up)) {
            this.passages = upPassages;
        }
        if ((t == EvidenceType.updowlleftright)) {
            this.passages = updowlleftrightPassages;
        }
        if ((t == EvidenceType.updown)) {
            this.passages = updownPassages;
        }
        if ((t == EvidenceType.upright)) {
            this.passages = uprightPassages;
        }
    }

    public RoomActor getRoomActor() {
        return roomActor;
    }

    /**
     * Recomputes the passages at once, so the room must already hold an evidence token.
     */
    public void setRoomActor(RoomActor roomActor) {
        this.roomActor = roomActor;
        SetPassages();
    }

    private void EliminateSuspects() {
        for (ArrayList<RoomActor> p : pathes) {
            if (p.size() == 0) {
                continue;
            }
            for (RoomActor roomactor : p) {
                // Only unrevealed suspects are hit; a room holding the whistle token also triggers
                // the shared whistle suspect actor.
                if (roomactor.getTokenType() == RoomType.Suspect
                        && roomactor.getRoom().getToken().isRevealed() == false) {
                    roomactor.getTokenActor().addAction(ConstantActions.EliminateSuspect());
                }
                if (roomactor.getRoom().getWhistleToken() != null) {
                    GameActors.whistleSuspectToken.addAction(ConstantActions.EliminateSuspect());
                }
            }
        }

    }

    /**
     * Order matters: passages first, then paths, then elimination and animation, which both read
     * the paths just built.
     */
    public void SetTokenAndFlyArrow(RoomActor ra) {
        setRoomActor(ra);
        setPathes();
        EliminateSuspects();
        DrawAnimation();
    }

    public void SetTokenAndFlyArrowWithoutAnimation(RoomActor ra) {
        setRoomActor(ra);
        setPathes();
        EliminateSuspectsWithoutAnimation();
    }

    /**
     * Same selection as EliminateSuspects, but it reveals tokens and refreshes actors directly
     * instead of queuing actions.
     */
    private void EliminateSuspectsWithoutAnimation() {
        for (ArrayList<RoomActor> p : pathes) {
            if (p.size() == 0) {
                continue;
            }
            for (RoomActor roomactor : p) {
                if (roomactor.getTokenType() == RoomType.Suspect
                        && roomactor.getRoom().getToken().isRevealed() == false) {
                    roomactor.getRoom().getToken().setRevealed(true);
                    roomactor.UpdateChildrens();
                }
                if (roomactor.getRoom().getWhistleToken() != null) {
                    GameActors.whistleSuspectToken.GetToken().setRevealed(true);
                    GameActors.whistleSuspectToken.Update();
                }
            }
        }
    }
}
