/*
 * Holds the eight dice of a roll in a replaceable singleton and answers rule questions about them.
 * A die counts as free until it is marked used. Held dice are the player's selection, which
 * getDiceArrayList hands to combination checks. A six acts as a wildcard when dice are counted or
 * spent. Initialize must run before any method that walks the dice, because the constructor leaves
 * every slot null.
 */
package cyleren.and.housearrest.model.dice;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

import cyleren.and.housearrest.model.Path;

public class DiceManager implements Json.Serializable {
    private static DiceManager ourInstance = new DiceManager();
    private Dice[] dices;

     public static DiceManager getInstance() {
        return ourInstance;
    }

    /**
     * Entry i of d presets die i; dice past d.length keep their preset, and more than eight
     * entries overflow the array.
     */
    public void setPregeneratedDices(int[] d) {
        for (int i = 0; i < d.length; i++) {
            Dice dice = dices[i];
            dice.setPregeneratedResult(d[i]);
        }
    }

    private DiceManager() {
        dices = new Dice[8];
    }

    public void PrepareForRollDice1() {
        for ( Dice tekdice : dices) {
            tekdice.setUsed(false);
            tekdice.setHold(false);
        }
    }

    public Dice GetDiceByIndex(int index) {
        return dices[index];
    }

    /**
     * Slots that are already filled, for example by JSON reading, are kept. Empty slots 0 to 6 get
     * normal dice and slot 7 a red one, then every preset is reset to -1.
     */
    public void Initialize() {
        for (int i = 0; i < 8; i++) {
            Dice tekdice = dices[i];
            if (tekdice == null) {
                if (i < 7) {
                    tekdice = new Dice(Dice.normalDiceColor);
                } else {
                    tekdice = new Dice(Color.RED);
                }
            }
            dices[i] = tekdice;
        }
        setMinusPregeneratedDices();
    }

    /**
     * writeFields serialises the instance fields, so only the dice array is stored and the static
     * instance never is.
     */
    @Override
    public void write(Json json) {
        json.writeFields(this);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        json.readFields(this, jsonData);
    }

    public void SetDicesMinusResult() {
        for (Dice tekdice : dices) {
            tekdice.setResult(-1);
        }
    }

    public static void SetInstance(DiceManager manager) {
        ourInstance = manager;
    }

    /**
     * Counts free dice showing destinationDice, plus free sixes as wildcards; free results 3, 3,
     * 6, 1 with destination 3 give 3.
     */
    public int GetNumber_ValueOrWildCard(int destinationDice) {
        int result = 0;
        for (Dice tekdice : dices) {
            if (!tekdice.isUsed()) {
                if (tekdice.getResult() == destinationDice) {
                    result++;
                }
                if (tekdice.getResult() == 6) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Marks dice used up to the path's cost, exact matches first and sixes only to fill the rest,
     * so wildcards are kept back. With cost 3, destination 2 and results 2, 6, 2, 6, both twos and
     * the first six are spent. If too few dice qualify, all that qualify are marked and the method
     * returns without signalling it.
     */
    public void UseDiceForBasicMovement(Path p) {
        int useddices = 0;
        for ( Dice tekdice : dices) {
            if (tekdice.isUsed()) {
                continue;
            }
            if (tekdice.getResult() != 6
                    && tekdice.getResult() == p.getDestinationDice()) {
                tekdice.setUsed(true);
                useddices++;
                if (useddices == p.getDiceCost()) {
                    return;
                }
            }
        }
        for ( Dice tekdice : dices) {
            if (tekdice.isUsed()) {
                continue;
            }
            if (tekdice.getResult() == 6) {
                tekdice.setUsed(true);
                useddices++;
                if (useddices == p.getDiceCost()) {
                    break;
                }
            }
        }
    }

    public int GetNumberUnusedDice() {
        int useddiceNumber = 0;
        for (Dice tekdice : dices) {
            if (tekdice.isUsed()) {
                useddiceNumber++;
            }
        }
        return dices.length - useddiceNumber;
    }

    public void RemoveHold() {
        for (Dice tekdice : dices) {
            tekdice.setHold(false);
        }
    }

    public ArrayList<Integer> getDiceArrayList() {
        ArrayList<Integer> res = new ArrayList<Integer>();
        for (Dice tekdice : dices) {
            if (tekdice.isUsed() == false && tekdice.isHold()) {
                res.add(tekdice.getResult());
            }
        }
        return res;
    }

    /**
     * The non-short-circuit | still needs only one flag; the count reaches the array length only
     * when every die is held or used.
     */
    public boolean AllDiceUsedOrHoldedInThisTurn() {
        int count = 0;
        for (Dice dice : dices) {
            if (dice.isHold() | dice.isUsed()) {
                count++;
            }
        }
        return count >= dices.length;
    }

    /**
     * Sums the red die's face, plus one extra point for each used six among red and normal dice; a
     * red four plus two used normal sixes gives 6.
     */
    public int GetPassTimeNumber() {
        int res = 0;
        for (Dice tekdice : dices) {
            if (tekdice.getColor().equals(Color.RED)) {
                res += tekdice.getResult();
                if (tekdice.isUsed() && tekdice.getResult() == 6) {
                    res++;
                }
            }
            if (tekdice.getColor().equals(Dice.normalDiceColor)) {
                if (tekdice.isUsed() && tekdice.getResult() == 6) {
                    res++;
                }
            }
        }
        return res;
    }

    public void setMinusPregeneratedDices() {
        for ( Dice tekdice : dices) {
            tekdice.setPregeneratedResult(-1);
        }

    }
}
