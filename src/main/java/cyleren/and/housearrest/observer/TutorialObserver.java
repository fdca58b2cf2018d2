/*
 * Runs a scripted tutorial as a numbered chain of steps, whose flag and step counter are kept in
 * UserParams. OnNotify runs a step only when its number equals the stored counter. It then
 * re-enables both button panels, runs the step's setup and advances the counter by one, so the
 * steps play in strict order. Each step shows a tooltip or dialog, pulses one control with
 * ForeverScale, disables competing buttons or room listeners, and may preset dice results. Game
 * code calls NotSatisfiedTutorialCondition to see whether the player's action fits the step just
 * shown; AddActionsOnNotify and OnTutorialLoad delay or replay a step.
 */
package cyleren.and.housearrest.observer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Arrays;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantActions;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.TokenActor;
import cyleren.and.housearrest.actors.itemactors.ItemActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.Path;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.Dice;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.token.TokenManager;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.TooltipGameElements;
import cyleren.and.housearrest.ui.TooltipTutorial;
import cyleren.and.housearrest.ui.dialog.TutorialDialog;

public class TutorialObserver {
    /**
     * Step numbers passed to OnNotify and stored as the tutorial counter; each one from 1 to 35
     * has a case in OnNotify's switch.
     */
    public static final int t1HelloInTutorial = 1;
    public static final int t2Tutorial = 2;
    public static final int t3Suscounter = 3;
    public static final int t4Time = 4;
    public static final int t5 = 5;
    public static final int t6 = 6;
    public static final int t7 = 7;
    public static final int t8 = 8;
    public static final int t9 = 9;
    public static final int t10 = 10;
    public static final int t11 = 11;
    public static final int t12 = 12;
    public static final int t13 = 13;
    public static final int t14 = 14;
    public static final int t15 = 15;
    public static final int t16 = 16;
    public static final int t17 = 17;
    public static final int t18 = 18;
    public static final int t19 = 19;
    public static final int t20 = 20;
    public static final int t21 = 21;
    public static final int t22 = 22;
    public static final int t23 = 23;
    public static final int t24 = 24;
    public static final int t25 = 25;
    public static final int t26 = 26;
    public static final int t27 = 27;
    public static final int t28 = 28;
    public static final int t29 = 29;
    public static final int t30 = 30;
    public static final int t31 = 31;
    public static final int t32 = 32;
    public static final int t33 = 33;
    public static final int t34 = 34;
    public static final int t35 = 35;
    public static final int t36 = 36;

