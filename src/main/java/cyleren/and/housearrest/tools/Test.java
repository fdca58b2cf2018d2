/*
 * Debug helpers that set up boards with fixed contents and jump straight to screens, dialogs and
 * game phases so they can be checked by hand. The Create methods prepare the singletons in one
 * order: tokens, then rooms, then the board, then items, then Moss's position and actor, and last
 * the item box, dice and user parameters. They differ only in the room setup and the extra item
 * they add. MainTest builds such a game, shows the game screen and then notifies a win.
 * AddTestButton puts a button on the HUD stage that opens the suspect panel.
 */
package cyleren.and.housearrest.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;

import cyleren.and.housearrest.Screen.MainScreen;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.evidence.EvidencePanel;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.actors.suspects.SuspectPanel;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.logic.Arrow;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.model.token.TokenManager;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.TooltipBobble;
import cyleren.and.housearrest.ui.TooltipTutorial;
import cyleren.and.housearrest.ui.dialog.MyDialog;

public class Test {

    public static void MainTest()
    {
        // The win phase is notified only after a test game has been built and shown.
        TestCustomConditionNewGame();
        testGameWin();
    }
    private static void TestExitScreen()
    {
        // Same setup as CreateObjectsForNewGame up to Moss's move, without the item box, dice or
        // user parameter steps.
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.getInstance().PrepareTestGame2();
        GameBoard.getInstance().initializeGameBoard();
        ItemManager.getInstance().PrepareForNewGame();

        InspectorMoss.getInstance().SetNewGamePosition();
        MossActor.getInstance().moveToPosition();

        //Set exit room position
        UserParams.getInstance().setExitRoomPosition( new IntVector2(0,4));
        GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getExitRoomPosition().getX(),
                                               UserParams.getInstance().getExitRoomPosition().getY()).SetOpen(true);

        twod.RemoveHideableElements();

        ScreenManager.getInstance().show(eScreen.EXITWALL);

        TooltipBobble.getInstance().Show(GetText.getString("chooseborderforexit"));

