/*
 * Matches when the dice count and every result lie within inclusive bounds; unlike the other
 * combinations it sets no type, Value or set of dice.
 */
package cyleren.and.housearrest.model.dice;

import java.util.ArrayList;

public class Range extends DiceCombination {

     public Range(int minNumberD, int maxNumberD, int minV, int maxV) {
        this.minNumberOfDice = minNumberD;
        this.maxNumberOfDice = maxNumberD;
        this.minValue = minV;
        this.maxValue = maxV;
    }

    int minValue;
    int maxValue;

    /**
     * An empty list passes the value loop, so it matches whenever minNumberOfDice is zero or less.
     */
    public boolean SatisfieTheConditions(ArrayList<Integer> Dices) {
        boolean result = false;
        if (Dices.size() > maxNumberOfDice) {
            return result;
        }
        if (Dices.size() < minNumberOfDice) {
            return result;
        }
        for (Integer d : Dices) {
            if (d > maxValue || d < minValue) {
                return result;
            }
        }
        return true;
    }

}
