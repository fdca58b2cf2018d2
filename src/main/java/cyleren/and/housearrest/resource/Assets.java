/*
 * Holds, as static fields, the atlases, backgrounds, fonts, skin, styles, preferences, grey-scale
 * shader and audio access the rest of the game reads. init must run once with the game's
 * AssetManager before anything else here. It loads the text for the saved or current locale, loads
 * each atlas to completion, builds the sprites and the shader, then the fonts and styles, and
 * finally loads the two music tracks. RecreateFontsAndUI can run again later to rebuild fonts and
 * styles after a language change. The audio helpers send every load and lookup through the same
 * manager.
 */
package cyleren.and.housearrest.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Json;

import java.util.Locale;
import java.util.Random;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.audio.AudioObserver;

/**
 * Loads the text, atlases, skin, fonts, styles and audio that the game draws and plays with.
 */
public class Assets {

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    public static final Assets instance = new Assets();

    /**
     * Set by init; every static loader here calls it, so using them before init fails with a
     * NullPointerException.
     */
    private static AssetManager assetManager;

    public static TextureAtlas atTools, atTokens, atDices, atSuspects, atIcons, atWalls, atTileDices, atHelp,
            atExit, atTiles, atBackground;

    public static Skin UIskin;
    public static BitmapFont systemFont;
    public static Label.LabelStyle lStyle, hStyle, lStyleCreditsLabel, lStyleTooltip, lStyleTooltipSmallFont,
            lStyleTutorialTooltip, mainLabelStyleWhite;
    public static TextButton.TextButtonStyle btnStyle, btnStyleSmall, mainMenuButtonStyle;
    public static Drawable dialog9, dialogPaper, help9pathWhite, bubbleTalk;
    public static Sprite BackgroundSprite, GameBackgroundSprite;
    public static TextureRegion evidenceTextureRegion, backgroundPanelRegion;

    public static Color colorLabelHeader = new Color(0.55f, 0.1f, 0.1f, 1f);
    public static Color colorLabelValue = new Color(0.1f, 0.2f, 0.45f, 1f);
    public static Color colorButtonTint = new Color(0.5f, 1f, 0.5f, 1f);
    public static Color colorGrayDice = new Color(0.55f, 0.55f, 0.55f, 1f);

    public static Random randomGenerator = new Random();
    public static Json json = new Json();
    public static Preferences prefsShortName;
    public static boolean useShader = false;
    public static ShaderProgram ShaderGrayScale;

    /**
     * The dark text colour for the tooltip labels and for the up state of each button style.
     */
    private static final Color dark = new Color(0.1f, 0.1f, 0.15f, 1f);

    private Assets() {
    }

    public void init(AssetManager manager) {
        assetManager = manager;
        // A locale saved in the preferences wins; null falls back to the locale GetText reports.
        Locale locale = GamePreferences.getLocale();
        GetText.load(locale != null ? locale : GetText.getLocale());

        // Each atlas is loaded to completion before the next line, so its regions can be read
        // right away.
        atTools = atlas(GameConstants.PATH_TOOLS);
        atTokens = atlas(GameConstants.PATH_TOKENS);
        atDices = atlas(GameConstants.PATH_DICES);
        atSuspects = atlas(GameConstants.PATH_SUSPECTS);
        atIcons = atlas(GameConstants.PATH_ICONS);
        atWalls = atlas(GameConstants.PATH_WALLS);
        atTileDices = atlas(GameConstants.PATH_TILEDICES);
        atHelp = atlas(GameConstants.PATH_HELP);
        atExit = atlas(GameConstants.PATH_EXIT);
        atTiles = atlas(GameConstants.PATH_TILES);
        atBackground = atlas(GameConstants.PATH_BACKGROUND);

        // Both backgrounds are stretched to the full virtual screen, Size.Width by Size.Height.
        BackgroundSprite = new Sprite(atBackground.findRegion("background"));
        BackgroundSprite.setSize(Size.Width, Size.Height);
        GameBackgroundSprite = new Sprite(atBackground.findRegion("gamebackground"));
        GameBackgroundSprite.setSize(Size.Width, Size.Height);
        backgroundPanelRegion = atBackground.findRegion("panel");
        evidenceTextureRegion = atBackground.findRegion("evidencepanel");

        prefsShortName = Gdx.app.getPreferences(GameConstants.PreferenceShortName);
        // Needs twod.SBatch to exist already, because the vertex source is read from the batch's
        // shader.
        ShaderGrayScale = GrayScaleShader();

        // Runs after the text is loaded, because the font choice reads GetText's locale.
        RecreateFontsAndUI();
        // Only the two music tracks are loaded here; sounds load only through loadSoundAsset.
        loadMusicAsset(AudioObserver.AudioTypeEvent.MUS_TITLE.GetValue());
        loadMusicAsset(AudioObserver.AudioTypeEvent.MUS_GAME.GetValue());
    }

