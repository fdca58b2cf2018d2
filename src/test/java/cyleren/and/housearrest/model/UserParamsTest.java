/*
 * Checks the starting time for each level: a new game begun after setting rookie, normal or hard
 * must start its time counter at 60, 45 or 30, with the level's name as the failure message.
 */
package cyleren.and.housearrest.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.tools.GamePreferences;

public class UserParamsTest {

    @Test
    public void startTimeFollowsTheLevel() {
        int[] expected = {60, 45, 30};
        level[] levels = {level.rookie, level.normal, level.hard};
        for (int i = 0; i < levels.length; i++) {
            GamePreferences.setGameLevel(levels[i]);
            Play.newGame();
            assertEquals(levels[i].toString(), expected[i], UserParams.getInstance().getTimeCounter());
        }
    }
}
