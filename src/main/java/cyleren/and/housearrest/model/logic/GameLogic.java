/*
 * Applies the turn rules for Inspector Moss: what moving to a neighbouring or secret room costs in
 * dice, which dice combination a token reveal, an arrest or the drive to the car demands, and what
 * reward or phase change follows. Most methods read shared singletons such as GameBoard,
 * DiceManager, ItemManager and UserParams, and move the game on by sending a GamePhase to
 * GamePhaseObserver. The static currentDiceCombination is set by the SetDiceCombination methods
 * and later read by GetStringForCurrentTokenCombination, so a setter must run before the label is
 * built. A key, a search warrant or a flashlight in the backpack each lower a cost.
 */
package cyleren.and.housearrest.model.logic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantActions;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.itemactors.ItemActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.actors.itemactors.UseItem;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.Path;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceCombination;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.dice.NumberOfKind;
import cyleren.and.housearrest.model.dice.Straight;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.tools.IntVector2;
import cyleren.and.housearrest.ui.dialog.MyDialog;

public class GameLogic
{
	/**
	 * The dice combination the player must roll next; it is null when Moss stands on a token that
	 * is neither assistance nor evidence.
	 */
	public static DiceCombination currentDiceCombination;

	/**
	 * A path is blocked when the destination is not a neighbour or when either side of the shared
	 * edge has passage value 0; otherwise its dice cost comes from both passage values. Example
	 * without a key: values 1 and 2 give cost 2, and the move is allowed only if at least 2 unused
	 * dice show the destination's value or a wildcard.
	 */
	public static Path GetPathToLocation(RoomActor destination)
	{
		Path result = new Path();

		// get current roomactor of inspector moss
		RoomActor roomActorMossLocation = GameBoard.getInstance().getRoomByCoord(InspectorMoss.getInstance().getGridX(),
				InspectorMoss.getInstance().getGridY());
		Room mossLocation = roomActorMossLocation.getRoom();

		// get index of edge that connect mossLocation and destination
		int edgeIndex = GetEdgeIndex(mossLocation, destination.getRoom());

		if (edgeIndex == -1) result.setCanGo(false);
		else
		{
			// edge exist, get passage of moss on that edge
			int[] currentPassagesMossLocation = roomActorMossLocation.getCurrentRoomPassages();
			int[] currentPasagesDestination = destination.getCurrentRoomPassages();
			int passageMossLocation = currentPassagesMossLocation[edgeIndex];
			// The destination's side of the same wall is the opposite edge index, taken from
			// GameConstants.oppositEdge.
			int passageDestination = currentPasagesDestination[GameConstants.oppositEdge[edgeIndex]];

			if (passageMossLocation == 0) result.setCanGo(false);
			else if (passageDestination == 0) result.setCanGo(false);
			else
			{
				int travelDiceCost = GetTravelDiceCost(passageMossLocation, passageDestination);
				result.setDiceCost(travelDiceCost);
				int destinationDice = destination.getRoom().getDice();
				result.setDestinationDice(destinationDice);
				result.setCanGo(playerCanPayForThisPath(destinationDice, travelDiceCost));
			}
		}
		return result;
	}

	/**
	 * A secret entry skips the adjacency and passage checks. It always costs one die of the
	 * destination's value, and its time cost is the sum of both rooms' secret passage costs.
	 */
	public static Path GetSecretPathToLocation(RoomActor destination)
	{
		Path result = new Path();
		// get current roomactor of inspector moss
		RoomActor roomActorMossLocation = GameBoard.getInstance().getRoomByCoord(InspectorMoss.getInstance().getGridX(),
				InspectorMoss.getInstance().getGridY());

		int destinationDice = destination.getRoom().getDice();
		result.setDestinationDice(destinationDice);
		result.setDiceCost(1);
		result.setCanGo(playerCanPayForThisSecretPath(destinationDice));
		result.setSecretEntry(true);
		result.setSecretEntryTimeCost(
				roomActorMossLocation.getSecretPassageCost() + destination.getSecretPassageCost());

		return result;
	}

	/**
	 * Same test as playerCanPayForThisPath, with a fixed cost of one die.
	 */
	private static boolean playerCanPayForThisSecretPath(int destinationDice)
	{
		boolean result = false;
		if (DiceManager.getInstance().GetNumberUnusedDice() >= 1)
		{
			int currentDiceNumber = DiceManager.getInstance().GetNumber_ValueOrWildCard(destinationDice);
			if (currentDiceNumber >= 1) result = true;
		}
		return result;
	}

