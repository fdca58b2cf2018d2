/*
 * A mutable pair of grid ints; set returns the same object for chaining, and the no-argument
 * constructor leaves both at 0.
 */
package cyleren.and.housearrest.tools;

/**
 * A board grid position; (-1, -1) marks none.
 */
public class IntVector2 {

    private int x;
    private int y;

    public IntVector2() {
    }

    public IntVector2(int x, int y) {
        set(x, y);
    }

    public IntVector2 set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
