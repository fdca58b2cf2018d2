/*
 * Combination that never matches; its bounds, value and type keep default values.
 */
package cyleren.and.housearrest.model.dice;

import java.util.ArrayList;

public class FakeCombination extends DiceCombination {
    public FakeCombination() {
    }

    public boolean SatisfieTheConditions(ArrayList<Integer> Dices) {
        return false;
    }
}
