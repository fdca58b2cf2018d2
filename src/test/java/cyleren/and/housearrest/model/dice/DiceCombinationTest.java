/*
 * Tests the dice-combination rules and DiceManager's handling of dice. The first three tests call
 * SatisfieTheConditions directly on lists built by d(). The last sets all eight dice through
 * faces(), which also clears their used and hold flags, then checks counting, paying a move's cost
 * and the time that passes.
 */
package cyleren.and.housearrest.model.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import cyleren.and.housearrest.model.Path;

public class DiceCombinationTest {

    private static ArrayList<Integer> d(Integer... faces) {
        return new ArrayList<Integer>(Arrays.asList(faces));
    }

    @Test
    public void numberOfKindTakesSixesAsWildWithinItsDiceCount() {
        // With (3, 3, 0), exactly three dice of any one face pass, with sixes filling in; with (2,
        // 2, 6), only two sixes pass.
        NumberOfKind three = new NumberOfKind(3, 3, 0);
        assertTrue(three.SatisfieTheConditions(d(4, 4, 4)));
        assertTrue(three.SatisfieTheConditions(d(6, 4, 4)));
        assertTrue(three.SatisfieTheConditions(d(4, 6, 6)));
        assertTrue(three.SatisfieTheConditions(d(6, 6, 6)));
        assertFalse(three.SatisfieTheConditions(d(4, 4, 5)));
        assertFalse(three.SatisfieTheConditions(d(4, 4)));
        assertFalse(three.SatisfieTheConditions(d(4, 4, 4, 4)));
        NumberOfKind twoSixes = new NumberOfKind(2, 2, 6);
        assertTrue(twoSixes.SatisfieTheConditions(d(6, 6)));
        assertFalse(twoSixes.SatisfieTheConditions(d(5, 5)));
        assertFalse(twoSixes.SatisfieTheConditions(d(6, 5)));
    }

    @Test
    public void straightIsARunOfFacesWhoseGapsSixesFill() {
        // Exactly four dice must form consecutive faces in any order, each six filling one gap.
        // For example, 2,3,6,5 reads as 2 to 5, and 6,1,6,3 uses one six as 2 and the other to
        // extend the run. A repeated face such as 2,2 breaks the run.
        Straight four = new Straight(4, 4, 0);
        assertTrue(four.SatisfieTheConditions(d(1, 2, 3, 4)));
        assertTrue(four.SatisfieTheConditions(d(4, 2, 1, 3)));
        assertTrue(four.SatisfieTheConditions(d(2, 3, 6, 5)));
        assertTrue(four.SatisfieTheConditions(d(6, 1, 6, 3)));
        assertTrue(four.SatisfieTheConditions(d(6, 6, 6, 6)));
        assertFalse(four.SatisfieTheConditions(d(1, 2, 4, 5)));
        assertFalse(four.SatisfieTheConditions(d(1, 2, 2, 3)));
        assertFalse(four.SatisfieTheConditions(d(1, 2, 3)));
        assertFalse(four.SatisfieTheConditions(d(1, 2, 3, 4, 5)));
    }

    @Test
    public void rangeTakesFacesWithinItsBoundsAndNoWildSixes() {
        // Two or three dice, all from 1 to 3, pass; a six counts as itself and fails, and one die
        // or four dice fail on count.
        Range low = new Range(2, 3, 1, 3);
        assertTrue(low.SatisfieTheConditions(d(1, 3)));
        assertTrue(low.SatisfieTheConditions(d(2, 2, 3)));
        assertFalse(low.SatisfieTheConditions(d(1, 4)));
        assertFalse(low.SatisfieTheConditions(d(6, 1)));
        assertFalse(low.SatisfieTheConditions(d(2)));
        assertFalse(low.SatisfieTheConditions(d(1, 1, 1, 1)));
    }

    private static void faces(int... f) {
        // Always sets eight dice, so f must hold at least eight faces; the used and hold flags are
        // cleared each time so no earlier step carries over.
        for (int i = 0; i < 8; i++) {
            Dice dice = DiceManager.getInstance().GetDiceByIndex(i);
            dice.setResult(f[i]);
            dice.setUsed(false);
            dice.setHold(false);
        }
    }

    private static boolean used(int i) {
        return DiceManager.getInstance().GetDiceByIndex(i).isUsed();
    }

    private static Path path(int cost, int destinationDice) {
        Path p = new Path();
        p.setDiceCost(cost);
        p.setDestinationDice(destinationDice);
        return p;
    }

    @Test
    public void diceManagerCountsWildsPaysMovesWithExactFacesFirstAndPassesTime() {
        DiceManager dm = DiceManager.getInstance();
        dm.Initialize();
        faces(3, 6, 5, 3, 6, 1, 2, 4);
        // Faces 3,6,5,3,6,1,2,4 give two threes and two wild sixes, so the count for 3 is 4.
        assertEquals(4, dm.GetNumber_ValueOrWildCard(3));
        dm.GetDiceByIndex(1).setUsed(true);
        assertEquals("used dice do not count", 3, dm.GetNumber_ValueOrWildCard(3));
        dm.GetDiceByIndex(2).setHold(true);
        dm.GetDiceByIndex(5).setHold(true);
        dm.GetDiceByIndex(5).setUsed(true);
        // Die 1 is used, die 2 held, and die 5 held and used, so only the held, unused die 2 with
        // its 5 is listed.
        assertEquals(d(5), dm.getDiceArrayList());

        faces(3, 6, 5, 3, 6, 1, 2, 4);
        // A cost of 2 toward 3 is paid with the two exact threes and leaves both sixes unused; the
        // time is then die 7's face, 4.
        dm.UseDiceForBasicMovement(path(2, 3));
        assertTrue(used(0) && used(3));
        assertFalse(used(1) || used(4));
        assertEquals("the red face alone", 4, dm.GetPassTimeNumber());

        faces(3, 6, 5, 3, 6, 1, 2, 4);
        // A cost of 3 needs one wild six after the two threes; die 1, the first six, is taken, and
        // the time rises from 4 to 5.
        dm.UseDiceForBasicMovement(path(3, 3));
        assertTrue(used(0) && used(3) && used(1));
        assertFalse(used(4));
        assertEquals("each six spent adds one", 5, dm.GetPassTimeNumber());

        // All ones, with die 7 showing a spent six: the face 6 plus one for spending it gives 7.
        faces(1, 1, 1, 1, 1, 1, 1, 6);
        dm.GetDiceByIndex(7).setUsed(true);
        assertEquals("a spent red six adds one more", 7, dm.GetPassTimeNumber());
    }
}
