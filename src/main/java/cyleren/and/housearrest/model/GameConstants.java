/*
 * Holds the shared values of the game: direction tables for moving across the grid, key strings,
 * and asset file paths. Some of the strings are not final, so any code can reassign them at
 * runtime.
 */
package cyleren.and.housearrest.model;

public class GameConstants
{
    /**
     * dX and dY give the grid offset for direction index 0 to 3. Index 0 steps to (+1,0), 1 to
     * (0,-1), 2 to (-1,0) and 3 to (0,+1).
     */
    public static final int[] dX = new int[] { +1, 0, -1, 0 };
    public static final int[] dY = new int[] { 0, -1, 0, +1};
    /**
     * Maps each direction to its reverse, which is (d+2)%4. For example, direction 1 (0,-1) maps
     * to 3 (0,+1), and the offsets cancel.
     */
    public static final int[] oppositEdge = new int[] { 2, 3, 0, 1 };

    public static final String passages = "passages";
    public static final String sTexture = "sTexture";
    public static final String opened = "opened";
    public static final String type = "type";

    public static final String Dice = "Dice";
    public static final String SecretDice = "SecretDice";

    /**
     * These fields have no final modifier, unlike the constants above and below, so their values
     * can change while the game runs.
     */
    public static String PreferenceShortNameCustom = "mazzyandhousearrest_custom";
    public static String CentralRoom="tile25";
    public static String CarRoom="tile26";



    public static String PreferenceRoomManager = "roommanager";
    public static String PreferenceMoss = "moss";
    public static String PreferenceItemManager = "itemmanager";
    public static String PreferenceItems = "items";
    public static String resourceTimeCounter = "timecounter";
    public static String resourceSuspects = "suspect";


    public static String AutoSaveString = "autosave";
    public static String SaveCustom = "save1";

    public static final String PreferenceSavedList = "saved_hs_list";

    public static final String PreferenceShortName = "mazzyandhousearrest";
    public static final String PreferenceUP = "userparams";
    public static final String PreferenceDiceManager = "dicemanager";

    public static final String appPackage = "cyleren.and.housearrest";
    public static final String StringGameBoard = "StringGameBoard";
    public static final String StringCurrentPhase = "StringCurrentPhase";
    public static final String StringTimeCounter = "StringTimeCounter";
    public static final String StringRollCounter = "StringRollCounter";


    /**
     * Asset paths are relative names of text and font files. Several font entries point to the
     * same file: PATH_ENGFONT, PATH_ENGFONT3 and PATH_RUFONT3 all name heathergreen.ttf.
     */
    public static final String PATH_TILES = "tiles.txt";
    public static final String PATH_TOKENS = "tokens.txt";
    public static final String PATH_BACKGROUND = "bg.txt";
    public static final String PATH_BACKGROUND2 = "bg2.txt";
    public static final String PATH_ICONS = "icons.txt";
    public static final String PATH_NUMBERS = "numbers.txt";
    public static final String PATH_HELP = "helpimages.txt";
    public static final String PATH_DICES = "dices.txt";
    public static final String PATH_TOOLS = "tools.txt";
    public static final String PATH_SUSPECTS = "suspects.txt";
    public static final String PATH_TILEDICES = "tiledices.txt";
    public static final String PATH_WALLS = "walls.txt";
    public static final String PATH_EXIT = "exit.txt";
    public static final String PATH_ENGFONT = "fonts/heathergreen.ttf";
    public static String PATH_ENGFONT2 = "fonts/pathwaygothicone.ttf";
    public static final String PATH_RUFONT = "fonts/attentica.ttf";
    public static String PATH_RUFONT2 = "fonts/helv.ttf";
    public static final String PATH_ENGFONT3 = "fonts/heathergreen.ttf";
    public static final String PATH_RUFONT3 = "fonts/heathergreen.ttf";
    public static final String PATH_UISKIN = "uiskin.json";










}
