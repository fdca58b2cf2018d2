/*
 * Checks score arithmetic and the stored hi-score table. Class setup starts the game and creates
 * the new-game objects once, so GameBoard and UserParams have values to score. Both tests work on
 * the static ScoreData.ScoresList: the first clears it, and the second clears the hiscore
 * preferences and loads from them, so neither test depends on the other having run.
 */
package cyleren.and.housearrest.hiscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.tools.GamePreferences;

/**
 * The score of a won game by level and bonuses, and the hi-score table: its order, its cap of
 * twenty and its copy in the preferences.
 */
public class ScoreTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
        housearrest.getInstance().CreateObjectsForNewGame();
    }

    @Test
    public void scoreMultipliesTimeByLevelAndAddsBonuses() {
        // Emptying the list makes the four scores calculated below the only entries it holds.
        ScoreData.ScoresList.clear();
        UserParams.getInstance().setTimeCounter(10);
        // Each room still unopened on the new board adds 10.
        int closedRooms = 10 * GameBoard.getInstance().GetUnopenedRooms();
        int unusedBonuses = 50 + 30 + 50; // secret path, alibi, assistance items

        // Factors by level ordinal: with a time of 10 and a base factor of 3, the three levels
        // give 30, 90 and 450 before bonuses.
        int[] multiplier = {1, 3, 15};
        for (level lv : level.values()) {
            GamePreferences.setGameLevel(lv);
            Score s = new Score();
            s.CalculateScore();
            assertEquals(10 * 3 * multiplier[lv.ordinal()] + unusedBonuses + closedRooms, s.GetScore());
            assertTrue(ScoreData.ScoresList.contains(s));
        }

        GamePreferences.setGameLevel(level.normal);
        Score s = new Score();
        s.AddEvidenceRevealed();
        s.AddEvidenceRevealed();
        s.AddAssistanceRevealed();
        s.HiddenPathUsed();
        s.AlibiUsed();
        s.CalculateScore();
        // The normal level gives 10 * 3 * 3 = 90. The test adds 3 per revealed evidence plus 2
        // more, and none of the 130 for unused path, alibi and assistance items, since each of
        // those was used or revealed.
        int expected = 10 * 9 + 2 * 3 + 2 + closedRooms;
        assertEquals(expected, s.GetScore());
        assertEquals(4, ScoreData.ScoresList.size());
        // A counted score stays as it is and is not stored twice.
        s.AddEvidenceRevealed();
        s.CalculateScore();
        assertEquals(expected, s.GetScore());
        assertEquals(4, ScoreData.ScoresList.size());
    }

    @Test
    public void hiScoresKeepTheBestTwentyInOrderInThePreferences() {
        // The preferences are cleared and flushed before Load, so the table starts empty both in
        // memory and in storage.
        Preferences prefs = Gdx.app.getPreferences("housearrest_hiscores");
        prefs.clear();
        prefs.flush();
        ScoreData.Load();

        Score older80 = new Score(80);
        Score newer80 = new Score(80);
        ScoreData.InsertHiScore(new Score(50));
        ScoreData.InsertHiScore(new Score(100));
        ScoreData.InsertHiScore(older80);
        ScoreData.InsertHiScore(newer80);
        ScoreData.InsertHiScore(new Score(10));
        assertEquals(Arrays.asList(100, 80, 80, 50, 10), scores());
        assertSame(newer80, ScoreData.ScoresList.get(1)); // an equal score goes above the older one

        // Fifteen scores of 30 bring the table from 5 entries to exactly the cap of 20; a score of
        // 1, below every entry, is then refused.
        for (int i = 0; i < 15; i++)
            ScoreData.InsertHiScore(new Score(30));
        assertEquals(20, ScoreData.ScoresList.size());
        Score tooLow = new Score(1);
        ScoreData.InsertHiScore(tooLow);
        assertEquals(20, ScoreData.ScoresList.size());
        assertFalse(ScoreData.ScoresList.contains(tooLow));
        // 1000 enters at the top and pushes out the lowest entry, the 10, leaving the 30s at the
        // bottom.
        ScoreData.InsertHiScore(new Score(1000));
        assertEquals(20, ScoreData.ScoresList.size());
        List<Integer> best = scores();
        assertEquals(Integer.valueOf(1000), best.get(0));
        assertEquals(Integer.valueOf(30), best.get(19)); // 10 fell off

        // Dropping the in-memory list and loading again shows that the same order and values were
        // written to the preferences.
        ScoreData.ScoresList = null;
        ScoreData.Load();
        assertEquals(best, scores());
    }

    private static List<Integer> scores() {
        List<Integer> res = new ArrayList<Integer>();
        for (Score s : ScoreData.ScoresList)
            res.add(s.GetScore());
        return res;
    }
}
