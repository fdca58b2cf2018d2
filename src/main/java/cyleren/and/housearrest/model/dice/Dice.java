package cyleren.and.housearrest.model.dice;

import com.badlogic.gdx.graphics.Color;

/**
 * One die: its colour, its face (1 to 6, 0 or -1 for none), a pregenerated face (-1 for none),
 * and whether it is held, used or rolling.
 */
public class Dice {

    public static Color normalDiceColor = Color.WHITE;

    private Color color;
    private int result;
    private int pregeneratedResult = -1;
    private boolean hold;
    private boolean used;
    private boolean rolled;

    private Dice() {
    }

    public Dice(Color color) {
        this.color = new Color(color);
    }

    public Color getColor() {
        return color;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The face goes up by one and stays at 6 at most.
     */
    public void setResultPlusOne() {
        result = Math.min(result + 1, 6);
    }

    public int getPregeneratedResult() {
        return pregeneratedResult;
    }

    public void setPregeneratedResult(int pregeneratedResult) {
        this.pregeneratedResult = pregeneratedResult;
    }

    public boolean isHold() {
        return hold;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isRolled() {
        return rolled;
    }

    public void setRolled(boolean rolled) {
        this.rolled = rolled;
    }
}