	/**
	 * Both counts must reach travelDiceCost: the unused dice overall, and the dice matching
	 * destinationDice or a wildcard.
	 */
	public static boolean playerCanPayForThisPath(int destinationDice, int travelDiceCost)
	{
		boolean result = false;
		if (DiceManager.getInstance().GetNumberUnusedDice() >= travelDiceCost)
		{
			int currentDiceNumber = DiceManager.getInstance().GetNumber_ValueOrWildCard(destinationDice);
			if (currentDiceNumber >= travelDiceCost) result = true;
		}
		return result;
	}

	public static int GetTravelDiceCost(int passageStart, int passageFinish)
	{
		// The base cost is one die, and each end whose passage value is 1 adds one unless a key is
		// in the backpack. So values 1 and 1 cost 3 without a key and 1 with it.
		int res = 1;

		if (!ItemManager.getInstance().ItemInBackpackByType(ItemType.key))
		{
			if (passageStart == 1) res++;
			if (passageFinish == 1) res++;
		}
		return res;
	}

	// Searches for the index of the edge that connects the start room and
	// the finish room
	private static int GetEdgeIndex(Room start, Room finish)
	{
		// Returns the direction index from 0 to 3 whose dX/dY offset moves start onto finish;
		// diagonal or distant rooms give -1.
		int res = -1;

		for (int i = 0; i < 4; i++)
		{
			float dx = start.getGridX() + GameConstants.dX[i];
			float dy = start.getGridY() + GameConstants.dY[i];

			if ((dx == finish.getGridX()) && (dy == finish.getGridY()))
			{
				res = i;
				break;
			}
		}
		return res;
	}

	/**
	 * Starts from the collect text and appends one line for the current combination. For a
	 * NumberOfKind of value 6, the dice count is appended to the resource key name rather than
	 * after the text, so each count needs its own key. When currentDiceCombination is null, only
	 * the first line is returned.
	 */
	public static String GetStringForCurrentTokenCombination()
	{
		String res = GetText.getString("collect");

		if (currentDiceCombination instanceof Straight)
		{
			res += "\n" + GetText.getString("straight") + " "
					+ ((Straight) currentDiceCombination).GetMinNumberOfDice();
		}
		if (currentDiceCombination instanceof NumberOfKind)
		{
			NumberOfKind nofkind = (NumberOfKind) currentDiceCombination;
			if (nofkind.GetValue() == 6) res += "\n" + GetText.getString("winnumberofkind"
					+ nofkind.GetMinNumberOfDice());
			else res += "\n" + GetText.getString("numberofkind") + " "
					+ nofkind.GetMinNumberOfDice();
		}
		return res;
	}

	/**
	 * Assistance tokens need three of a kind. Evidence tokens need a straight of four, shortened
	 * to three with a search warrant. Any other token type leaves the combination null.
	 */
	public static void SetDiceCombinationForInspectorMossPositionToken()
	{
		DiceCombination res = null;
		RoomActor ra = GameBoard.getInstance().GetInspectorMossRoomActor();
		if (ra.getTokenType() == RoomType.Assistance)
			res = new NumberOfKind(3, 3, 0);
		if (ra.getTokenType() == RoomType.Evidence)
			if (ItemManager.getInstance().ItemInBackpackByType(ItemType.searchwarrant))
				res = new Straight(3, 3, 0);
			else res = new Straight(4, 4, 0);
		currentDiceCombination = res;
	}

	public static void SetDiceCombinationForArrest()
	{
		currentDiceCombination = new NumberOfKind(5, 5, 0);
	}

	public static void SetDiceCombinationForSecretPassageToken()
	{
		currentDiceCombination = new NumberOfKind(3, 3, 0);
	}

	/**
	 * The score is updated before the reward is granted, so an alibi counts as used as soon as it
	 * is revealed, even if it turns out to be tainted.
	 */
	public static void ReceiveRewardAfterRevealToken()
	{
		if (GameBoard.getInstance().GetInspectorMossRoomActor().getTokenType() == RoomType.Assistance)
		{
			UserParams.getInstance().getGameScore().AddAssistanceRevealed();
			ReceiveAssistanceItemAsRewardForRevealToken();
		}
		if (GameBoard.getInstance().GetInspectorMossRoomActor().getTokenType() == RoomType.Evidence)
		{
			UserParams.getInstance().getGameScore().AddEvidenceRevealed();
			if (GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getToken()
					.getEvidenceType() == EvidenceType.alibi) UserParams.getInstance().getGameScore().AlibiUsed();

			ReceiveEvidenceAsRewardForRevealToken();
		}
	}

