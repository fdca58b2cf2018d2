/*
 * Localized string lookup backed by a properties bundle read from
 * Data/StringResources_<language>.properties. load stores the locale, saves it to GamePreferences
 * and rebuilds the bundle; until load runs, getString returns "error <key>" strings. A
 * name-to-Locale map lists the languages offered for selection and maps the saved locale back to
 * its display name.
 */
package cyleren.and.housearrest.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import cyleren.and.housearrest.tools.GamePreferences;

public class GetText {

    private static ResourceBundle bundle;
    /**
     * Starts as the device default but affects lookups only once load is called.
     */
    private static Locale locale = Locale.getDefault();


    private static HashMap<String, Locale> availableLocales = new HashMap<String, Locale>();

    static {
        availableLocales.put("English", Locale.ENGLISH);
        // Russian is added only if the platform reports a locale whose language is "ru".
        AddLocaleBasedOnString("Russian", "ru");
    }

    private static void AddLocaleBasedOnString(String key, String arg) {
        Locale[] locales = Locale.getAvailableLocales();

        Locale res = null;
        // The first match wins, so the chosen Locale may also carry a country or variant.
        for (Locale l : locales) {
            if (l.getLanguage().equals(arg)) {
                res = l;
                break;
            }
        }
        if (res != null) {
            availableLocales.put(key, res);
        }
    }


    public static Locale getLocale() {
        return locale;
    }

    /**
     * This is a convinience method to get a message from the bundle with a key
     * what a human could understand
     * if something goes wrong it will return an error saying:
     * "error " + key
     */
    public static String getString(String key) {
        String out = "error " + key;
        try {
            // This also covers a null bundle before load: the resulting exception is swallowed and
            // the error text is returned.
            out = bundle.getString(key);
        } catch (Exception e) {
        }
        return out;
    }

    public static void load(Locale locale) {
        GetText.locale = locale;
        GamePreferences.setLocale(locale);
        bundle = getBundle();
    }

    private static ResourceBundle getBundle() {
        FileHandle file = null;
        PropertyResourceBundle propertyResourceBundle = null;
        try {
            // For example, Locale.ENGLISH reads StringResources_en.properties. A missing language
            // file falls back to English, and if that also fails null is returned.
            file = Gdx.files.internal("Data/StringResources_" + locale.getLanguage() + ".properties");
            propertyResourceBundle = new PropertyResourceBundle(file.read());
        } catch (Exception e) {
            file = Gdx.files.internal("Data/StringResources_en.properties");
            try {
                propertyResourceBundle = new PropertyResourceBundle(file.read());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return propertyResourceBundle;
    }

    public static Locale GetLocaleFromHash(int localeHash) {
        Locale[] avlocales = Locale.getAvailableLocales();
        for (Locale l : avlocales) {
            // Matches a stored Locale.hashCode value against the platform's locales and returns
            // null when none matches.
            if (l.hashCode() == localeHash) {
                return l;
            }
        }

        return null;
    }

    public static Object[] GetAvalableLocaleValues() {
        // Order follows the HashMap and is not fixed.
        return availableLocales.keySet().toArray();
    }

    public static Locale GetAvailableLocaleOnValue(String key) {
        return availableLocales.get(key);
    }

    public static String GetCurrentLocaleKey() {
        for (String tekstring : availableLocales.keySet()) {
            Locale teklocale = availableLocales.get(tekstring);
            // Compared by reference, so only the same Locale instance matches; otherwise the
            // result falls back to "English".
            if (teklocale == GamePreferences.getLocale()) {
                return tekstring;
            }
        }
        return "English";
    }

}