    /**
     * Pulses operating-panel cell 0, the same cell step 33 pulses.
     */
    private static void t35revealGoToCar() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial35"), 2);
        Actor gotocar = GameActors.operatingPanel.getCells().get(0).getActor();
        gotocar.addAction(ConstantActions.ForeverScale());
    }

    private static void t34gotocar() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial34"), 2);
        // Marks room (0,4) as chosen; room listeners stay as step 32 left them.
        GameBoard.getInstance().getRoomByCoord(0, 4).setChosed(true);
    }

    private static void t33gotoarrest() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial33"), 2);
        Actor arrest = GameActors.operatingPanel.getCells().get(0).getActor();
        arrest.addAction(ConstantActions.ForeverScale());
    }

    /**
     * Replaces the board with a fixed late-game layout so the tutorial can jump to its end without
     * the player finishing a full game.
     */
    private static void t32gotoendofgame() {
        FileHandle file = Gdx.files.internal("Data/tutorialroommanager.json");
        String save = file.readString();
        Json json = new Json();
        // Tokens are prepared before RoomManager is replaced, and the board is initialised only
        // after the new RoomManager is installed, so the board is built from the JSON layout.
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.SetInstance(json.fromJson(RoomManager.class, save));

        GameBoard.getInstance().initializeGameBoard();
        // Places Moss at grid (1,0) of the loaded layout; moveToPosition then moves its actor to
        // match.
        InspectorMoss.getInstance().setGridX(1);
        InspectorMoss.getInstance().setGridY(0);
        MossActor.getInstance().moveToPosition();
        ItemBox.getInstance().Initialize();
        DiceManager.getInstance().Initialize();
        DiceBox.getInstance().Initialize();
        DiceBox.getInstance().Hide();

        // UserParams.PrepareNewGame is not called here, so only the time counter changes and the
        // tutorial flag and counter carry over.
        UserParams.getInstance().setTimeCounter(16);
        ScreenManager.getInstance().show(eScreen.GAME);
        // Removes every room listener, so the player can only use the end-turn button pulsed
        // below.
        GameBoard.getInstance().RemoveRoomListeners();
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(3, 3);
        destination.setChosed(true);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial32"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);

        TextButton endturn = (TextButton) GameActors.operatingPanel.getCells().get(1).getActor();
        // Scene2d groups draw scale changes only with transform enabled, so the ForeverScale pulse
        // would not show without this.
        endturn.setTransform(true);
        endturn.setTouchable(Touchable.enabled);
        endturn.addAction(ConstantActions.ForeverScale());
    }

    private static void t31questforarrest() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
    }

    private static void t30MoveHiddenPassage() {
        // Move steps share one pattern: mark the target room, leave listeners only on it, and
        // disable operating-panel cell 0 so only that room can be picked.
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(3, 2);
        destination.setChosed(true);
        GameBoard.getInstance().RemoveRoomListenersWithExcteption(destination);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial30"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t29TalkHiddenPassage() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
    }

    private static void t28resultOfAlibi() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
    }

    private static void t27SetAlibiOnSuspect() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial27"), 2);
        Actor suspect = GameActors.getSuspectActorByTokenName("teresagreen");
        // Looks the suspect actor up by the token name "teresagreen" and pulses it so the player
        // taps that suspect.
        suspect.addAction(ConstantActions.ForeverScale());
    }

    private static void t26GatherEvidence() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial26"), 2);
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
        // Stops any action left on the token in Moss's room; ResetInterface clears only the two
        // panels, not board tokens.
        GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().clearActions();
    }

    private static void t25revealEvidenceToken() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial25"), 2);
        // Removing all room listeners keeps the player from moving off the evidence tile; only the
        // pulsed cell 0 of the operating panel is meant to be used.
        GameBoard.getInstance().RemoveRoomListeners();
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
        GameActors.operatingPanel.getCells().get(0).getActor().addAction(ConstantActions.ForeverScale());
    }

    private static void t24RollDiceThirdTurn() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial24"), 2);
        // Enables the dice panel's cell 1 and disables cell 0, so only the pulsed cell can be
        // pressed.
        DiceBoxPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.enabled);
        TextButton skip = ((TextButton) DiceBoxPanel.getInstance().getCells().get(1).getActor());
        skip.setTransform(true);
        skip.addAction(ConstantActions.ForeverScale());

        DiceBoxPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t23EndTurn() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial23"), 1);
        // Presets eight dice results for the next roll, one per die, matching the eight dice
        // TutorialCondition8 loops over.
        DiceManager.getInstance().setPregeneratedDices(new int[]{4, 1, 3, 2, 3, 5, 3, 1});

        TextButton endturn = (TextButton) GameActors.operatingPanel.getCells().get(1).getActor();
        endturn.setTransform(true);
        endturn.setTouchable(Touchable.enabled);
        endturn.addAction(ConstantActions.ForeverScale());
    }

    private static void t22useNoTimeToLose() {
        GameBoard.getInstance().RemoveRoomListeners();
        // Pulses the first item in the item box and disables both operating-panel cells, so the
        // item is the only control meant for use.
        ItemActor ia = ItemBox.getInstance().getItemActor(0);
        ia.addAction(ConstantActions.ForeverScale());
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial22"), 1);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
    }

    private static void t21Move() {
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(0, 4);
        destination.setChosed(true);
        GameBoard.getInstance().RemoveRoomListenersWithExcteption(destination);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial21"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t20GatherAssistance() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial20"), 2);
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
    }

    private static void t19revealAssistanceToken() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial19"), 2);
        GameBoard.getInstance().RemoveRoomListeners();
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
        GameActors.operatingPanel.getCells().get(0).getActor().addAction(ConstantActions.ForeverScale());
    }

    private static void t18RevealAjancedTile() {
        // Only a tooltip; TutorialCondition19 checks the player's next move.
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial18"), 2);
    }

    private static void t17Move() {
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(1, 4);
        destination.setChosed(true);
        GameBoard.getInstance().RemoveRoomListenersWithExcteption(destination);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial17"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t16RollDiceSecondTurn() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial16"), 2);
        DiceBoxPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.enabled);
        TextButton skip = ((TextButton) DiceBoxPanel.getInstance().getCells().get(1).getActor());
        skip.setTransform(true);
        skip.addAction(ConstantActions.ForeverScale());

        DiceBoxPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t15EndTurn() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial15"), 1);
        // Any exception from the cell lookup or cast is swallowed, so the dice preset below still
        // runs.
        try {
            TextButton endturn = ((TextButton)GameActors.operatingPanel.getCells().get(0).getActor());
            endturn.setTransform(true);
            endturn.addAction(ConstantActions.ForeverScale());
        }catch (Exception ex){}
        // Presets the dice for the next turn's roll.
        DiceManager.getInstance().setPregeneratedDices(new int[]{2, 1, 4, 6, 2, 3, 2, 5});
    }

    private static void t14Move() {
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(2, 4);
        destination.setChosed(true);
        GameBoard.getInstance().RemoveRoomListenersWithExcteption(destination);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial14"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t13ActivateArrow() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial13"), 2);
        // Turns the token in Moss's room to 90 degrees and redraws it; TutorialCondition14 then
        // makes the player rotate it to 180 or 360.
        GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().setRotation(90);
        GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().UpdateTokenRotation();
    }

    /**
     * Re-enables touch on every non-null actor in the operating panel and the dice panel and
     * clears their actions, which stops ForeverScale pulses. OnNotify calls this first, so each
     * step starts from open panels and disables only what it needs.
     */
    public static void ResetInterface() {
        for (Cell c :
                GameActors.operatingPanel.getCells()) {
            if (c.getActor() != null) {
                c.getActor().clearActions();
                c.getActor().setTouchable(Touchable.enabled);
            }
        }
        for (Cell c :
                DiceBoxPanel.getInstance().getCells()) {
            if (c.getActor() != null) {
                c.getActor().clearActions();
                c.getActor().setTouchable(Touchable.enabled);
            }
        }

    }

    private static void t12GatherEvidence() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial12"), 2);
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
        GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().clearActions();
    }

    private static void t11revealEvidenceToken() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial11"), 2);
        GameBoard.getInstance().RemoveRoomListeners();
        GameActors.operatingPanel.getCells().get(1).getActor().setTouchable(Touchable.disabled);
        GameActors.operatingPanel.getCells().get(0).getActor().addAction(ConstantActions.ForeverScale());
    }

    private static void t10RevealAjancedTile() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial10"), 2);
    }

    private static void t9Move() {
        RoomActor destination = GameBoard.getInstance().getRoomByCoord(2, 3);
        destination.setChosed(true);
        GameBoard.getInstance().RemoveRoomListenersWithExcteption(destination);
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial9"), 2);
        GameActors.operatingPanel.getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t8Roll2() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial8"), 2);
        // Order of these calls differs from steps 16 and 24, but the result is the same:
        // dice-panel cell 1 pulses and is enabled, cell 0 is disabled.
        TextButton skipbutton = (TextButton) DiceBoxPanel.getInstance().getCells().get(1).getActor();
        skipbutton.setTransform(true);
        skipbutton.addAction(ConstantActions.ForeverScale());
        DiceBoxPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.enabled);

        DiceBoxPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.disabled);
    }

    private static void t7Roll1() {
        TooltipTutorial.getInstance().Show(GetText.getString("tutorial7"), 2);
        // Presets the roll that TutorialCondition8 later checks; with 5,2,4,6,4,1,2,3 the player
        // passes only by holding exactly the four dice showing 4, 6, 4 and 3.
        DiceManager.getInstance().setPregeneratedDices(new int[]{5, 2, 4, 6, 4, 1, 2, 3});
        // Only dice-panel cell 0 is enabled for this step; cell 1 is disabled.
        DiceBoxPanel.getInstance().getCells().get(1).getActor().setTouchable(Touchable.disabled);
        DiceBoxPanel.getInstance().getCells().get(0).getActor().setTouchable(Touchable.enabled);
    }

    private static void t6RevealAjancedTile() {
        // Stops Moss's pulse from step 5, resets its scale to 1, and presets the dice for the
        // coming roll.
        TutorialDialog.ShowTutorialDialogGoToActions();
        ConstantActions.ClearActionsAndScaleTo1(MossActor.getInstance());
        DiceManager.getInstance().setPregeneratedDices(new int[]{1, 1, 5, 6, 4, 5, 1, 3});
    }

    private static void t5CentralRoom() {
        TutorialDialog.ShowSimpleTutorialDialogOnTop();
        // Each dialog step moves the highlight: stop the previous element's pulse, scale it back
        // to 1, then pulse the next one.
        ConstantActions.ClearActionsAndScaleTo1(GameActors.counterTime);
        MossActor.getInstance().addAction(ConstantActions.ForeverScale());
    }

    private static void t3Suscounter() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
        GameActors.counterSuspect.addAction(ConstantActions.ForeverScale());
    }

    private static void t4Time() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
        ConstantActions.ClearActionsAndScaleTo1(GameActors.counterSuspect);
        GameActors.counterTime.addAction(ConstantActions.ForeverScale());
    }

    private static void Tutorial2() {
        TutorialDialog.ShowSimpleTutorialDialog(false);
    }

    private static void HelloInTutorial() {
        // The first dialog is the only one shown with true; steps 2 to 4 and 28, 29 and 31 pass
        // false.
        TutorialDialog.ShowSimpleTutorialDialog(true);
    }

    /**
     * Builds a new tutorial game: tokens, the tutorial room layout, the board from those rooms,
     * items, Moss's start position and actor, item box, dice and user parameters, with the dice
     * box hidden at the end. The board is initialised after the rooms are prepared, and Moss's
     * actor is moved after its grid position is set.
     */
    public static void CreateObjectsForTutorial() {
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.getInstance().PrepareTutorialGame();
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

    public static void StartTutorial() {
        CreateObjectsForTutorial();
        UserParams.getInstance().setTutorial(true);
        // The counter must equal 1 before OnNotify(1), because OnNotify ignores any number other
        // than the stored counter; afterwards the counter is 2.
        UserParams.getInstance().setTutorialCounter(t1HelloInTutorial);
        OnNotify(t1HelloInTutorial);
    }

    /**
     * Returns true only in tutorial mode when the counter is 7, 8, 11, 14, 15 or 19 and that
     * counter's check fails; in all other cases it returns false. The counter is already one past
     * the step just shown, so counter 7 checks the action asked for by step 6. Each failing check
     * shows its own error tooltip.
     */
    public static boolean NotSatisfiedTutorialCondition() {
        boolean res = false;
        if(UserParams.getInstance().isTutorial()){
            if(UserParams.getInstance().getTutorialCounter()==7&&!TutorialCondition7()){
                res=true;
            }else if(UserParams.getInstance().getTutorialCounter()==8&&!TutorialCondition8()){
                res=true;
            }else if(UserParams.getInstance().getTutorialCounter()==11&&!TutorialCondition11()){
                res=true;
            }else if(UserParams.getInstance().getTutorialCounter()==14&&!TutorialCondition14()){
                res=true;
            }else if(UserParams.getInstance().getTutorialCounter()==15&&!TutorialCondition15()){
                res=true;
            }else if(UserParams.getInstance().getTutorialCounter()==19&&!TutorialCondition19()){
                res=true;
            }
        }
        return res;
    }

    /**
     * Runs at counter 19, after step 18: passes only when the path GameLogic finds from Moss to
     * room (0,4) costs exactly 2 dice.
     */
    private static boolean TutorialCondition19() {
        boolean res=false;
        RoomActor dest= GameBoard.getInstance().getRoomByCoord(0,4);
        Path p=GameLogic.GetPathToLocation(dest);
        if(p.getDiceCost()==2){
            res=true;
        }
        if(!res){
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial19error"));
        }
        return res;
    }

    /**
     * Runs at counter 15, after the step 14 move: passes only when Moss's room connects to exactly
     * two adjacent rooms.
     */
    private static boolean TutorialCondition15() {
        ArrayList<RoomActor> rooms=GameBoard.getInstance().GetConnectedAdjancedRoomsToInspectorMoss();
        boolean z;
        if (rooms.size() ==2)
            z = true;
        else {
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial11error"));
            z=false;
        }
        return  z;
    }

    /**
     * Runs at counter 14, after step 13 set the token to 90: passes only when the token rotation
     * is exactly 360 or 180. Both comparisons are evaluated because the single | does not
     * short-circuit.
     */
    private static boolean TutorialCondition14() {
        TokenActor ta=GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor();
        boolean res=(ta.getRotation()==360 )|(ta.getRotation()==180);
        if(!res){
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial14error"));
        }
        return res;
    }

    /**
     * Runs at counter 8, after the step 7 roll: each of the eight dice must be held if it shows 3,
     * 4 or 6 and must not be held otherwise. The check visits every die, so one wrong die fails
     * the whole check.
     */
    private static boolean TutorialCondition8() {
        boolean result=true;
        // Arrays.binarySearch needs a sorted array, which this one is; a negative result means the
        // value is not in it.
        int[] resarray={3,4,6};
        for (int i = 0; i < 8; i++) {
            Dice d= DiceManager.getInstance().GetDiceByIndex(i);
            if(d.isHold()){
                if(Arrays.binarySearch(resarray,d.getResult())<0){
                    result=false;
                }
            }else {
                if(Arrays.binarySearch(resarray,d.getResult())>=0){
                    result=false;
                }
            }
        }
        if(!result){
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial8error"));
        }
        return result;
    }

    /**
     * Runs at counter 7, after step 6: passes only when Moss's room connects to exactly four
     * adjacent rooms.
     */
    private static boolean TutorialCondition7() {
        ArrayList<RoomActor> rooms=GameBoard.getInstance().GetConnectedAdjancedRoomsToInspectorMoss();
        boolean z;
        if (rooms.size() ==4)
            z = true;
        else {
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial6error"));
            z=false;
        }
        return  z;
    }

    /**
     * Runs at counter 11, after step 10: passes only when room (2,4) has been rotated to exactly
     * 90.
     */
    private static boolean TutorialCondition11() {
        RoomActor ra= GameBoard.getInstance().getRoomByCoord(2,4);
        boolean z;
        if (ra.getRotation() == 90)
            z = true;
        else {
            TooltipGameElements.getInstance().Show(GetText.getString("tutorial11error"));
            z=false;
        }
        return  z;
    }

    public static void ChangeRooms() {
        if(!UserParams.getInstance().isTutorial())
            return;


    }

    /**
     * Does nothing outside tutorial mode or when argcounter is not the stored counter, so repeated
     * or stale notifications cannot replay or skip a step. A matching call resets both panels,
     * runs the step's setup and advances the counter.
     */
    public static void OnNotify(final int argcounter) {
        if (UserParams.getInstance().isTutorial() && argcounter == UserParams.getInstance().getTutorialCounter()) {
            ResetInterface();
            // Runs before the step's setup, so a step that presets dice (7, 15, 23) does so after
            // this call.
            DiceManager.getInstance().setMinusPregeneratedDices();
            switch (argcounter) {
                case t1HelloInTutorial:
                    HelloInTutorial();
                    break;
                case t2Tutorial:
                    Tutorial2();
                    break;
                case t3Suscounter:
                    t3Suscounter();
                    break;
                case t4Time:
                    t4Time();
                    break;
                case t5:
                    t5CentralRoom();
                    break;
                case t6:
                    t6RevealAjancedTile();
                    break;
                case t7:
                    t7Roll1();
                    break;
                case t8:
                    t8Roll2();
                    break;
                case t9:
                    t9Move();
                    break;
                case t10:
                    t10RevealAjancedTile();
                    break;
                case t11:
                    t11revealEvidenceToken();
                    break;
                case t12:
                    t12GatherEvidence();
                    break;
                case t13:
                    t13ActivateArrow();
                    break;
                case t14:
                    t14Move();
                    break;
                case t15:
                    t15EndTurn();
                    break;
                case t16:
                    t16RollDiceSecondTurn();
                    break;
                case t17:
                    t17Move();
                    break;
                case t18:
                    t18RevealAjancedTile();
                    break;
                case t19:
                    t19revealAssistanceToken();
                    break;
                case t20:
                    t20GatherAssistance();
                    break;
                case t21:
                    t21Move();
                    break;
                case t22:
                    t22useNoTimeToLose();
                    break;
                case t23:
                    t23EndTurn();
                    break;
                case t24:
                    t24RollDiceThirdTurn();
                    break;
                case t25:
                    t25revealEvidenceToken();
                    break;
                case t26:
                    t26GatherEvidence();
                    break;
                case t27:
                    t27SetAlibiOnSuspect();
                    break;
                case t28:
                    t28resultOfAlibi();
                    break;
                case t29:
                    t29TalkHiddenPassage();
                    break;
                case t30:
                    t30MoveHiddenPassage();
                    break;
                case t31:
                    t31questforarrest();
                    break;
                case t32:
                    t32gotoendofgame();
                    break;
                case t33:
                    t33gotoarrest();
                    break;
                case t34:
                    t34gotocar();
                    break;
                case t35:
                    t35revealGoToCar();
                    break;

            }
            // Advances the counter even for a number with no case, so after OnNotify(n) the
            // counter is n+1 and the next call must pass n+1.
            UserParams.getInstance().setTutorialCounter(UserParams.getInstance().getTutorialCounter() + 1);
        }
    }

    /**
     * Passes the stored counter, so in tutorial mode this always runs the pending step.
     */
    public static void NotifyCurrentCounter() {
        OnNotify(UserParams.getInstance().getTutorialCounter());
    }

    /**
     * Schedules OnNotify on the HUD stage 0.7 seconds later. The counter is checked here and again
     * by OnNotify when the delay ends, so if the step has advanced in between, the delayed call
     * does nothing.
     */
    public static void AddActionsOnNotify(final int tutorialCounter) {
        if (UserParams.getInstance().isTutorial() && tutorialCounter == UserParams.getInstance().getTutorialCounter())
            twod.HUDstage.addAction(Actions.sequence(Actions.delay(0.7f, new Action() {
                @Override
                public boolean act(float delta) {
                    OnNotify(tutorialCounter);
                    // Returning true ends this action, so it runs once.
                    return true;
                }
            })));
    }

    /**
     * Steps the counter back one and notifies it, replaying the step shown last. For example, a
     * saved counter of 12 becomes 11, OnNotify(11) re-runs step 11, and the counter returns to 12.
     */
    public static void OnTutorialLoad() {
        if (UserParams.getInstance().isTutorial()) {
            UserParams.getInstance().setTutorialCounter(UserParams.getInstance().getTutorialCounter() - 1);
            OnNotify(UserParams.getInstance().getTutorialCounter());
        }
    }
}
