package cyleren.and.housearrest;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.hiscores.ScoreData;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.token.TokenManager;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.Resolver;
import cyleren.and.housearrest.tools.audio.AudioManager;

/**
 * Holds the platform Resolver and starts the game. create() sets up sizes, stages, saved data,
 * assets and actors, then opens the main menu. The static instance lets other code reach this
 * object once create() has run. CreateObjectsForNewGame resets the game-state singletons before
 * each new game.
 */
public class housearrest extends Game
{
	private static housearrest instance;
	public boolean showStatistics = false;
	/**
	 * Returns null until create() has run.
	 */
	public static housearrest getInstance()
	{
		return instance;
	}

	public Resolver eResolver;

	public housearrest(Resolver res)
	{
		this.eResolver = res;
	}

	@Override
	public void create()
	{
		Size.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Catches the back key, so the platform does not handle it and close the app.
		Gdx.input.setCatchBackKey(true);
		twod.GenerateStage2dElements();

		instance = this;

		GamePreferences.loadPreferences();
		ScoreData.Load();
		Assets.instance.init(new AssetManager());
		GameActors.Initialize();

		ScreenManager.getInstance().show(eScreen.MAIN_MENU);
	}

	/**
	 * Resets each manager and actor in a fixed sequence. The dice box is hidden only after its
	 * Initialize call, so a new game starts with it hidden.
	 */
	public void CreateObjectsForNewGame()
	{
		System.gc();
		TokenManager.getInstance().PrepareForNewGame();
		RoomManager.getInstance().PrepareNewGame();
		GameBoard.getInstance().initializeGameBoard();
		ItemManager.getInstance().PrepareForNewGame();
		InspectorMoss.getInstance().SetNewGamePosition();
		MossActor.getInstance().moveToPosition();
		ItemBox.getInstance().Initialize();
		DiceManager.getInstance().Initialize();
		DiceBox.getInstance().Initialize();
		UserParams.getInstance().PrepareNewGame();
		DiceBox.getInstance().Hide();
	}

	@Override
	public void dispose()
	{
		// Game.dispose hides the current screen first, and only then is the audio manager
		// released.
		super.dispose();
		AudioManager.getInstance().dispose();
	}

	public void StartTutorial()
	{

	}
	
	
}