	public static void ReceiveRewardAfterRevealSecretToken()
	{
		// The token is read before RemoveSecretToken clears it from the room. With fewer than
		// three items it goes to the first empty slot and play continues; otherwise it goes to the
		// extra slot and the RemoveExtraItem phase follows.
		Token currentToken = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom()
				.getSecretpassageToken();
		GameBoard.getInstance().GetInspectorMossRoomActor().RemoveSecretToken();

		// check - can receive item or not.
		if (ItemManager.getInstance().getItemNumber() < 3)
		{
			ItemBox.getInstance().AddNewItemToFirstEmptySlot(currentToken);
			GamePhaseObserver.OnNotify(GamePhase.PerformActions);
		} else {
			ItemBox.getInstance().AddNewItemToExtraSlot(currentToken);
			GamePhaseObserver.OnNotify(GamePhase.RemoveExtraItem);
		}
	}

	/**
	 * Opens the token, then picks a phase by token kind. A tainted alibi or tainted arrow token
	 * only shows the tainted-evidence dialog and stops there. An untainted one triggers its
	 * activation phase, and tainted evidence itself triggers DeployTaintedEvidence.
	 */
	private static void ReceiveEvidenceAsRewardForRevealToken()
	{
		RoomActor mossRoomActor = GameBoard.getInstance().GetInspectorMossRoomActor();
		mossRoomActor.getTokenActor().Open();

		if (mossRoomActor.getRoom().getToken().getEvidenceType() == EvidenceType.alibi)
		{
			if (mossRoomActor.getRoom().getToken().isTainted())
			{
				MyDialog.ShowDialogTaintedEvidence();
				return;
			}
			GamePhaseObserver.OnNotify(GamePhase.ActivateAlibiToken);
		}

		if (mossRoomActor.getRoom().getToken().isArrowEvidenceToken())
		{
			if (mossRoomActor.getRoom().getToken().isTainted())
			{
				MyDialog.ShowDialogTaintedEvidence();
				return;
			}
			GamePhaseObserver.OnNotify(GamePhase.ArrowEvidenceActivated);
		}

		if (mossRoomActor.getRoom().getToken().getEvidenceType() == EvidenceType.taintedevidence)
			GamePhaseObserver.OnNotify(GamePhase.DeployTaintedEvidence);
	}

	/**
	 * Uses the same slot rule as the secret-token reward: three items fit, and a fourth goes to
	 * the extra slot.
	 */
	private static void ReceiveAssistanceItemAsRewardForRevealToken()
	{
		Token currentToken = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getToken();
		GameBoard.getInstance().GetInspectorMossRoomActor().RemoveToken();

		// check - can receive item or not.
		if (ItemManager.getInstance().getItemNumber() < 3)
		{
			ItemBox.getInstance().AddNewItemToFirstEmptySlot(currentToken);
			GamePhaseObserver.OnNotify(GamePhase.PerformActions);
		} else {
			ItemBox.getInstance().AddNewItemToExtraSlot(currentToken);
			GamePhaseObserver.OnNotify(GamePhase.RemoveExtraItem);
		}
	}

	/**
	 * Subtracts the dice-derived pass-time amount from the time counter. The counter may drop to
	 * zero or below, which GetGameOverString treats as running out of time; the no-time-to-lose
	 * effect skips the subtraction.
	 */
	public static void PassTime()
	{
		if (!UserParams.getInstance().isNoTimeToLoseEffect())
		{
			int res = DiceManager.getInstance().GetPassTimeNumber();
			UserParams.getInstance().setTimeCounter(UserParams.getInstance().getTimeCounter() - res);
		}
	}

	/**
	 * A flashlight in the backpack makes secret entries cost no time.
	 */
	public static void PassTimeSecretEntry(int secretEntryTimeCost)
	{
		if (!ItemManager.getInstance().ItemInBackpackByType(ItemType.flashlight)) UserParams.getInstance()
				.setTimeCounter(UserParams.getInstance().getTimeCounter() - secretEntryTimeCost);
	}

