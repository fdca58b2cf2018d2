/*
 * Shows the revealed evidence tokens and lets the player discard one. Show fills the singleton
 * group from GameBoard's revealed tokens plus one trailing tile with no token, then adds it to the
 * stage; AddConfirmTaintedListener must come after that, since it only attaches to children
 * already present. A touch hides the panel and removes the chosen token, or a random unrevealed
 * one for the trailing tile, together with the token in Inspector Moss's room. Copies of both
 * float off the board, and after a delay the PerformActions phase is notified.
 */
package cyleren.and.housearrest.actors.evidence;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.actors.TokenActor;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Assets;

public class EvidencePanel extends Group {
    private static EvidencePanel instance;
    private static float posX;
    /**
     * Seconds the float-away animation lasts; the phase change waits 1.2 times this, 0.84 s, so it
     * starts after the copies are gone.
     */
    private float removeTokenDuration = 0.7f;

    public static EvidencePanel getInstance() {
        if (EvidencePanel.instance == null) {
            EvidencePanel.instance = new EvidencePanel();
        }

        return EvidencePanel.instance;
    }

    /**
     * Lays tiles out four per row from the bottom up, reusing the shared GameActors.evidenceActors
     * by index. The loop runs one step past the list so the last tile gets a null token: with 5
     * revealed tokens, tiles 0 to 3 fill row 0 and tiles 4 and 5 sit in row 1, columns 0 and 1.
     */
    public void FillByEvidenceActors() {
        clear();
        // Centres four columns, each 1.2 tiles wide; as a tile is a sixth of CameraWidth, the
        // columns span 0.8 of it and the rest is split evenly left and right.
        posX = (twod.stageWorldWidth - 4 * (EvidenceActor.EvidenceSize * 1.2f)) * 0.5f;
        int numberinrow = 4;
        ArrayList<Token> OpenEvidenceTokens = GameBoard.getInstance().GetRevealedEvidenceTokens();
        for (int i = 0; i <= OpenEvidenceTokens.size(); i++) {
            Token t = null;
            if (i != OpenEvidenceTokens.size()) {
                t = OpenEvidenceTokens.get(i);
            }

            int column = i % numberinrow;
            int row = i / numberinrow;
            EvidenceActor a = GameActors.evidenceActors[i];
            a.setEvidenceToken(t);

            a.setPosition(posX + column * EvidenceActor.EvidenceSize * 1.2f,
                    row * EvidenceActor.EvidenceSize * 1.02f);

            addActor(a);
        }

        setWidth(twod.stageWorldWidth);
        // The background is drawn over this group size, a strip the stage's width and 2 units
        // high.
        setHeight(2);
    }


    public void draw(Batch batch, float parentAlpha) {
        batch.draw(Assets.evidenceTextureRegion, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }


    /**
     * Visibility is restored here because the touch listener only hides the panel.
     */
    public void Show() {
        setVisible(true);
        FillByEvidenceActors();
        setPosition(0f, 0);
        twod.stage.addActor(this);
    }

    public void Hide() {

        // The removal runs as an action, so the panel leaves the stage on its next act rather than
        // at once.
        addAction(Actions.removeActor());
    }

    public void AddConfirmTaintedListener() {
        SnapshotArray<Actor> evidencePanelActors = getChildren();
        for (Actor a : evidencePanelActors) {
            if (a instanceof EvidenceActor) {
                a.addListener(ConfirmTaintedListener);
            }
        }
    }

    private EventListener ConfirmTaintedListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            EvidencePanel.getInstance().setVisible(false);
            EvidenceActor ea = (EvidenceActor) event.getListenerActor();
            Token evidenceToken = ea.getEvidenceToken();
            if (evidenceToken == null) { // no revealed token chosen: remove a random unrevealed evidence token
                ArrayList<Token> unrevealedEvidenceTokens = GameBoard.getInstance().GetNotRevealedEvidenceTokens();
                // With no unrevealed evidence token left on the board, nothing is removed.
                if (!unrevealedEvidenceTokens.isEmpty()) {
                    int unrevealedIndex = Assets.randomGenerator.nextInt(unrevealedEvidenceTokens.size());
                    Token randomEvidenceToken = unrevealedEvidenceTokens.get(unrevealedIndex);
                    RemoveEvidenceToken(randomEvidenceToken);
                }
            } else {
                RemoveEvidenceToken(evidenceToken);
            }

            // The stage, not the panel, runs this delay, so it does not depend on the panel
            // staying on the stage.
            twod.stage.addAction(Actions.sequence(Actions.delay(removeTokenDuration * 1.2f), new Action() {
                public boolean act(float delta) {
                    GamePhaseObserver.OnNotify(GamePhase.PerformActions);

                    return true;
                }
            }));

            return true;
        }
    };

    /**
     * Does nothing when RoomManager finds no current Evidence room for the token's name. Otherwise
     * it clears the token's room and Inspector Moss's room. A revealed alibi also undoes its
     * suspect's alibi, turning that suspect's token face down, and any revealed token resets the
     * arrow evidence effect.
     */
    private void RemoveEvidenceToken(Token evidenceToken) {
        Room room = RoomManager.getInstance().GetCurrentRoomByTokenParams(RoomType.Evidence, evidenceToken.getName());
        if (room != null) {
            RoomActor ra = GameBoard.getInstance().GetRoomActorByToken(evidenceToken);
            ActionRemoveTokenActorFromBoard(ra);
            RoomActor mossLocation = GameBoard.getInstance().GetInspectorMossRoomActor();
            ActionRemoveTokenActorFromBoard(mossLocation);

            if (evidenceToken.getEvidenceType() == EvidenceType.alibi && evidenceToken.isRevealed()) { //bu öte yandakinin alibisi de bittigi icin onu da kapat
                Token suspecttoken = GameLogic.GetSuspectForAlibiToken(evidenceToken);
                if (suspecttoken != null) {
                    RoomActor suspectRoomActor = GameBoard.getInstance().GetRoomActorByToken(suspecttoken);
                    suspecttoken.setAlibitoken(null);
                    suspectRoomActor.getTokenActor().SetRevealed(false);
                    GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
                }
            }
            if (evidenceToken.isRevealed())
                GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
        }

    }

    /**
     * The region is read before SetToken(null) empties the room, and the copy is placed in board
     * coordinates by adding the room's position to the token actor's local one. It is brought to
     * the front, drifts 10 units up over removeTokenDuration, then removes itself.
     */
    private void ActionRemoveTokenActorFromBoard(RoomActor ra) {

        SimpleActor evTokenCopy = new SimpleActor(ra.getTokenActor().getRegion());
        evTokenCopy.setSize(TokenActor.TokenSize, TokenActor.TokenSize);
        evTokenCopy.setPosition(ra.getX() + ra.getTokenActor().getX(), ra.getY() + ra.getTokenActor().getY());
        GameBoard.getInstance().addActor(evTokenCopy);

        ra.SetToken(null);  //tokenu gizliyor
        ra.UpdateChildrens();

        evTokenCopy.toFront();
        evTokenCopy.addAction(Actions.sequence(Actions.moveBy(0, 10, removeTokenDuration), Actions.removeActor()));

    }

}
