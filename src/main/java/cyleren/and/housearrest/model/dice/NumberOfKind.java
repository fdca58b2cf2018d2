/*
 * Matches when the dice count is within bounds and every result equals one target face, with sixes
 * standing in for any face.
 */
package cyleren.and.housearrest.model.dice;

import java.util.ArrayList;

public class NumberOfKind extends DiceCombination {

    public NumberOfKind(int minNumberD, int maxNumberD, int v) {
        this.type = CombinationType.NumberOfKind;
        this.minNumberOfDice = minNumberD;
        this.maxNumberOfDice = maxNumberD;
        this.Value = v;
        this.setOfDices = new ArrayList<Integer>();
    }

    @Override
    public boolean SatisfieTheConditions(ArrayList<Integer> Dices) {
        boolean result = false;
        if (Dices.size() < minNumberOfDice) {
            return result;
        }
        if (Dices.size() > maxNumberOfDice) {
            return result;
        }
        int correctValue = GetCorrectValue(Dices);
        for (Integer res : Dices) {
            if ((res != 6) && (res != correctValue)) {
                return result;
            }
        }
        // The matched results are copied only on success, so a failed check leaves the previous
        // set in place.
        setOfDices.clear();
        setOfDices.addAll(Dices);
        return true;
    }

    /**
     * Value 0 means any face: the target becomes the first non-six, or 6 if all are sixes, so 6,
     * 4, 6 targets 4 and passes.
     */
    private int GetCorrectValue(ArrayList<Integer> Dices) {
        int value;
        if (Value == 0) {
            value = 6;
            for (Integer v : Dices) {
                if (v == 6) {
                    continue;
                } else {
                    value = v;
                    break;
                }
            }
        } else {
            value = Value;
        }
        return value;
    }

    public int GetMinNumberOfDice() {
        return minNumberOfDice;
    }
}
