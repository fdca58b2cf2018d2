/*
 * Base for dice combinations: subclasses fill the count bounds, value and type, and decide whether
 * a given list of results matches.
 */
package cyleren.and.housearrest.model.dice;

import java.util.ArrayList;

public abstract class DiceCombination {
    int Value;
    int minNumberOfDice;
    int maxNumberOfDice;
    CombinationType type;
    ArrayList<Integer> setOfDices;

    public int GetValue() {
        return Value;
    }

    public abstract boolean SatisfieTheConditions(ArrayList<Integer> Dices);
}
