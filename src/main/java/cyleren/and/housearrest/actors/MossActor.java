/*
 * Draws Inspector Moss as a sprite half a unit square and places it on the board at the grid cell
 * stored in the InspectorMoss model. MovedToRoom only updates the model coordinates.
 * moveToPosition must follow to attach the actor to the GameBoard group and put it on screen.
 * mossMoved is a static flag that this code only stores and returns.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.resource.Assets;

public class MossActor extends Actor{

    private static MossActor instance;

    public static MossActor getInstance() {
        if (instance == null)
            instance = new MossActor();
        return instance;
    }

    private static boolean mossMoved = false;
    public static float borderMoss = 0.25f;
    public static float sizeMoss = 0.5f;

    public MossActor() {
        setWidth(sizeMoss);
        setHeight(sizeMoss);
        // getX() is still 0 here, so the origin is (0.25, 0.25), the sprite's centre, and rotation
        // pivots about it.
        setOriginX(getX() + getWidth() / 2f);
        setOriginY(getY() + getHeight() / 2f);
    }

    public static boolean isMossMoved() {
        return mossMoved;
    }

    public static void setMossMoved(boolean mossMoved) {
        MossActor.mossMoved = mossMoved;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(Assets.atSuspects.findRegion("inspectormoss"), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    /**
     * Changes only the model's grid coordinates; nothing moves on screen until moveToPosition
     * runs.
     */
    public static void MovedToRoom(RoomActor destination){
        InspectorMoss.getInstance().setGridX(destination.getRoom().getGridX());
        InspectorMoss.getInstance().setGridY(destination.getRoom().getGridY());
    }

    public void moveToPosition(){
        setVisible(true);
        RoomActor ra = GameBoard.getInstance().getRoomByCoord(InspectorMoss.getInstance().getGridX(),
                InspectorMoss.getInstance().getGridY());
        // Re-adds the actor because initializeGameBoard clears all board children; toFront then
        // draws it above the rooms.
        GameBoard.getInstance().addActor(this);
        toFront();
        // Offsets the sprite borderMoss from the room's lower-left corner on both axes.
        setPosition(ra.getX() + borderMoss, ra.getY() + borderMoss);
    }
}