    /**
     * Blocking load: finishLoadingAsset waits for this path alone, then the atlas is fetched; the
     * manager keeps one copy per path.
     */
    private static TextureAtlas atlas(String path) {
        assetManager.load(path, TextureAtlas.class);
        assetManager.finishLoadingAsset(path);
        return assetManager.get(path, TextureAtlas.class);
    }

    /**
     * The game batch's vertex shader with a fragment shader that draws in shades of grey.
     */
    private static ShaderProgram GrayScaleShader() {
        // Reusing the batch's vertex shader keeps the attribute and varying names in step with the
        // fragment shader below.
        String vertex = twod.SBatch.getShader().getVertexShaderSource();
        String fragment = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
                + "varying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\n"
                + "void main() {\n  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
                + "  float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n  gl_FragColor = vec4(g, g, g, c.a);\n}\n";
        return new ShaderProgram(vertex, fragment);
    }

    /**
     * Builds the fonts of the current language and every style from them. Old fonts are not
     * disposed, because widgets built once (the path dialog's title, the save dialog) keep them.
     */
    public void RecreateFontsAndUI() {
        // Only a Russian locale selects the Cyrillic font files; every other language uses the
        // English ones.
        boolean russian = "ru".equals(GetText.getLocale().getLanguage());
        // The sizes are shares of the screen width; at a Size.Width of 480 they come to 28, 20 and
        // 17 pixels.
        BitmapFont font1 = font(russian ? GameConstants.PATH_RUFONT : GameConstants.PATH_ENGFONT, 0.058f);
        BitmapFont font2 = font(russian ? GameConstants.PATH_RUFONT2 : GameConstants.PATH_ENGFONT2, 0.042f);
        BitmapFont font3 = font(russian ? GameConstants.PATH_RUFONT3 : GameConstants.PATH_ENGFONT3, 0.036f);
        systemFont = font3;

        // The atlas regions and default-font go into the skin before load, so the skin JSON can
        // refer to them by name.
        Skin skin = new Skin();
        skin.addRegions(atlas("uiskin.atlas"));
        skin.add("default-font", font3);
        skin.load(Gdx.files.internal(GameConstants.PATH_UISKIN));
        UIskin = skin;

        // getDrawable throws if the skin lacks the name, so each of these four must exist in the
        // skin files.
        dialog9 = skin.getDrawable("dialog");
        dialogPaper = skin.getDrawable("paper");
        help9pathWhite = skin.getDrawable("window");
        bubbleTalk = skin.getDrawable("bubble");

        lStyle = new Label.LabelStyle(font1, Color.WHITE);
        hStyle = new Label.LabelStyle(font1, colorLabelHeader);
        lStyleCreditsLabel = new Label.LabelStyle(font2, Color.WHITE);
        lStyleTooltip = new Label.LabelStyle(font2, dark);
        lStyleTooltipSmallFont = new Label.LabelStyle(font3, dark);
        lStyleTutorialTooltip = new Label.LabelStyle(font2, dark);
        mainLabelStyleWhite = new Label.LabelStyle(font2, Color.WHITE);

        // btnStyle and btnStyleSmall use the same drawables and differ only in font.
        btnStyle = button(skin, "button", font1);
        btnStyleSmall = button(skin, "button", font3);
        mainMenuButtonStyle = button(skin, "menu", font1);
    }

    private static TextButton.TextButtonStyle button(Skin skin, String drawable, BitmapFont font) {
        // Needs drawables named with -up and -down suffixes, e.g. button-up and button-down; the
        // checked state is null.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.getDrawable(drawable + "-up"),
                skin.getDrawable(drawable + "-down"), null, font);
        style.fontColor = dark;
        style.downFontColor = Color.WHITE;
        return style;
    }

    /**
     * The size is a share of the screen width, so text keeps its place on every screen.
     */
    private static BitmapFont font(String path, float sizeOfWidth) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // A floor of 8 pixels applies to small widths: a width of 100 times 0.036 is 3.6, which
        // rounds to 4, so 8 is used.
        parameter.size = Math.max(8, Math.round(Size.Width * sizeOfWidth));
        // Cyrillic letters and a few punctuation marks are added to the default set, so every font
        // covers both languages.
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS
                + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя№«»—–…";
        BitmapFont font = generator.generateFont(parameter);
        // The generator is released right away; the generated font keeps its own textures.
        generator.dispose();
        return font;
    }

    /**
     * Loads before returning, so the caller can play it at once.
     */
    public static void loadMusicAsset(String path) {
        assetManager.load(path, Music.class);
        assetManager.finishLoadingAsset(path);
    }

    public static void loadSoundAsset(String path) {
        assetManager.load(path, Sound.class);
        assetManager.finishLoadingAsset(path);
    }

    /**
     * True only once the manager has finished loading that path.
     */
    public static boolean isAssetLoaded(String path) {
        return assetManager.isLoaded(path);
    }

    /**
     * The manager's get throws if the path was never loaded, so call loadMusicAsset first.
     */
    public static Music getMusicAsset(String path) {
        return assetManager.get(path, Music.class);
    }

    public static Sound getSoundAsset(String path) {
        return assetManager.get(path, Sound.class);
    }
}
