/*
 * A three-icon carousel main menu for a scene2d stage, kept as a single shared Group. Each icon
 * key (help, game, setup) is paired with a table of text buttons, and mMenuStrings holds the keys
 * in slot order. The key at index 1 sits in the raised centre slot, and its table slides up from
 * below the screen. Touching a side icon rotates the key list, animates every icon to the slot of
 * its new index and swaps in the new centre table. A movement flag blocks further touches until
 * the animation time has passed.
 */
package cyleren.and.housearrest.ui.mmenu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.Test;
import cyleren.and.housearrest.tools.save.GameStateLoader;
import cyleren.and.housearrest.ui.dialog.saveLoadDialog;

public class RadialMainMenu extends Group {

    // static sizes must be initialized before the singleton instance is constructed
    private static float    tableSpace      = Size.Width * 0.02f;
    private static float    tablePad        = Size.Width * 0.001f;
    private static float    buttonPad       = Size.Width * 0.005f;
    /**
     * Built eagerly when the class loads; the constructor reads Assets.atIcons right away, so the
     * icon atlas and Size must be ready before this class is first touched.
     */
    private static final RadialMainMenu     ourInstance     = new RadialMainMenu();
    /**
     * Looks up the icon/table pair for each key; the key strings are also the icons' user objects.
     */
    private HashMap<String, mmenuStructure> menuStructures;
    /**
     * Slot order of the keys: the entry at index i is placed at defaultIconPositions[i], and index
     * 1 is the centre whose table is shown.
     */
    private ArrayList<String>               mMenuStrings;
    Table currentTable;

    private Table          gameTable;
    private Table          helpTable;
    private Table          setupTable;
    private SimpleActor    helpButton;
    private SimpleActor    gameButton;
    private SimpleActor    setupButton;
    /**
     * Holds three slots: 0 at bottom left, 1 centred horizontally at highPositionIcon, 2 at bottom
     * right.
     */
    private Vector2        defaultIconPositions[];
    mmenuStructure          gameStructure, helpStructure, setupStructure;
    public final float      IconSize        = Size.Width * 0.13f;
    public final float      buttonMinWidth  = Size.Width * 0.4f;
    public final float      buttonMinHeight = Size.Width * 0.02f;
    /**
     * Centres a table of buttonMinWidth horizontally; with Width 1000 the buttons are at least 400
     * wide and x is (1000 - 400) * 0.5 = 300.
     */
    public final float      tablePositionX  = (Size.Width - buttonMinWidth) * 0.5f;
    public final float      highPositionIcon = Size.Height * 0.3f;

    private final float timeTableMovement   = 0.3f;
    private final String helpString         = "help";
    private final String setupString        = "setup";
    private final String gameString         = "game";
    /**
     * True while a rotation is animating; the touch listener ignores icon touches until a delayed
     * action resets it.
     */
    private boolean      movement           = false;

    public static RadialMainMenu getInstance() {
        return ourInstance;
    }

    private RadialMainMenu() {
        GenerateElements();
    }

    /**
     * The order matters: tables must exist before the structures that pair them with icons, the
     * maps must be filled before positions are set, and the centre table is chosen from the
     * finished key order. Calling this again rebuilds every actor, and ShowElements clears the old
     * ones.
     */
    public void GenerateElements() {
        helpButton = new SimpleActor(Assets.atIcons.findRegion("helpicon"));
        SetButtonParams(helpButton, helpString);

        setupButton = new SimpleActor(Assets.atIcons.findRegion("setupicon"));
        SetButtonParams(setupButton, setupString);

        gameButton = new SimpleActor(Assets.atIcons.findRegion("gameicon"));
        SetButtonParams(gameButton, gameString);

        CreateGameTable();
        CreateHelpTable();
        CreateSetupTable();

        gameStructure = new mmenuStructure(gameButton, gameTable);
        helpStructure = new mmenuStructure(helpButton, helpTable);
        setupStructure = new mmenuStructure(setupButton, setupTable);

        menuStructures = new HashMap<String, mmenuStructure>();
        menuStructures.put(helpString, helpStructure);
        menuStructures.put(gameString, gameStructure);
        menuStructures.put(setupString, setupStructure);

        mMenuStrings = new ArrayList<String>();
        mMenuStrings.add(helpString);
        mMenuStrings.add(gameString);
        mMenuStrings.add(setupString);

        SetDefaultIconPositions();
        SetIconPositions();
        ShowElements();

        SetCurrentTable();
        ShowCurrentTable();
    }

