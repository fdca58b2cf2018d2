/*
 * Runs the game's phase state machine: each phase change comes through OnNotify, which first swaps
 * in Lose when the game is lost, then stores the phase. For every phase except AfterMoveAnalize it
 * also refreshes unopened rooms and the live-suspect count, saves, and updates the UI before
 * dispatching to the handler for that phase. Most handlers follow one order: clear hideable HUD
 * elements, show a screen, drop old room listeners, show game elements, then set up the tooltip,
 * dice box and operating-panel buttons that phase needs. EndTurn and AfterMoveAnalize call
 * OnNotify again from inside a dispatch, so one call can chain through several phases. All state
 * is shared through singletons such as UserParams, GameBoard, DiceBox and the operating panel.
 */
package cyleren.and.housearrest.observer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantActions;
import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.evidence.EvidencePanel;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.actors.suspects.SuspectPanel;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.logic.Arrow;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.save.GameStateLoader;
import cyleren.and.housearrest.ui.TooltipBobble;
import cyleren.and.housearrest.ui.dialog.MyDialog;

public class GamePhaseObserver {

	/**
	 * The single entry point for every phase change, including the re-entrant calls made by
	 * EndTurn and AfterMoveAnalize. AfterMoveAnalize skips the save and UI refresh because its
	 * handler always forwards straight to RevealAdjancedTile or PerformActions, and that second
	 * call does them.
	 */
	public static void OnNotify(GamePhase phase)
	{
		// a lost game overrides whatever phase was requested
		// Runs before the phase is stored, so a loss is what gets recorded and saved, not the
		// requested phase.
		if(CheckLoseGame())
		{
			phase = GamePhase.Lose;
		}

		// Stored before the save below, so the saved game resumes in this phase, or in Lose when
		// CheckLoseGame replaced it.
		UserParams.getInstance().setCurrentPhase(phase);
		if(phase!=GamePhase.AfterMoveAnalize)
		{
			// Room and suspect state is refreshed before SaveGame, so the save never holds values
			// from the previous phase.
			GameLogic.setUnopenedRooms();
			
			UserParams.getInstance().setSuspectsNotEliminated(RoomManager.getInstance().GetLiveSuspects());
			// Saving here, ahead of the handler, means a reload re-enters the phase from its start
			// rather than partway through its UI setup.
			GameStateLoader.getInstance().SaveGame();
			ScreenManager.getGameScreen().UpdateUI();
		}
		// These resets run for every phase, AfterMoveAnalize included: tooltip mode is switched
		// off and the Moss-moved flag cleared, and the Moss actor is raised to draw above the
		// other actors on its stage.
		GamePreferences.tooltipMode = false;
		MossActor.setMossMoved(false);
		MossActor.getInstance().toFront();
		ChangeCurrentPhase(phase);

	}
	
	/**
	 * True when the time counter is at or below zero, or when no live suspects remain and the
	 * murderer has not been arrested. For example, a counter of 0 loses whatever the suspect count
	 * is; a counter of 3 with 0 live suspects loses only if MurdererArrested() is false.
	 */
	private static boolean CheckLoseGame()
	{
		return UserParams.getInstance().getTimeCounter() <= 0 || (!GameLogic.MurdererArrested() && RoomManager.getInstance().GetLiveSuspects() <= 0);
	}
	