	/**
	 * First clears the revealed flag of every suspect eliminated by an arrow, then flies a new
	 * Arrow from each room with revealed arrow evidence. When no arrow evidence is revealed,
	 * earlier eliminations are left as they are.
	 */
	public static void ResetArrowEvidenceEffect()
	{
		ArrayList<RoomActor> roomsWithRevealedEvidenceArrow = GameBoard.getInstance()
				.GetRoomsWithRevealedEvidenceArrow();
		if (roomsWithRevealedEvidenceArrow.size() != 0)
		{
			RemoveRevealedPropertyFromSuspectRemovedByArrow();
			for (RoomActor ra : roomsWithRevealedEvidenceArrow)
			{
				Arrow arr = new Arrow();
				arr.SetTokenAndFlyArrow(ra);
			}
		}
	}

	/**
	 * Same as ResetArrowEvidenceEffect, but each Arrow is applied without animation.
	 */
	public static void ResetArrowEvidenceEffectWithoutAnimation()
	{
		ArrayList<RoomActor> roomsWithRevealedEvidenceArrow = GameBoard.getInstance()
				.GetRoomsWithRevealedEvidenceArrow();
		if (roomsWithRevealedEvidenceArrow.size() != 0)
		{
			RemoveRevealedPropertyFromSuspectRemovedByArrow();
			for (RoomActor ra : roomsWithRevealedEvidenceArrow)
			{
				Arrow arr = new Arrow();
				arr.SetTokenAndFlyArrowWithoutAnimation(ra);
			}
		}
	}

	private static void RemoveRevealedPropertyFromSuspectRemovedByArrow()
	{
		ArrayList<RoomActor> roomsElimSuspectsByArrow = GameBoard.getInstance().getRoomsElimSuspectsByArrow();
		for (RoomActor ra : roomsElimSuspectsByArrow)
		{
			ra.getRoom().getToken().setRevealed(false);
			ra.getTokenActor().Update();
		}
	}

