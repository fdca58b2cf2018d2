/*
 * Drives the menus through ScreenQuery.menu, then reads the labels, images and suspect actors the
 * screens put on the stages. It checks their counts and order, and that no text begins with the
 * "error " marker. The game is booted once for the class and shared, so screens, scores and the
 * dealt game carry over between tests. Each test renders briefly after checking so pending actions
 * run.
 */
package cyleren.and.housearrest.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.suspects.SuspectActor;
import cyleren.and.housearrest.hiscores.Score;
import cyleren.and.housearrest.hiscores.ScoreData;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

import static cyleren.and.housearrest.ScreenQuery.all;
import static cyleren.and.housearrest.ScreenQuery.menu;
import static cyleren.and.housearrest.ScreenQuery.texts;

/**
 * How to play, Credits, Hi-scores and the suspect screen show their
 * content.
 */
public class InfoScreensTest {

    /**
     * Boots once for the class; later calls to GameTestSupport.start return the running game.
     */
    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    /**
     * Fails on any shown text beginning with "error ", using that text as the failure message.
     */
    private static void assertEveryTextFound(List<String> shown) {
        for (String t : shown)
            assertFalse(t, t.startsWith("error "));
    }

    @Test
    public void howToPlayShowsEveryHelpTextAndPicture() {
        menu("help", "HowToPlay");
        assertTrue(GameTestSupport.game.getScreen() instanceof HelpScreen);

        List<String> shown = texts(twod.HUDstage.getRoot());
        assertEquals(47, shown.size()); // help1, help101 and help2 .. help46
        assertEveryTextFound(shown);
        assertTrue(shown.contains(GetText.getString("help46")));
        // Each image must hold a region, so a help picture missing from its atlas fails here; a
        // drawable of another type fails the cast.
        for (Image image : all(twod.HUDstage.getRoot(), Image.class))
            assertNotNull(((TextureRegionDrawable) image.getDrawable()).getRegion());
        // Lets pending actions finish before the screen is visited again.
        GameTestSupport.run(0.2f);

        // A second visit shows the rows once.
        menu("help", "HowToPlay");
        assertEquals(47, texts(twod.HUDstage.getRoot()).size());
    }

    @Test
    public void creditsShowEveryHeadingAndName() {
        menu("help", "Credits");
        assertTrue(GameTestSupport.game.getScreen() instanceof CreditsScreen);

        // assertEquals on lists compares element by element, so the credits must appear in exactly
        // this order.
        List<String> expected = new ArrayList<String>();
        for (String key : new String[] { "Designer", "DesignerValue", "Developer", "DeveloperValue" })
            expected.add(GetText.getString(key));
        // The one expected entry that is a literal rather than a GetText lookup.
        expected.add("developer@mail.example");
        for (String key : new String[] { "Artist", "ArtistValue", "music", "music1", "music2", "music3" })
            expected.add(GetText.getString(key));
        List<String> shown = texts(twod.HUDstage.getRoot());
        assertEquals(expected, shown);
        assertEveryTextFound(shown);
        GameTestSupport.run(0.2f);
    }

    @Test
    public void hiScoresListTheStoredScoresBestFirst() {
        // Inserted out of order, 30, 90, 60, to show that the screen lists them 90, 60, 30.
        ScoreData.InsertHiScore(new Score(30));
        ScoreData.InsertHiScore(new Score(90));
        ScoreData.InsertHiScore(new Score(60));
        // The test expects one date on every row, taken from the first stored score.
        String date = ScoreData.ScoresList.get(0).getDate();

        menu("setup", "HiScores");
        assertTrue(GameTestSupport.game.getScreen() instanceof HiScoresScreen);

        List<String> shown = texts(twod.HUDstage.getRoot());
        // Three header texts come first, then a date and a score for each row, then the first
        // blank row: 3 + 2 × 4 = 11 items.
        assertEquals(Arrays.asList(GetText.getString("HiScores"), GetText.getString("data"), GetText.getString("score"),
                date, "90", date, "60", date, "30", "", ""), shown.subList(0, 11));
        assertEquals(3 + 2 * 11, shown.size()); // eleven rows at least, the unused ones blank
        assertEveryTextFound(shown);
        GameTestSupport.run(0.2f);
    }

    @Test
    public void suspectScreenShowsTheTenSuspectsOfTheGame() {
        // Deals a new game so its suspects exist before the suspect screen is shown.
        menu("game", "NewGame");
        ScreenManager.getInstance().show(eScreen.SUSPECT);
        GameTestSupport.run(0.2f);

        List<SuspectActor> shown = all(twod.stage.getRoot(), SuspectActor.class);
        assertEquals(10, shown.size());
        HashSet<Token> tokens = new HashSet<Token>();
        HashSet<String> places = new HashSet<String>();
        for (SuspectActor a : shown) {
            tokens.add(a.getToken());
            assertEquals(RoomType.Suspect, a.getToken().getType());
            // Each suspect's name must match a region in the suspects atlas, or its picture can't
            // be drawn.
            assertNotNull(a.getToken().getName(), Assets.atSuspects.findRegion(a.getToken().getName()));
            // Every actor must lie fully inside the camera's width and height.
            assertTrue(a.getX() >= 0 && a.getX() + a.getWidth() <= Size.CameraWidth);
            assertTrue(a.getY() >= 0 && a.getY() + a.getHeight() <= Size.CameraHeight);
            // Position strings catch two actors on the same spot; ten distinct places means no two
            // share one.
            places.add(a.getX() + "," + a.getY());
        }
        // The screen shows exactly the suspect tokens the room manager reports, no more and no
        // fewer.
        assertEquals(new HashSet<Token>(RoomManager.getInstance().getSuspectTokensWithSetEliminated()), tokens);
        assertEquals(10, tokens.size());
        assertEquals(10, places.size());
    }
}