        // The exit wall step reuses the bomb explosion screen's UI panels and the operating
        // panel's exit wall confirm buttons.
        ScreenManager.getBombExplosionScreen().AddUIPanels();
        ScreenManager.getBombExplosionScreen().ShowGameElements();
        GameActors.operatingPanel.CreateButtonsToConfirmExitWall();
        GameActors.operatingPanel.Show();

    }
    private static void TestActionsScreenLogo()
    {
        MainScreen ms = (MainScreen) ScreenManager.getInstance().GetScreen(eScreen.MAIN_MENU);
        ms.AddActionShowLogo();
    }
    public static void CorrectLoadGame()
    {
        // Forces the time counter to 45 after a game is loaded.
        UserParams.getInstance().setTimeCounter(45);
    }

    public static void TestButtonOnGameScreen()
    {
        TestSuspectPanel();

    }
    private static void testShowMessageTaintedEvidence()
    {
        TooltipBobble.getInstance().Show(GetText.getString("revealtaintedevidence"));
    }
    private static void testGameWin()
    {
        // The win goes through the same observer the game uses, so every reaction to GamePhase.Win
        // runs.
        GamePhaseObserver.OnNotify(GamePhase.Win);

    }
    private static void showDialogChoosePath()
    {

    }
    private static void TestTooltipTutorial()
    {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial1"), 2);
    }
    private static void testGameLost()
    {
        GamePhaseObserver.OnNotify(GamePhase.Lose);
    }
    private static void TestEvidencePanel()
    {
        EvidencePanel.getInstance().Show();
    }

    public static void TestResetArrowEvidenceEffect()
    {
        GameLogic.ResetArrowEvidenceEffect();
    }
    private static void TestBombScreen()
    {
        // The bomb room is set in place on the vector returned by getBombroomPosition, then the
        // bombed wall choice starts.
        UserParams.getInstance().getBombroomPosition().set(2, 3);
        GamePhaseObserver.OnNotify(GamePhase.ChooseBombedWall);
    }
    private static void testArrowAnimation()
    {
        Arrow myarrow = new Arrow();

        // An open upright evidence token rotated 45 degrees, named after its evidence type, is put
        // on the room actor where Moss stands.
        Token mytoken = new Token();
        mytoken.setType(RoomType.Evidence);
        mytoken.setEvidenceType(EvidenceType.upright);
        mytoken.setRotation(45);
        mytoken.setOpen(true);
        mytoken.setName(mytoken.getEvidenceType().toString());

        RoomActor ra = GameBoard.getInstance().GetInspectorMossRoomActor();
        ra.SetToken(mytoken);

        // The arrow needs its room actor before setPathes and DrawAnimation are called.
        myarrow.setRoomActor(ra);
        myarrow.setPathes();
        myarrow.DrawAnimation();

    }
    private static void testArrowActor()
    {
    }
    public static void TestSuspectPanel()
    {
        // Clearing the HUD stage removes every actor on it, this test button included, before the
        // suspect panel is shown.
        twod.HUDstage.clear();
        SuspectPanel.getInstance().ConnectSuspectActors();
        SuspectPanel.getInstance().Show();

    }
    private static void TestMyDialog()
    {
        // The dialog has an empty title; only the yes button gets MyDialog.buttonWidth, while the
        // no button keeps its default width.
        MyDialog d = new MyDialog("", Assets.UIskin);

        Label header = new Label(GetText.getString("tutorial1"), Assets.lStyleTutorialTooltip);
        d.getContentTable().add(header).center();

        TextButton btnyes = new TextButton(GetText.getString("yes"), Assets.btnStyle);
        TextButton btnno = new TextButton(GetText.getString("no"), Assets.btnStyle);

        d.button(btnyes).setWidth(MyDialog.buttonWidth);
        d.button(btnno);

        btnno.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown claims the touch, so both buttons act on press
                // rather than release.
                d.hide();
                return true;
            }

        });
        btnyes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                d.hide();
                // The dialog is hidden before the token reveal phase is notified.
                GamePhaseObserver.OnNotify(GamePhase.RevealToken);
                return true;
            }

        });

        d.show(twod.HUDstage);

    }
    private static void TestCustomConditionNewGame()
    {
        CreateObjectsForNewGame();
        // The game screen is shown only after all game objects exist.
        ScreenManager.getInstance().show(eScreen.GAME);

    }
    public static void CreateObjectsForTutorialGame()
    {
        TokenManager.getInstance().PrepareForNewGame();
        // The tutorial board comes from PrepareTutorialGame, and no extra item is added.
        RoomManager.getInstance().PrepareTutorialGame();
        GameBoard.getInstance().initializeGameBoard();
        ItemManager.getInstance().PrepareForNewGame();

        InspectorMoss.getInstance().SetNewGamePosition();
        MossActor.getInstance().moveToPosition();

        //Prepare item box
        ItemBox.getInstance().Initialize();
        DiceManager.getInstance().Initialize();
        DiceBox.getInstance().Initialize();
        UserParams.getInstance().PrepareNewGame();
        // The dice box is initialized and then hidden, so it starts out of view.
        DiceBox.getInstance().Hide();

    }

    public static void CreateObjectsForNewGame()
    {
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.getInstance().PrepareTestGame2();
        GameBoard.getInstance().initializeGameBoard();
        ItemManager.getInstance().PrepareForNewGame();

        InspectorMoss.getInstance().SetNewGamePosition();
        MossActor.getInstance().moveToPosition();

        //test bomb
        ItemManager.getInstance().AddItem(new Token(RoomType.Assistance, ItemType.bomb));

        //Prepare item box
        ItemBox.getInstance().Initialize();
        DiceManager.getInstance().Initialize();
        DiceBox.getInstance().Initialize();
        UserParams.getInstance().PrepareNewGame();
        DiceBox.getInstance().Hide();

    }
    private static void TestCustomCondition()
    {
        CreateObjectsForCustomGame();
        ScreenManager.getInstance().show(eScreen.GAME);

    }
    private static void CreateObjectsForCustomGame()
    {
        // The room layout is read from an internal JSON file and the deserialized RoomManager
        // replaces the singleton before the board is initialized.
        FileHandle handle = Gdx.files.internal("Data/tutorialroommanager.json");
        String fileContent = handle.readString();

        Json json = new Json();
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.SetInstance(json.fromJson(RoomManager.class, fileContent));
        GameBoard.getInstance().initializeGameBoard();
        ItemManager.getInstance().PrepareForNewGame();

        InspectorMoss.getInstance().SetNewGamePosition();
        MossActor.getInstance().moveToPosition();

        //test secret passageway
        ItemManager.getInstance().AddItem(new Token(RoomType.Assistance, ItemType.secretpassageway));

        //Prepare item box
        ItemBox.getInstance().Initialize();
        DiceManager.getInstance().Initialize();
        DiceBox.getInstance().Initialize();
        UserParams.getInstance().PrepareNewGame();
        DiceBox.getInstance().Hide();

    }
    public static void AddTestButton()
    {
        TextButton testbtn = new TextButton("test", Assets.btnStyle);
        // The button sits at y 0, its right edge at Size.Width.
        testbtn.setPosition(Size.Width - testbtn.getWidth(), 0);
        twod.HUDstage.addActor(testbtn);

        testbtn.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press runs TestButtonOnGameScreen, which clears the HUD stage and shows the
                // suspect panel.
                TestButtonOnGameScreen();
                return true;
            }
        });

    }


}