	public static void AddActionGoToPerformActionAfterEliminateSuspectsByArrow()
	{
		// Queues on the stage a wait of elSuspectDuration followed by a one-shot action. act
		// returns true, so PerformActions is notified once, after the elimination animation time.
		twod.stage.addAction(Actions.sequence(Actions.delay(ConstantActions.elSuspectDuration), new Action()
		{
			@Override
			public boolean act(float delta)
			{
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		}));
	}

	public static void ConfirmPlaceSecretPassageToken()
	{
		// The item actor must be read before setCurrentItemActor(null) clears it. Its token is
		// placed, revealed and open, in the room at the secret room position stored in UserParams,
		// and then the room actor redraws.
		ItemActor a = UseItem.getCurrentItemActor();
		ItemBox.getInstance().removeUsedItemActor(a);
		UseItem.setCurrentItemActor(null);
		RoomActor ra = GameBoard.getInstance().getRoomByCoord(
				UserParams.getInstance().getSecretroomPosition().getX(),
				UserParams.getInstance().getSecretroomPosition().getY());
		Token secretPassageToken = a.getToken();
		secretPassageToken.setRevealed(true);
		secretPassageToken.setOpen(true);
		ra.getRoom().setSecretpassageToken(secretPassageToken);
		ra.UpdateChildrens();
	}

	public static boolean TokenCanBeRevealed(Token t)
	{
		// A token can be revealed unless it is absent, empty, a suspect, or tainted evidence that
		// is already revealed.
		return (t != null && t.getType() != RoomType.Nothing && t.getType() != RoomType.Suspect
				&& !(t.getEvidenceType() == EvidenceType.taintedevidence && t.isRevealed()));
	}

	public static String GetGameOverString()
	{
		// Running out of time is checked first, so a game that ends both ways shows the time
		// message. An empty string means neither end condition holds.
		return (UserParams.getInstance().getTimeCounter() <= 0) ? // out
																	// of
																	// time
				GetText.getString("runoutoftime")
				: (RoomManager.getInstance().GetLiveSuspects() == 0) ? // all
																		// suspects
																		// are
																		// eliminated
						GetText.getString("allsuspectseliminated") : "";
	}

	public static boolean ArrestIsPossible(Token token)
	{
		// An arrest needs an unrevealed suspect token and exactly one suspect still alive.
		return token != null && token.getType() == RoomType.Suspect && (token.isRevealed() == false)
				&& (RoomManager.getInstance().GetLiveSuspects() == 1);
	}

	public static void ArrestMurderer()
	{
		RoomActor mossLocation = GameBoard.getInstance().GetInspectorMossRoomActor();
		boolean murdererOnWhistle = false;
		Token murderer;
		// If the room's own token does not qualify as the murderer, the whistle token is taken
		// instead. Whichever is used is stored in UserParams and removed from the room, and for
		// the whistle also from its actor, before play returns to PerformActions.
		if (TokenIsMurderer(mossLocation.getRoom().getToken())) // suspect is the
																// murderer by
																// token;
			murderer = mossLocation.getRoom().getToken();
		else
		{ // suspect is the murderer by whistle
			murdererOnWhistle = true;
			murderer = mossLocation.getRoom().getWhistleToken();
		}

		UserParams.getInstance().setMurderer(murderer);
		if (murdererOnWhistle)
		{
			mossLocation.getRoom().setWhistleToken(null);
			GameActors.whistleSuspectToken.setCustomToken(null);
			GameActors.whistleSuspectToken.remove();
			mossLocation.UpdateChildrens();
		} else {
			mossLocation.getRoom().setToken(null);
			mossLocation.UpdateChildrens();
		}
		GamePhaseObserver.OnNotify(GamePhase.PerformActions);
	}

	private static boolean TokenIsMurderer(Token token) // true if the suspect is
														// the murderer by token
	{
		// An unrevealed suspect that an alibi has eliminated does not count.
		return token != null && token.getType() == RoomType.Suspect && (token.isRevealed() == false)
				&& !token.eliminatedByAlibi();
	}

	public static boolean MurdererArrested() // true if the Inspector Moss have
												// arrested the Murderer
	{
		return UserParams.getInstance().getMurderer() != null;
	}

	public static boolean ArrestedCanGoToCar() // true if game can moved to car
												// state
	{
		return MurdererArrested()
				&& GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().isCarRoom();
	}

	public static void RemoveAlibiTokenFromSuspect(Token alibi)
	{
		// Undoes an alibi: the suspect it pointed at is unrevealed, detached from the alibi and
		// redrawn. Nothing happens when no suspect holds this alibi.
		Token suspectWithAlibi = GetSuspectForAlibiToken(alibi);
		if (suspectWithAlibi != null)
		{
			suspectWithAlibi.setRevealed(false);
			suspectWithAlibi.setAlibitoken(null);
			RoomActor ra = GameBoard.getInstance().GetRoomActorByToken(suspectWithAlibi);
			ra.UpdateChildrens();
		}
	}

	public static Token GetSuspectForAlibiToken(Token alibi)
	{
		// Returns the first suspect whose alibi token equals the given one, or null when none
		// matches.
		ArrayList<Token> suspectTokens = RoomManager.getInstance().getSuspectTokensWithSetEliminated();

		Token suspectWithAlibi = null;

		for (Token t : suspectTokens) if (t.getAlibitoken() != null && t.getAlibitoken().equals(alibi))
		{
			suspectWithAlibi = t;
			break;
		}

		return suspectWithAlibi;
	}

	public static void SetDiceCombinationForMoveToCar()
	{
		int numberof6 = 2; // two sixes by default
		RoomActor mossRoom = GameBoard.getInstance().GetInspectorMossRoomActor();
		if (mossRoom.getCurrentRoomPassages()[mossRoom.getRoom().getExitpassage()] == 1) numberof6++; // penalty exit passage needs one more six
		if (ItemManager.getInstance().ItemInBackpackByType(ItemType.key)) numberof6 = 1; // the key reduces it to a single six
		// Example: an exit passage of value 1 without a key needs three sixes, while a key always
		// makes it one six because its check runs after the penalty.
		currentDiceCombination = new NumberOfKind(numberof6, numberof6, 6);
	}

	public static void setUnopenedRooms()
	{
		// Rebuilds the stored positions of Moss's unopened, one-side-connected neighbours, but
		// only during RevealAdjancedTile; in other phases the stored list is left unchanged.
		if (UserParams.getInstance().getCurrentPhase() == GamePhase.RevealAdjancedTile)
		{
			UserParams.getInstance().getUnopenedRoomPositions().clear();
			ArrayList<RoomActor> unopenedRooms = GameBoard.getInstance()
					.GetUnopenedOneSideConnectedAdjancedRoomsToInspectorMoss();
			for (RoomActor ra : unopenedRooms)
			{
				IntVector2 v = new IntVector2(ra.getRoom().getGridX(), ra.getRoom().getGridY());
				UserParams.getInstance().getUnopenedRoomPositions().add(v);
			}
		}
	}
}