	/**
	 * Picks one handler by comparing the phase against each value in turn. A phase with no branch
	 * gets only the bookkeeping already done in OnNotify and no screen setup.
	 */
	private static void ChangeCurrentPhase(GamePhase phase)
	{
		if(phase == GamePhase.RollDice1)
		{
			RollDice1();
		}
		else if(phase == GamePhase.RollDice)
		{
			RollDice();
		}
		else if(phase == GamePhase.RevealAdjancedTile)
		{
			RevealAdjancedTile();
		}
		else if(phase == GamePhase.PerformActions)
		{
			PerfomActions();
		}
		else if(phase == GamePhase.AfterMoveAnalize)
		{
			AfterMoveAnalize();
		}
		else if(phase == GamePhase.RevealToken)
		{
			RevealToken();
		}
		else if(phase == GamePhase.RemoveExtraItem)
		{
			RemoveExtraItem();
		}
		else if(phase == GamePhase.ActivateAlibiToken)
		{
			ActivateAlibiToken();
		}
		else if(phase == GamePhase.ArrowEvidenceActivated)
		{
			ArrowEvidenceActivated();
		}
		else if(phase == GamePhase.ArrowEvidenceFly)
		{
			ArrowEvidenceFly();
		}
		else if(phase == GamePhase.EndTurn)
		{
			EndTurn();
		}
		else if(phase == GamePhase.LuckyBreak)
		{
			LuckyBreak();
		}
		else if(phase == GamePhase.ChooseBombedRoom)
		{
			ChooseBombedRoom();
		}
		else if(phase == GamePhase.ChooseBombedWall)
		{
			ChooseBombedWall();
		}
		else if(phase == GamePhase.ChooseExitRoom)
		{
			ChooseExitRoom();
		}
		else if(phase == GamePhase.ChooseExitWall)
		{
			ChooseExitWall();
		}
		else if(phase == GamePhase.RevealOppositeTileAfterBombExplosion)
		{
			RevealOppositeTileAfterBombExplosion();
		}
		else if(phase == GamePhase.Switch2)
		{
			Switch2();
		}
		else if(phase == GamePhase.PlaceSecretPassage)
		{
			PlaceSecretPassage();
		}
		else if(phase == GamePhase.RevealNotOpenedRoomForSecretPassageToken)
		{
			RevealNotOpenedRoomForSecretPassageToken();
		}
		else if(phase == GamePhase.RevealSecretToken)
		{
			RevealSecretToken();
		}
		else if(phase == GamePhase.WhistleActivation)
		{
			WhistleActivation();
		}
		else if(phase == GamePhase.DeployTaintedEvidence)
		{
			DeployTaintedEvidence();
		}
		else if(phase == GamePhase.RevealArrest)
		{
			RevealArrest();
		}
		else if(phase == GamePhase.RevealMoveToCar)
		{
			RevealMoveToCar();
		}
		else if(phase == GamePhase.Win)
		{
			// Win and Lose switch to the game screen here as well as inside their handlers, so the
			// dialog is built over the board whatever screen was showing.
			ScreenManager.getInstance().show(eScreen.GAME);
			ShowGameWin();
		}
		else if(phase == GamePhase.Lose)
		{
			ScreenManager.getInstance().show(eScreen.GAME);
			ShowGameLost();
		}
		
	}
	

	
	/**
	 * Runs on the exit-wall screen but sets up its panels through the bomb-explosion screen
	 * object; the operating panel carries only the exit-wall confirm buttons.
	 */
	private static void ChooseExitWall()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.EXITWALL);
		TooltipBobble.getInstance().Show(GetText.getString("chooseborderforexit"));
		ScreenManager.getBombExplosionScreen().AddUIPanels();
		ScreenManager.getBombExplosionScreen().ShowGameElements();
		GameActors.operatingPanel.CreateButtonsToConfirmExitWall();
		GameActors.operatingPanel.Show();
	}
	
	/**
	 * Room listeners are removed before the exit-room chooser is added, so a tap on a room only
	 * selects it for the exit and cannot trigger a listener left from an earlier phase.
	 */
	private static void ChooseExitRoom()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		GameBoard.getInstance().AddChooseRoomForExit();
		TooltipBobble.getInstance().Show(GetText.getString("chooseroomforexit"));
		GameActors.operatingPanel.CreateButtonsToConfirmExitRoom();
		GameActors.operatingPanel.Show();
		
		ScreenManager.getGameScreen().ShowGameElements();
	}
	
	/**
	 * Follows the same dice-choice setup as RevealArrest, RevealSecretToken and RevealToken:
	 * GameLogic sets the required combination and gives the tooltip text, holds are released, and
	 * the dice box shows without its roll buttons but with a listener for picking dice.
	 */
	private static void RevealMoveToCar()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		GameLogic.SetDiceCombinationForMoveToCar();
		String tooltipString = GameLogic.GetStringForCurrentTokenCombination();
		TooltipBobble.getInstance().Show(tooltipString);
		DiceManager.getInstance().RemoveHold();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().AddChooseDiceListener();
		GameActors.operatingPanel.CreateButtonsToMoveToCar();
		GameActors.operatingPanel.Show();
	}
	
	/**
	 * Builds the win dialog in three content rows (header, message, score) with two stacked
	 * buttons, and shows it on the HUD stage over the board.
	 */
	private static void ShowGameWin()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		
		MyDialog d = new MyDialog("", Assets.UIskin);
		Label header = new Label(GetText.getString("congratulations"), Assets.lStyleTooltip);
		d.getContentTable().add(header).center();
		d.getContentTable().row();
		String winmessage;
		// Tutorial games get their own win message, and non-tutorial games get the standard one.
		if(UserParams.getInstance().isTutorial()) winmessage = GetText.getString("winmessagetutorial");
		else winmessage = GetText.getString("winmessage");
		Label descr = new Label(winmessage, Assets.lStyleTooltip);
		d.getContentTable().add(descr).center();
		d.getContentTable().row();
		// The score is calculated before GetScore is read, both for the label here and later for
		// the share text.
		UserParams.getInstance().getGameScore().CalculateScore();
		String scoresting = GetText.getString("youscore") + ": " + UserParams.getInstance().getGameScore().GetScore();
		Label scorelabel = new Label(scoresting, Assets.lStyleTooltip);
		d.getContentTable().add(scorelabel).center();
		TextButton mainmenu = new TextButton(GetText.getString("mainmenu"), Assets.btnStyle);
		TextButton tweetButton = new TextButton(GetText.getString("tweet"), Assets.btnStyle);
		// Each button is half the screen width; with Size.Width of 480 that gives 240 for both
		// buttons.
		float tekbuttonWidth = Size.Width*0.5f;
		d.getButtonTable().defaults().width(tekbuttonWidth);
		d.button(mainmenu).setWidth(tekbuttonWidth);
		// The row break puts the share button under the main-menu button rather than beside it.
		d.getButtonTable().row();
		d.button(tweetButton).setWidth(tekbuttonWidth);		
		// Packed after all rows and buttons are added, so the dialog is sized to its finished
		// contents.
		d.pack();
		mainmenu.addListener(new InputListener() {
			// Returning true from touchDown claims the touch, so this listener receives the rest
			// of the gesture.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				ScreenManager.getInstance().show(eScreen.MAIN_MENU);
				return true;
			}
		});
		tweetButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// The share text is the localized message followed by the score that was
				// calculated when the dialog was built.
				String sharestring = GetText.getString("tweetwinmessage1")+" " + UserParams.getInstance().getGameScore().GetScore() +" ";
				// Sharing goes through the platform resolver; the game then returns to the main
				// menu whatever the share call does.
				housearrest.getInstance().eResolver.Share(sharestring);
				
				ScreenManager.getInstance().show(eScreen.MAIN_MENU);
				return true;
			}
		});
		d.show(twod.HUDstage);
	}
	
	/**
	 * Same dice-choice setup as RevealMoveToCar, but with the arrest combination and arrest
	 * buttons.
	 */
	private static void RevealArrest()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		GameLogic.SetDiceCombinationForArrest();
		String tooltipString = GameLogic.GetStringForCurrentTokenCombination();
		TooltipBobble.getInstance().Show(tooltipString);
		DiceManager.getInstance().RemoveHold();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().AddChooseDiceListener(); 
		GameActors.operatingPanel.CreateButtonsToRevealArrest();
		GameActors.operatingPanel.Show();
	}
	
	
	
	/**
	 * Builds the game-over dialog with a header, the reason text from GameLogic and one main-menu
	 * button that is 0.4 of the screen width, e.g. 192 when Size.Width is 480.
	 */
	private static void ShowGameLost()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		String gameoverstring = GameLogic.GetGameOverString();
		MyDialog d = new MyDialog("", Assets.UIskin);
		Label header = new Label(GetText.getString("gameover"), Assets.lStyleTooltip);
		d.getContentTable().add(header).center();
		d.getContentTable().row();
		Label descr = new Label(gameoverstring, Assets.lStyleTooltip);
		d.getContentTable().add(descr).center();
		float btnwidth = Size.Width*0.4f;
		d.getButtonTable().defaults().width(btnwidth);
		TextButton mainmenu = new TextButton(GetText.getString("mainmenu"), Assets.btnStyle);
		d.button(mainmenu).setWidth(btnwidth);
		d.pack();
		mainmenu.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				ScreenManager.getInstance().show(eScreen.MAIN_MENU);
				return true;
			}
		});
		d.show(twod.HUDstage);
	}

	/**
	 * The dice box is hidden and no operating-panel buttons are made; the evidence panel's confirm
	 * listener is the only way forward from this phase.
	 */
	private static void DeployTaintedEvidence() 
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		DiceBox.getInstance().Hide();
		TooltipBobble.getInstance().Show(GetText.getString("revealtaintedevidence"));
		EvidencePanel.getInstance().Show();
		EvidencePanel.getInstance().AddConfirmTaintedListener();
	}
	

	
	
	/**
	 * The room at the secret-room coordinates stored in UserParams is opened and made rotatable,
	 * so the player can turn it before confirming.
	 */
	private static void RevealNotOpenedRoomForSecretPassageToken()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		RoomActor secretroom = GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getSecretroomPosition().getX(), UserParams.getInstance().getSecretroomPosition().getY());
		secretroom.addListener(ConstantListeners.RotateRoomActorListener);
		secretroom.SetOpen(true);
		ScreenManager.getGameScreen().ShowGameElements();
		GameActors.operatingPanel.CreateButtonsToConfirmRevealNotOpenedRoomForSecretPassageToken();
		GameActors.operatingPanel.Show();
		TooltipBobble.getInstance().Show(GetText.getString("revealroomforsecretpassage"));
	}
	
	/**
	 * Selection goes through a board-wide chooser listener, added only after the old room
	 * listeners are removed.
	 */
	private static void PlaceSecretPassage()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		GameBoard.getInstance().AddChooseRoomForSecretPassageToken();
		GameActors.operatingPanel.CreateButtonsToConfirmSecretPassageToken();
		GameActors.operatingPanel.Show();
		TooltipBobble.getInstance().Show(GetText.getString("choosesecretpassageroom"));
	}
	
	/**
	 * Same chooser-then-confirm setup as PlaceSecretPassage, with the room-switching listener and
	 * buttons.
	 */
	private static void Switch2()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		GameBoard.getInstance().AddChooseRoomToSwitchListener();
		GameActors.operatingPanel.CreateButtonsToConfirmSwitch2();
		GameActors.operatingPanel.Show();
		TooltipBobble.getInstance().Show(GetText.getString("chooseswitch2room"));

	}
	
	/**
	 * The bombed room comes from the position stored in UserParams, and the room beside it is
	 * looked up through that room's bomb passage. That neighbour is opened and made rotatable
	 * before the confirm buttons appear.
	 */
	private static void RevealOppositeTileAfterBombExplosion()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		RoomActor bombedRoom = GameBoard.getInstance().getRoomByCoord(
				UserParams.getInstance().getBombroomPosition().getX(), UserParams.getInstance().getBombroomPosition().getY());
		RoomActor oppositeRoom = GameBoard.getInstance().GetRoomActorNearRoom(bombedRoom, bombedRoom.getRoom().getBombpassage());
		oppositeRoom.addListener(ConstantListeners.RotateRoomActorListener);
		oppositeRoom.SetOpen(true);

		ScreenManager.getGameScreen().ShowGameElements();
		GameActors.operatingPanel.CreateButtonsToConfirmRoomOppositeToBomb();
		GameActors.operatingPanel.Show();
		TooltipBobble.getInstance().Show(GetText.getString("revealoppositeroom"));
	}
	
	/**
	 * Switches to the bomb-explosion screen, where the wall is picked; the operating panel offers
	 * only the cancel-bomb buttons here.
	 */
	private static void ChooseBombedWall()
	{
		
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.BOMB_EXPLOSION);
		TooltipBobble.getInstance().Show(GetText.getString("choosebombedwall"));
		ScreenManager.getBombExplosionScreen().AddUIPanels();
		ScreenManager.getBombExplosionScreen().ShowGameElements();
		GameActors.operatingPanel.CreateButtonsToCancelBomb();
		GameActors.operatingPanel.Show();
	}
	
	/**
	 * No operating-panel buttons are created here; the bomb-room chooser on the board is the only
	 * input this phase sets up.
	 */
	private static void ChooseBombedRoom()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		GameBoard.getInstance().AddChooseRoomForBombExplosion();
		TooltipBobble.getInstance().Show(GetText.getString("choosebombedroom"));
		ScreenManager.getGameScreen().ShowGameElements();
	}
	
	/**
	 * The dice box shows without roll buttons and takes the lucky-break listeners instead of the
	 * hold listeners, so touching a die changes its result rather than holding it.
	 */
	private static void LuckyBreak()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().AddLuckyBreakListeners();
		TooltipBobble.getInstance().Show(GetText.getString("changeresultofonedice"));
		GameActors.operatingPanel.CreateButtonsToConfirmLuckyBreak();
		GameActors.operatingPanel.Show();
	}
	
	/**
	 * Fires the arrow from the inspector's room and clears the arrow effect without animation. It
	 * then queues the move to PerformActions after the arrow eliminates suspects, and shrinks the
	 * token back to its default size, with confirm buttons also shown.
	 */
	private static void ArrowEvidenceFly()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);

		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		Arrow.arrow1.SetTokenAndFlyArrow(GameBoard.getInstance().GetInspectorMossRoomActor());
		GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
		GameLogic.AddActionGoToPerformActionAfterEliminateSuspectsByArrow();
		GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().addAction(ConstantActions.SetTokenToDefaultSize());
		GameActors.operatingPanel.CreateButtonsToConfirmArrowEvidence();
		GameActors.operatingPanel.Show();
	}
	
	/**
	 * The Moss actor is hidden and the inspector's room actor brought to the front so the
	 * activated arrow on its token is not drawn underneath. The tutorial is notified with step 13.
	 */
	private static void ArrowEvidenceActivated()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		TooltipBobble.getInstance().Show(GetText.getString("activateevidencearrow"));
		MossActor.getInstance().setVisible(false);
		GameBoard.getInstance().GetInspectorMossRoomActor().toFront();
		GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().ActivateArrow();
		GameActors.operatingPanel.CreateButtonsToConfirmArrowEvidence();
		GameActors.operatingPanel.Show();
		TutorialObserver.OnNotify(13);
	}
	
	/**
	 * Clears the stages fully rather than only the hideable elements. Calling OnNotify last means
	 * CheckLoseGame sees whatever PassTime and the item-effect reset changed, so a turn can end in
	 * Lose instead of RollDice1.
	 */
	private static void EndTurn()
	{
		twod.ClearStages();
		GameLogic.PassTime();
		UserParams.getInstance().ResetItemEffects();
		OnNotify(GamePhase.RollDice1);
	}
	
	
	/**
	 * The dice box is hidden and the suspect panel takes a whistle listener, so the choice is made
	 * on that panel rather than on the board.
	 */
	private static void WhistleActivation()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		DiceBox.getInstance().Hide();
		TooltipBobble.getInstance().Show(GetText.getString("chooseevidencetowhistle"));
		SuspectPanel.getInstance().Show();
		SuspectPanel.getInstance().AddActivateWhistleListener();
	}
	
	/**
	 * Same suspect-panel setup as WhistleActivation but with the alibi listener, and tutorial step
	 * 27 is notified.
	 */
	private static void ActivateAlibiToken()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		DiceBox.getInstance().Hide();
		TooltipBobble.getInstance().Show(GetText.getString("activatealibi"));
		SuspectPanel.getInstance().Show();
		SuspectPanel.getInstance().AddActivateAlibiListener();
		TutorialObserver.OnNotify(27);
	}
	
	/**
	 * No operating panel is shown; the item box is moved within reach and the item to drop is
	 * picked from it.
	 */
	private static void RemoveExtraItem()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		DiceBox.getInstance().Hide();
		TooltipBobble.getInstance().Show(GetText.getString("removeoneitem"));
		// center the item box horizontally near the bottom of the board
		ItemBox.getInstance().setPosition((Size.CameraWidth - 3.57f)*0.5f, 1.0f);
	}
	
	private static void RevealSecretToken()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		
		GameBoard.getInstance().RemoveRoomListeners();
		
		ScreenManager.getGameScreen().ShowGameElements();
		GameLogic.SetDiceCombinationForSecretPassageToken();
		String tooltipString = GameLogic.GetStringForCurrentTokenCombination();
		TooltipBobble.getInstance().Show(tooltipString);
		DiceManager.getInstance().RemoveHold();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().AddChooseDiceListener();
		GameActors.operatingPanel.CreateButtonsToRevealSecretToken();
		GameActors.operatingPanel.Show();
	}
	
	private static void RevealToken()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		GameBoard.getInstance().RemoveRoomListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		GameLogic.SetDiceCombinationForInspectorMossPositionToken();
		String tooltipString = GameLogic.GetStringForCurrentTokenCombination();
		TooltipBobble.getInstance().Show(tooltipString);
		DiceManager.getInstance().RemoveHold();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().AddChooseDiceListener();
		GameActors.operatingPanel.CreateButtonsToRevealToken();
		GameActors.operatingPanel.Show();
		TutorialObserver.OnNotify(12);
		TutorialObserver.AddActionsOnNotify(20);
		TutorialObserver.AddActionsOnNotify(26);
	}
	
	/**
	 * Makes the Moss actor visible again, since ArrowEvidenceActivated hides it. The dice box
	 * stays on screen but ignores touches, so holds and rolls are locked while the player moves
	 * through adjacent rooms or hidden paths.
	 */
	private static void PerfomActions()
	{
		twod.RemoveHideableElements();
		MossActor.getInstance().setVisible(true);
		ScreenManager.getInstance().show(eScreen.GAME);
		
		GameBoard.getInstance().RemoveRoomListeners();
		// Token listeners are cleared as well as room listeners, so token choices from the reveal
		// phases cannot fire during movement.
		GameBoard.getInstance().ClearTokenListeners();
		ScreenManager.getGameScreen().ShowGameElements();
		TooltipBobble.getInstance().Show(GetText.getString("performactions"));
		DiceManager.getInstance().RemoveHold();
		DiceBox.getInstance().ShowNoButtonPanel();
		DiceBox.getInstance().setTouchable(Touchable.disabled);
		GameActors.operatingPanel.CreateButtonsToPerformActions();
		
		GameActors.operatingPanel.Show();
		GameBoard.getInstance().AddMoveToAdjancedRoomListener();
		GameBoard.getInstance().AddMoveThroughHiddenPathListener();
		// Step 9 is notified at once, while the others are only registered as pending; step 34 is
		// added only after the murderer has been arrested.
		TutorialObserver.OnNotify(9);
		TutorialObserver.AddActionsOnNotify(11);
		TutorialObserver.AddActionsOnNotify(14);
		TutorialObserver.AddActionsOnNotify(15);
		TutorialObserver.AddActionsOnNotify(17);
		TutorialObserver.AddActionsOnNotify(19);
		TutorialObserver.AddActionsOnNotify(21);
		TutorialObserver.AddActionsOnNotify(22);
		TutorialObserver.AddActionsOnNotify(25);
		TutorialObserver.AddActionsOnNotify(28);
		TutorialObserver.AddActionsOnNotify(29);
		TutorialObserver.AddActionsOnNotify(30);
		TutorialObserver.AddActionsOnNotify(31);
		if(GameLogic.MurdererArrested()) TutorialObserver.AddActionsOnNotify(34);
		
	}
	
	/**
	 * Starts a fresh turn: DiceManager is prepared before the screen is shown, the roll counter is
	 * set to 3, and the dice are marked unrolled with their results set by SetDicesMinusResult
	 * before the box appears. The first roll then starts at once instead of waiting for a button
	 * press.
	 */
	private static void RollDice1()
	{
		twod.RemoveHideableElements();
		
		DiceManager.getInstance().PrepareForRollDice1();
		ScreenManager.getInstance().show(eScreen.GAME);
		ScreenManager.getGameScreen().ShowGameElements();
		
		GameBoard.getInstance().RemoveRoomListeners();
		UserParams.getInstance().setRollCounter(3);
		DiceBox.getInstance().setRolled(false);
		DiceBox.getInstance().AddHoldDiceListeners();
		DiceManager.getInstance().SetDicesMinusResult();
		DiceBox.getInstance().ShowWithButtonPanel();
		DiceBox.getInstance().RollDice();
	}
	
	/**
	 * Shows no UI of its own and only forwards: to RevealAdjancedTile when unopened rooms remain,
	 * otherwise to PerformActions. The nested OnNotify then saves and refreshes the UI for the
	 * chosen phase.
	 */
	private static void AfterMoveAnalize()
	{
		ScreenManager.getInstance().show(eScreen.GAME);
		if(GameBoard.getInstance().HaveUnopenedRooms())
		{
			OnNotify(GamePhase.RevealAdjancedTile);
		}
		else
		{
			OnNotify(GamePhase.PerformActions);
		}
	}
	
	/**
	 * Used for re-rolls within a turn: hold listeners and roll buttons come back without the
	 * counter being reset. Tutorial step 8 is registered only when one roll remains.
	 */
	private static void RollDice()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		ScreenManager.getGameScreen().ShowGameElements();
		GameBoard.getInstance().RemoveRoomListeners();
		DiceBox.getInstance().ShowWithButtonPanel();
		DiceBox.getInstance().AddHoldDiceListeners();
		TooltipBobble.getInstance().Show(GetText.getString("Rollyourdice"));
		TutorialObserver.AddActionsOnNotify(7);
		if(UserParams.getInstance().getRollCounter()==1)
		{
			TutorialObserver.AddActionsOnNotify(8);
		}
		TutorialObserver.AddActionsOnNotify(16);
		TutorialObserver.AddActionsOnNotify(24);
	}
	
	/**
	 * The unopened rooms are fetched before the listeners are removed; they are then opened and
	 * given rotate listeners so the player can orient each revealed tile.
	 */
	private static void RevealAdjancedTile()
	{
		twod.RemoveHideableElements();
		ScreenManager.getInstance().show(eScreen.GAME);
		
		ArrayList<RoomActor> unopenedRooms = GameBoard.getInstance().GetUnopenedRoomActors(); 
		GameBoard.getInstance().RemoveRoomListeners();
		GameBoard.getInstance().openRooms(unopenedRooms);
		GameBoard.getInstance().addRotateListenerToAdjancedRoom(unopenedRooms);
		ScreenManager.getGameScreen().ShowGameElements();
		
		GameActors.operatingPanel.CreateButtonsToConfirmRevealAdjancedTile();
		// Centres the panel on the screen and places it at 2% of the screen height; for a 480-wide
		// screen and a 200-wide panel, x = (480 - 200) * 0.5 = 140.
		GameActors.operatingPanel.setPosition((Size.Width-GameActors.operatingPanel.getWidth())*0.5f, Size.Height*0.02f);
		// The panel is added to the HUD stage directly here, whereas the other phases call
		// operatingPanel.Show().
		twod.HUDstage.addActor(GameActors.operatingPanel);
		TooltipBobble.getInstance().Show(GetText.getString("RevealAdjancedRooms"));
		TutorialObserver.OnNotify(10);
		TutorialObserver.AddActionsOnNotify(18);
	}

}
