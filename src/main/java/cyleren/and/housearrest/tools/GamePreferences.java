/*
 * Keeps the game's settings in static fields and persists them in libGDX Preferences stored under
 * prefName. The volume and locale setters each write every persisted setting at once through
 * savePreferences. loadPreferences restores the settings at startup and uses defaults when keys
 * are missing. The locale is stored only as its hash code and rebuilt by
 * GetText.GetLocaleFromHash; mute, tooltipMode and Token2 are never written.
 */
package cyleren.and.housearrest.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.tools.audio.AudioManager;

public class GamePreferences {
    public static float     sfxVolume = 0;
    public static float     musicVolume = 0;
    public static boolean   Token2 = true;
    private static Locale     locale;
    public static boolean     mute;
    public static boolean   tooltipMode = false;
    public static final String prefName = "cyleren.and.housearrest.prefs";
    private static level gameLevel = level.normal;

    // Set method for the Game music volume.
    public static void setMusicVolume(float volume)
    {
        musicVolume = volume;
        // The new volume also goes to the current background music at once; the null check covers
        // the case where no music has been set yet.
        if(AudioManager.getInstance().getBackgroundMusic() != null)
            AudioManager.getInstance().getBackgroundMusic().setVolume(volume);
        savePreferences();
    }

    // Set method for the game sound effects (SFX) volume.
    public static void setSfxVolume(float volume)
    {
        sfxVolume = volume;
        savePreferences();
    }

    // Method for saving game preferences.
    public static void savePreferences()
    {
        Preferences preferences = Gdx.app.getPreferences(prefName);

        // Save game prefs.
        preferences.putFloat("sfxVolume", sfxVolume);
        preferences.putFloat("musicVolume", musicVolume);
        // The level is stored by its enum constant name so loadPreferences can rebuild it with
        // level.valueOf; a stored name that matches no constant makes valueOf throw.
        preferences.putString("gameLevel", getGameLevel().toString());
        // With no locale the key is left untouched, so a hash saved earlier stays stored.
        if (locale != null)
            preferences.putInteger("LocaleHash", locale.hashCode());

        // Flush preferences.
        preferences.flush();
    }

    // Method for loading game preferences.
    public static void loadPreferences()
    {
        //-- Getting the preferences.
        Preferences preferences = Gdx.app.getPreferences(prefName);

        // Set preferences as needed.
        if(preferences.contains("sfxVolume"))
        {
            GamePreferences.sfxVolume = preferences.getFloat("sfxVolume");
        }
        else
            GamePreferences.sfxVolume = 0.4f;
        // Read before setMusicVolume below, which saves every preference, the level included.
        if(preferences.contains("gameLevel")) {
            setGameLevel(level.valueOf(preferences.getString("gameLevel")));
        }
        if(preferences.contains("musicVolume")) {
            setMusicVolume(preferences.getFloat("musicVolume"));
        }
        else
        {
            // On first run the 0.2 default goes through setMusicVolume, so it is applied to the
            // music and saved together with the 0.4 sfx default.
            musicVolume = 0.2f;
            setMusicVolume(musicVolume);
        }
        //-- Hash of locale from Preferences.
        if (preferences.contains("LocaleHash"))
            locale = GetText.GetLocaleFromHash(preferences.getInteger("LocaleHash"));
    }

    public static void setLocale(Locale locale)
    {
        GamePreferences.locale = locale;
        savePreferences();

    }
    public static Locale getLocale() {
        return locale;
    }

    public static boolean isMute() {
        return mute;
    }

    public static void setMute(boolean mute) {
        GamePreferences.mute = mute;
        // Unmuting does not restart the music here.
        if(mute)
            AudioManager.getInstance().getBackgroundMusic().stop();
    }

    public static level getGameLevel() {
        return gameLevel;
    }

    public static void setGameLevel(level gameLevel) {
        GamePreferences.gameLevel = gameLevel;
    }
}
