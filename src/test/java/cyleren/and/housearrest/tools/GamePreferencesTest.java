/*
 * Checks the settings present right after the harness starts. The sound, music and level values
 * are checked first in memory and then as read back from the stored preferences file named by
 * GamePreferences.prefName.
 */
package cyleren.and.housearrest.tools;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.hiscores.level;

/**
 * The settings a first run starts with, in memory and as written to the preferences.
 */
public class GamePreferencesTest {

    @Test
    public void aFirstRunStartsWithQuietSoundSofterMusicAndTheNormalLevel() {
        GameTestSupport.start();
        // A zero delta makes these exact float comparisons, so the defaults must be exactly these
        // literals.
        assertEquals(0.4f, GamePreferences.sfxVolume, 0);
        assertEquals(0.2f, GamePreferences.musicVolume, 0);
        assertEquals(level.normal, GamePreferences.getGameLevel());

        // Reading the values back through Gdx.app shows they were written out and not only held in
        // static fields. The level is stored as its name string.
        Preferences stored = Gdx.app.getPreferences(GamePreferences.prefName);
        assertEquals(0.4f, stored.getFloat("sfxVolume"), 0);
        assertEquals(0.2f, stored.getFloat("musicVolume"), 0);
        assertEquals("normal", stored.getString("gameLevel"));
    }
}
