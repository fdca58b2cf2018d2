/*
 * Drives the Options screen with real taps to change both volume sliders, the language and the
 * level, then fakes a restart and checks that each choice comes back. options() reaches the screen
 * through the main menu and asserts that it is the game's current screen. choose() opens a select
 * box and taps the wanted row by computing where that row sits in the popup list. setStatic()
 * resets private static fields by reflection. The steps depend on their order: the language is
 * switched before the level is picked, so the level item is named in the new language.
 */
package cyleren.and.housearrest.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Locale;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.tools.GamePreferences;

/**
 * Level, volumes and language chosen in Options are kept across a restart, and a
 * language change changes the texts.
 */
public class OptionsPersistenceTest {

    /**
     * Runs once for the class, so the game and its screens exist before options() walks the menu
     * to them.
     */
    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    private static ExtraScreen options() {
        ScreenQuery.menu("setup", "options");
        // The EXTRA screen is read from the manager and then asserted to be the one the game
        // shows, so a menu path that leads elsewhere fails here and not in a later step.
        ExtraScreen screen = (ExtraScreen) ScreenManager.getInstance().GetScreen(eScreen.EXTRA);
        assertSame(screen, GameTestSupport.game.getScreen());
        return screen;
    }

    /** Opens the box's list and taps the item, as a player picks it. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void choose(SelectBox box, String item) {
        GameTestSupport.tap(box);
        // Half a second of game time is run between the tap and reading the list, so the popup
        // opened by the tap is in place before its row is hit.
        GameTestSupport.run(0.5f);
        List list = box.getList();
        // indexOf with identity false compares with equals, so the item is found by its text; a
        // missing item gives -1 and fails with the item as the message.
        int index = box.getItems().indexOf(item, false);
        assertTrue(item, index >= 0);
        Drawable background = list.getStyle().background;
        float top = background == null ? 0 : background.getTopHeight();
        // Rows run top down below the background's top padding, and y counts up from the bottom,
        // so the tap lands mid-row: a 100-high list with top padding 4 and 20-high items taps item
        // 1 at 100 - 4 - 1.5 * 20 = 66.
        ScreenQuery.tapAt(list, list.getWidth() / 2, list.getHeight() - top - (index + 0.5f) * list.getItemHeight());
        GameTestSupport.run(0.5f);
    }

    /**
     * Writes a static field whatever its access modifier; the null target only works because the
     * field is static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void levelVolumesAndLanguageAreKeptAcrossARestart() throws Exception {
        ExtraScreen screen = options();
        // The tapped sliders keep whatever values the taps produced, and those values, not fixed
        // numbers, are what every later check compares against.
        GameTestSupport.tap(screen.sfxSlider);
        GameTestSupport.tap(screen.musicSlider);
        float sfx = screen.sfxSlider.getValue();
        float music = screen.musicSlider.getValue();
        assertEquals(sfx, GamePreferences.sfxVolume, 0);
        assertEquals(music, GamePreferences.musicVolume, 0);
        assertNotEquals(0.4f, sfx, 0.01f); // the first-run values
        assertNotEquals(0.2f, music, 0.01f);

        String englishLevel = GetText.getString("level");
        String englishNewGame = GetText.getString("NewGame");
        // The English level text is confirmed on the HUD before the switch, so the two checks
        // after it prove the text was replaced, not added alongside.
        assertTrue(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(englishLevel));
        choose(screen.languageBox, "Russian");
        String russianLevel = GetText.getString("level");
        String russianNewGame = GetText.getString("NewGame");
        assertNotEquals(englishLevel, russianLevel);
        assertTrue(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(russianLevel));
        assertFalse(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(englishLevel));

        // The item text is looked up after the language switch, so it matches the box's translated
        // entries.
        choose(screen.levelbox, GetText.getString("hard"));
        assertEquals(level.hard, GamePreferences.getGameLevel());

        // BACK leaves Options for the main menu, whose New Game text must already be in the new
        // language without a restart.
        GameTestSupport.key(Input.Keys.BACK);
        assertTrue(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(russianNewGame));
        assertFalse(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(englishNewGame));

        // A restart: the settings' fields start as a new process has them, then the game starts.
        GamePreferences.sfxVolume = 0;
        GamePreferences.musicVolume = 0;
        // Each reset value differs from the chosen one, so the checks after create() can pass only
        // if start-up restores them.
        GamePreferences.setGameLevel(level.normal);
        // Clearing the stored locale and putting GetText back on the system default makes the
        // translated texts after create() depend on the saved language alone.
        setStatic(GamePreferences.class, "locale", null);
        setStatic(GetText.class, "locale", Locale.getDefault());
        // create() reruns the game's start-up in this same process, on top of the reset fields.
        GameTestSupport.game.create();

        assertEquals(sfx, GamePreferences.sfxVolume, 0);
        assertEquals(music, GamePreferences.musicVolume, 0);
        assertEquals(level.hard, GamePreferences.getGameLevel());
        assertTrue(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(russianNewGame));
        // Options is opened again so the widgets themselves, not only the preference fields, are
        // checked against the restored settings.
        screen = options();
        assertEquals(sfx, screen.sfxSlider.getValue(), 0);
        assertEquals(music, screen.musicSlider.getValue(), 0);
        assertEquals(GetText.getString("hard"), screen.levelbox.getSelected());
        assertTrue(ScreenQuery.texts(twod.HUDstage.getRoot()).contains(russianLevel));
    }
}
