/*
 * Checks whether the dice form a run of consecutive faces within the count bounds, with sixes
 * filling gaps as wildcards.
 */
package cyleren.and.housearrest.model.dice;

import java.util.ArrayList;
import java.util.Collections;

public class Straight extends DiceCombination {

    public Straight(int minNumberD, int maxNumberD, int v) {
        this.type = CombinationType.NumberOfKind;
        this.minNumberOfDice = minNumberD;
        this.maxNumberOfDice = maxNumberD;
        this.Value = v;
        this.setOfDices = new ArrayList<Integer>();
    }

    public int GetMinNumberOfDice() {
        return minNumberOfDice;
    }

    @Override
    public boolean SatisfieTheConditions(ArrayList<Integer> Dices) {
        boolean result = true;
        if (Dices.size() < minNumberOfDice) {
            result = false;
        } else if (Dices.size() > maxNumberOfDice) {
            result = false;
        } else {
            // Sixes are split off as wildcards and the other faces are sorted, then laid out from
            // the lowest face. Each position takes the next face if it continues the run,
            // otherwise a six, otherwise the next face anyway. The final loop accepts only a run
            // where each entry is the expected value or a six. For 2, 6, 4 the layout is 2, 6, 4,
            // expecting 2, 3, 4, so it matches. For 3, 3 the layout is 3, 3, which fails.
            ArrayList<Integer> normalDices = new ArrayList<Integer>();
            ArrayList<Integer> wildDices = new ArrayList<Integer>();
            int[] resultDices = new int[Dices.size()];
            for (Integer d : Dices) {
                if (d == 6) {
                    wildDices.add(d);
                } else {
                    normalDices.add(d);
                }
            }
            Collections.sort(normalDices);
            int teknormalDice = 0;
            if (normalDices.size() > 0) {
                for (int pos = 0; pos < resultDices.length; pos++) {
                    if (pos == 0) {
                        teknormalDice = normalDices.get(0);
                        resultDices[pos] = normalDices.get(0);
                        normalDices.remove(0);
                        continue;
                    }
                    if (normalDices.size() > 0) {
                        if (teknormalDice + 1 == normalDices.get(0)) {
                            resultDices[pos] = normalDices.get(0);
                            normalDices.remove(0);
                        } else if (wildDices.size() > 0) {
                            resultDices[pos] = wildDices.get(0);
                            wildDices.remove(0);
                        } else {
                            resultDices[pos] = normalDices.get(0);
                            normalDices.remove(0);
                        }
                    }else{
                            resultDices[pos] = wildDices.get(0);
                            wildDices.remove(0);                       
                    }
                    // The expected face moves on at every position, whichever die filled it, so a
                    // six counts as one step of the run.
                    teknormalDice = teknormalDice + 1;
                }
            }else{               
                // With nothing but sixes the run is all sixes, and it always matches.
                for (int pos = 0; pos < resultDices.length; pos++) {
                    resultDices[pos]=wildDices.get(pos);
                }
            }
            int currentValue = resultDices[0];
            for (int m : resultDices) {
                if (m == currentValue || m == 6) {
                    currentValue++;
                    continue;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

}
