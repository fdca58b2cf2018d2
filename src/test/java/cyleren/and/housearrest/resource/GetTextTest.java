package cyleren.and.housearrest.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Locale;

import cyleren.and.housearrest.GameTestSupport;

/**
 * GetText: a language with no file reads the English texts; a key no file has reads "error key".
 */
public class GetTextTest {

    @Test
    public void aLanguageWithoutAFileFallsBackToEnglishAndAMissingKeyReadsError() {
        GameTestSupport.start();
        GetText.load(Locale.ENGLISH);
        String english = GetText.getString("NewGame");
        assertFalse(english.startsWith("error"));

        GetText.load(Locale.GERMAN);
        assertEquals(english, GetText.getString("NewGame"));
        assertEquals("error noSuchKey", GetText.getString("noSuchKey"));
    }
}
