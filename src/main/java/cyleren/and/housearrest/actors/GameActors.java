/*
 * Creates the game's shared actors once, as static fields, and sizes and places them for the rest
 * of the game to attach and detach as needed. Initialize runs InitializeTextElements first, since
 * the no-time effect and the arrested group are placed using the counter positions set there.
 * InitializeTextElements also builds the singleton panels, tooltips and menus. resetBoardActors
 * only detaches the board overlays from their parents, so the same objects can be added again in a
 * later game. getSuspectActorByTokenName searches the suspect array that Initialize fills.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.evidence.EvidenceActor;
import cyleren.and.housearrest.actors.suspects.SuspectActor;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.ButtonPanel;
import cyleren.and.housearrest.ui.CounterActorIcon;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.TooltipBobble;
import cyleren.and.housearrest.ui.TooltipGameElements;
import cyleren.and.housearrest.ui.TooltipItem;
import cyleren.and.housearrest.ui.TooltipTutorial;
import cyleren.and.housearrest.ui.dialog.DialogChooseKindOfPath;
import cyleren.and.housearrest.ui.mmenu.RadialMainMenu;

public class GameActors {
	public static SimpleActor logo;
	public static ArrestedGroup arrestedMurderer;

	public static ButtonPanel operatingPanel;
	public static CounterActorIcon counterTime;
	public static CounterActorIcon counterSuspect;
	public static SimpleActor loseByTimeActor;
	public static SimpleActor noTimeToLoseEffect;
	
	public static SimpleActor evidencePanelActor;
	
	public static RoomActor bombedRoom;
	public static RoomActor exitRoom;
	public static SimpleActor alibiTooltipActor;
	
	public static TokenActor secretPassageTokenActor;
	public static TokenActor whistleSuspectToken;

	public static SimpleActor[] bombs;
	public static SimpleActor[] exits;
	public static SimpleActor wallActor1;
	public static SimpleActor wallActor2;
	public static SimpleActor exitWall;
	public static SimpleActor movedTokenActor0;
	public static SimpleActor movedTokenActor1;

	/**
	 * Created when the class loads, so it exists before Initialize runs.
	 */
	public static Group tempGroup = new Group();

	public static EvidenceActor[] evidenceActors;
	public static SuspectActor[] suspectActors;

	public static void Initialize() {
		InitializeTextElements();
		
		// Spans the full world width of the stage along the bottom edge, 2.1 units high.
		evidencePanelActor = new SimpleActor(Assets.backgroundPanelRegion);
		evidencePanelActor.setSize(twod.stage.getViewport().getWorldWidth(), 2.1f);
		evidencePanelActor.setPosition(0, 0);
		
		bombedRoom = new RoomActor();
		exitRoom = new RoomActor();
		
		alibiTooltipActor = new SimpleActor(Assets.atSuspects.findRegion("holliewood"));
		alibiTooltipActor.setSize(Size.AlibiTooltipSize, Size.AlibiTooltipSize);

		logo = new SimpleActor(Assets.atBackground.findRegion("logo"));
		// Half the screen wide, with the height fixed at 0.274 of the width. Starting at 0.25 of
		// the width centres it horizontally.
		float logowidth = Size.Width * .5f;
		float logoheight = logowidth * 0.274f;
		logo.setWidth(logowidth);
		logo.setHeight(logoheight);
		logo.setOrigin(logo.getWidth() * 0.5f, logo.getHeight() * 0.5f);
		logo.setPosition(Size.Width * .25f, Size.Height * 0.85f);

		createNoTimeToLoseEffect();
		createWallElments();
		createMovedTokenActors();

		initializeSuspectActors();
		initializeEvidenceActors();
		initializeTokenActors();
		initializeExitWall();
	}
	public static void InitializeTextElements()
	{
		operatingPanel = new ButtonPanel();
		// Both counters sit at height 8.2: the suspect counter at the left border and the time
		// counter pulled in from the right by its own width plus the border.
		counterTime = new CounterActorIcon(GameConstants.resourceTimeCounter);
		counterSuspect = new CounterActorIcon(GameConstants.resourceSuspects);
		counterSuspect.setPosition(Size.GetCounterBorder(), 8.2f);
		counterTime.setPosition(twod.stageWorldWidth - CounterActorIcon.counterWidth - Size.GetCounterBorder(), 8.2f);

		arrestedMurderer = new ArrestedGroup();
		// Placed exactly over the suspect counter.
		arrestedMurderer.setPosition(counterSuspect.getX(), counterSuspect.getY());

		loseByTimeActor = new SimpleActor(Assets.atTokens.findRegion(GameConstants.resourceTimeCounter));
		loseByTimeActor.setSize(CounterActorIcon.iconSize, CounterActorIcon.iconSize);
		// Uses its own Color instance, so tinting this actor does not change the shared Color.RED
		// constant.
		loseByTimeActor.setColor(new Color(Color.RED));
		loseByTimeActor.setPosition(counterTime.getX(), counterTime.getY());
		
		DiceBoxPanel.getInstance().CreateElements();
		TooltipGameElements.getInstance().CreateElements();
		TooltipBobble.getInstance().CreateElements();
		RadialMainMenu.getInstance().GenerateElements();
		TooltipItem.getInstance().CreateElements();
		DialogChooseKindOfPath.getInstance().CreateElements();
		TooltipTutorial.getInstance().CreateElements();

	}

	/**
	 * Room-sized, with the origin at the centre so it can be rotated to any side of a room.
	 */
	private static void initializeExitWall() {
		exitWall = new SimpleActor(Assets.atExit.findRegion("exit0"));
		exitWall.setSize(Size.RoomSize, Size.RoomSize);
		exitWall.setOrigin(Size.RoomSizeHalf, Size.RoomSizeHalf);
	}

	private static void initializeTokenActors() {
		secretPassageTokenActor = new TokenActor();
		whistleSuspectToken = new TokenActor();

	}

	/**
	 * Two identical small arrow tokens, so two moves can be shown at the same time.
	 */
	private static void createMovedTokenActors() {
		movedTokenActor0 = new SimpleActor(Assets.atTokens.findRegion(EvidenceType.up.toString().toLowerCase()));
		movedTokenActor0.setSize(0.5f, 0.5f);
		movedTokenActor0.setOrigin(Align.center);

		movedTokenActor1 = new SimpleActor(Assets.atTokens.findRegion(EvidenceType.up.toString().toLowerCase()));
		movedTokenActor1.setSize(0.5f, 0.5f);
		movedTokenActor1.setOrigin(Align.center);
	}

	private static void createWallElments() {
		// Four bombs and four exit markers, one of each for every side of a room. Exit markers are
		// thin strips, 14% of a room wide and a full room tall.
		bombs = new SimpleActor[4];
		float bombsize = 0.36f;
		for (int i = 0; i < 4; i++) {
			SimpleActor t = new SimpleActor(Assets.atTools.findRegion("bomb"));
			t.setSize(bombsize, bombsize);
			t.setOrigin(bombsize * 0.5f, bombsize * 0.5f);
			bombs[i] = t;
		}

		exits = new SimpleActor[4];
		for (int i = 0; i < 4; i++) {
			SimpleActor t = new SimpleActor(Assets.atExit.findRegion("chooseexit"));
			t.setSize(Size.RoomSize * 0.14f, Size.RoomSize);
			t.setOrigin(t.getWidth() * 0.5f, t.getHeight() * 0.5f);
			exits[i] = t;
		}

		wallActor1 = new SimpleActor(Assets.atWalls.findRegion("wall0"));
		wallActor1.setSize(Size.RoomSize, Size.RoomSize);
		wallActor1.setOrigin(Size.RoomSizeHalf, Size.RoomSizeHalf);

		wallActor2 = new SimpleActor(Assets.atWalls.findRegion("wall0"));
		wallActor2.setSize(Size.RoomSize, Size.RoomSize);
		wallActor2.setOrigin(Size.RoomSizeHalf, Size.RoomSizeHalf);
	}

	/**
	 * The effect is 1.2 times the icon size, so the margin is 0.1 × iconSize on each side. Moving
	 * it left and down by that margin centres it over the time counter, with an extra 0.01 shift
	 * to the left.
	 */
	private static void createNoTimeToLoseEffect() {
		noTimeToLoseEffect = new SimpleActor(Assets.atTools.findRegion("redsuspect"));
		float notimeSize = CounterActorIcon.iconSize * 1.2f;
		float bordernotime = (notimeSize - CounterActorIcon.iconSize) * 0.5f;
		noTimeToLoseEffect.setSize(notimeSize, notimeSize);
		noTimeToLoseEffect.setOrigin(Align.center);
		noTimeToLoseEffect.setPosition(counterTime.getX() - bordernotime - 0.01f, counterTime.getY() - bordernotime);
	}

	private static void initializeSuspectActors() {
		// Ten suspect actors and seven evidence actors are made up front. The evidence actors
		// start with no evidence assigned.
		suspectActors = new SuspectActor[10];
		for (int i = 0; i < suspectActors.length; i++) {
			suspectActors[i] = new SuspectActor();
		}
	}

	private static void initializeEvidenceActors() {
		evidenceActors = new EvidenceActor[7];
		for (int i = 0; i < 7; i++) {
			evidenceActors[i] = new EvidenceActor(null);
		}

	}

	
	/**
	 * Only detaches these overlays from the board; the objects stay in their fields and can be
	 * reused.
	 */
	public static void resetBoardActors(){
		wallActor1.remove();
		wallActor2.remove();
		secretPassageTokenActor.remove();
		whistleSuspectToken.remove();
		exitWall.remove();
	}
	
	/**
	 * Linear scan that returns the first suspect whose token name matches, or null if none does.
	 */
	public static Actor getSuspectActorByTokenName(String name) {
		for (SuspectActor actor : GameActors.suspectActors) {
			if (actor.getToken().getName().equals(name)) {
				return actor;
			}
		}
		return null;
	}

}
