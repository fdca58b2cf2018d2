package cyleren.and.housearrest.model;

/**
 * Inspector Moss's cell on the board. Only the two ints are written to a save.
 */
public class InspectorMoss {

    private static InspectorMoss instance;

    private int gridX = 2;
    private int gridY = 2;

    /**
     * Replaces the singleton, e.g. with one read from JSON; null makes the next getInstance()
     * build a fresh one.
     */
    public static void SetInstance(InspectorMoss moss) {
        instance = moss;
    }

    public static InspectorMoss getInstance() {
        if (instance == null)
            instance = new InspectorMoss();
        return instance;
    }

    /**
     * A new game starts in the central room.
     */
    public void SetNewGamePosition() {
        gridX = 2;
        gridY = 2;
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
}