    /**
     * Only one table is a child at any time, so the first Table found is the old one and the loop
     * stops there. The new table starts just below the bottom edge and moves up. For example, with
     * Height 600 the icon height is 180, so a table 100 high ends at (180 - 100) * 0.65 = 52.
     */
    private void ShowCurrentTable() {
        for(Actor a : getChildren()){
            if(a instanceof Table){
                removeActor(a);
                break;
            }
        }

        addActor(currentTable);
        currentTable.setPosition(tablePositionX, -currentTable.getHeight());
        float toY = (highPositionIcon - currentTable.getHeight()) * 0.65f;
        currentTable.addAction(Actions.moveTo(tablePositionX, toY, timeTableMovement));
    }

    /**
     * Uses the centre key, so this must run after any rotation of mMenuStrings to pick the
     * matching table.
     */
    private void SetCurrentTable() {
        String currentkey = getCurrentKey();
        mmenuStructure s = menuStructures.get(currentkey);
        currentTable = s.getTable();
    }

    /**
     * clear() empties the group before the three icons are re-added, so a rebuild does not leave
     * duplicates or a stale table behind.
     */
    private void ShowElements()
    {
        clear();

        addActor(helpButton);
        addActor(gameButton);
        addActor(setupButton);
    }

    /**
     * The centre slot is always index 1; rotations change which key sits there.
     */
    public String getCurrentKey() {
        return mMenuStrings.get(1);
    }

    /**
     * Unlike the other two tables, these defaults set no minimum height or cell padding.
     */
    private void CreateSetupTable() {
        setupTable   = new Table();
        setupTable.setTransform(true);
        setupTable.defaults().space(tableSpace).minWidth(buttonMinWidth);

        TextButton HiScoresButton = new TextButton(GetText.getString("HiScores"), Assets.mainMenuButtonStyle );
        HiScoresButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenManager.getInstance().show(eScreen.HISCORES);
            }
        });
        HiScoresButton.pad(buttonPad);
        setupTable.add(HiScoresButton);
        setupTable.row();

        TextButton extraButton = new TextButton(GetText.getString("options"), Assets.mainMenuButtonStyle);
        extraButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenManager.getInstance().show(eScreen.EXTRA);
            }
        });
        extraButton.pad(buttonPad);
        setupTable.add(extraButton);
        setupTable.row();

        setupTable.pack();
    }

   /**
    * Tutorial starts through TutorialObserver instead of switching screens like the other two
    * buttons.
    */
   private void CreateHelpTable() {
        helpTable   = new Table();
        helpTable.setTransform(true);
        helpTable.defaults().space(tableSpace).minWidth(buttonMinWidth).minHeight(buttonMinHeight).pad(tablePad);

        TextButton howToPlay = new TextButton("  "+GetText.getString("HowToPlay")+"  ", Assets.mainMenuButtonStyle );
        howToPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenManager.getInstance().show(eScreen.HELP);
            }
        });
        howToPlay.pad(buttonPad);
        helpTable.add(howToPlay);
        helpTable.row();

        TextButton tutorialButton = new TextButton(GetText.getString("tutorial"), Assets.mainMenuButtonStyle);
        tutorialButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               TutorialObserver.StartTutorial();

            }
        });
        tutorialButton.pad(buttonPad);
        helpTable.add(tutorialButton);
        helpTable.row();

        TextButton creditsButton = new TextButton(GetText.getString("Credits"), Assets.mainMenuButtonStyle);
        creditsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenManager.getInstance().show(eScreen.CREDITS);
            }
        });
        creditsButton.pad(buttonPad);
        helpTable.add(creditsButton);

        helpTable.pack();
    }

    /**
     * New Game creates the game objects first and then shows the game screen, so the screen finds
     * them already built.
     */
    private void CreateGameTable() {
        gameTable   = new Table();
        gameTable.setTransform(true);
        gameTable.defaults().space(tableSpace).minWidth(buttonMinWidth).minHeight(buttonMinHeight).pad(tablePad);

        TextButton newGame = new TextButton("  "+GetText.getString("NewGame")+"  ", Assets.mainMenuButtonStyle );
        newGame.pad(buttonPad);
        newGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                housearrest.getInstance().CreateObjectsForNewGame();
                ScreenManager.getGameScreen().show();

            }
        });
        gameTable.add(newGame);
        gameTable.row();

        TextButton ResumeGame = new TextButton("  "+GetText.getString("ResumeGame")+"  ", Assets.mainMenuButtonStyle);
        ResumeGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameStateLoader.getInstance().LoadGame();
            }
        });
        ResumeGame.pad(buttonPad);
        gameTable.add(ResumeGame);
        gameTable.row();

        TextButton LoadGame = new TextButton("  "+GetText.getString("load")+"  ", Assets.mainMenuButtonStyle);
        LoadGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                saveLoadDialog.ShowLoadGameDialog();
            }
        });
        LoadGame.pad(buttonPad);
        gameTable.add(LoadGame);
        gameTable.row();

        final TextButton testButton = new TextButton(GetText.getString("Test"), Assets.mainMenuButtonStyle);
        testButton.pad(buttonPad);
        testButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Test.MainTest();
            }
        });

        gameTable.pack();
    }


    /**
     * One listener is shared by all three icons; the icon's user object tells which key was
     * touched.
     */
    private InputListener touchMenuButton = new InputListener(){
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            // The cast holds because SetButtonParams adds this listener only to SimpleActor icons.
            SimpleActor touched = (SimpleActor)event.getListenerActor();
            String key = (String)touched.getUserObject();

            int keyindex = mMenuStrings.indexOf(key);

            // index 1 is the centre (already selected) icon
            if(keyindex == 1 || RadialMainMenu.getInstance().isMovement())
                return true;

            // The flag is set before rotating so a second touch during the animation is dropped.
            RadialMainMenu.getInstance().setMovement(true);

            // Index 0 is the left slot; 2 is the right slot.
            if(keyindex == 0){
                RotateLeft();
            }
            else if(keyindex == 2){
                RotateRight();
            }

            return true;
        }
    };

    /**
     * Rotating by -1 moves the first key to the end: [help, game, setup] becomes [game, setup,
     * help], so the right-hand setup icon becomes the centre.
     */
    private void RotateRight() {
         Collections.rotate(mMenuStrings, -1);
         MoveButtons();
    }

    /**
     * Rotating by 1 moves the last key to the front: [help, game, setup] becomes [setup, help,
     * game], so the left-hand help icon becomes the centre.
     */
    private void RotateLeft() {
        Collections.rotate(mMenuStrings, 1);
        MoveButtons();
    }

    /**
     * Every icon moves to the slot of its new index over timeTableMovement, and the new table
     * slides in at the same time. A delayed action then clears the movement flag after the same
     * duration, so the next touch is accepted once both motions have had their time.
     */
    private void MoveButtons() {

        for(int i=0; i<mMenuStrings.size(); i++){
            String key = mMenuStrings.get(i);
            mmenuStructure s = menuStructures.get(key);
            SimpleActor btn = s.getButton();
            btn.addAction(Actions.sequence(Actions.moveTo(defaultIconPositions[i].x, defaultIconPositions[i].y, timeTableMovement)));
        }

        SetCurrentTable();
        ShowCurrentTable();

        addAction(Actions.sequence(Actions.delay(timeTableMovement), new Action() {
            @Override
            public boolean act(float delta) {
                RadialMainMenu.getInstance().setMovement(false);
                // Returning true ends this action after a single call.
                return true;
            }
        }));
    }

    /**
     * Instant placement used when building; rotations use MoveButtons for animated moves instead.
     */
    private void SetIconPositions() {
        for(int i=0; i<mMenuStrings.size(); i++) {
            String key = mMenuStrings.get(i);
            mmenuStructure s = menuStructures.get(key);
            SimpleActor btn = s.getButton();
            btn.setPosition(defaultIconPositions[i].x, defaultIconPositions[i].y);
        }
    }

    /**
     * The origin is put at the icon centre so any scaling or rotation pivots on the middle. The
     * user object is the key that the touch listener reads.
     */
    private void SetButtonParams(SimpleActor btn, String objectstring) {
        btn.setSize(IconSize, IconSize);
        btn.setOrigin(IconSize * 0.5f, IconSize * 0.5f);
        btn.setUserObject(objectstring);
        btn.addListener(touchMenuButton);
    }

    /**
     * With Width 1000 and Height 600, IconSize is 130 and the slots are (30, 18), (435, 180) and
     * (840, 18). The right slot is offset by IconSize so the icon's right edge lines up at 97% of
     * the width.
     */
    private void SetDefaultIconPositions() {
        defaultIconPositions = new Vector2[3];

        Vector2 position0 = new Vector2(Size.Width*0.03f, Size.Height*0.03f);
        defaultIconPositions[0] = position0;

        Vector2 position1 = new Vector2((Size.Width-IconSize)*0.5f, highPositionIcon);
        defaultIconPositions[1] = position1;

        Vector2 position2 = new Vector2((Size.Width*0.97f-IconSize), Size.Height*0.03f);
        defaultIconPositions[2] = position2;

    }

    /**
     * Read by the touch listener to drop touches while a rotation is still animating.
     */
    public boolean isMovement() {
        return movement;
    }

    /**
     * Set when a rotation starts and cleared by the delayed action queued in MoveButtons.
     */
    public void setMovement(boolean movement) {
        this.movement = movement;
    }
}
