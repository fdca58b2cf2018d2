/*
 * Supplies scene2d action builders for token and suspect animations, along with shared timing
 * constants. Each builder returns a new action tree on every call, so one result should not be
 * attached to two actors. Some custom steps cast their actor to TokenActor, so those actions need
 * a token actor.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ConstantActions{

    public static float elSuspectDuration = 1.4f;
    /**
     * Length of the spin-and-grow phase in EliminateSuspect.
     */
    public static float halfElSuspectDuration = 0.5f;

    public static float elAlibiDuration = 0.5f;
    public static float removeTokenDuration = 1.0f;

    /**
     * A fresh action on each call, because a finished pooled action is freed and emptied. After
     * 0.3 s it removes the listener stored as the target's user object, which must be an
     * EventListener or null.
     */
    public static Action removeItemActorAction() {
        return Actions.sequence(
            Actions.delay(0.3f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    Actor actor = getTarget();
                    EventListener l = (EventListener) actor.getUserObject();
                    if (l != null)
                        actor.removeListener(l);
                    return true;
                }
            });
    }

    /**
     * Also fresh on each call, and the actor must be a TokenActor. Scale snaps to 1 instantly,
     * then the room position is recomputed.
     */
    public static Action SetTokenToDefaultSize() {
        return Actions.sequence(
            Actions.scaleTo(1.0f,1.0f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    TokenActor ta = (TokenActor) getActor();
                    ta.SetPositionInRoom();
                    return true;
                }
            }
        );
    }

    /**
     * Stops running animations and resets the scale at once, for example after ForeverScale, whose
     * loop never ends by itself.
     */
    public static void ClearActionsAndScaleTo1(Actor a){
        a.clearActions();
        a.setScale(1, 1);
    }

    /**
     * Brings the actor in front of its siblings once, then pulses between 1x and 1.2x with a
     * one-second period until its actions are cleared.
     */
    public static Action ForeverScale(){
        return Actions.sequence(
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        getActor().toFront();
                        return true;
                    }
                },
                Actions.forever(
                        Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.5f),
                                Actions.scaleTo(1f, 1f, 0.5f)
                        )
                )
        );
    }

    /**
     * Spins once while growing to 1.5x over 0.5 s, snaps back to 1x, and only then marks the token
     * revealed.
     */
    public static Action EliminateSuspect() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.5f, 1.5f, halfElSuspectDuration),
                        Actions.rotateBy(360f, halfElSuspectDuration)
                ),
                Actions.scaleTo(1f,1f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        TokenActor ta = (TokenActor) getActor();
                        ta.SetRevealed(true);
                        return true;
                    }
                });
    }

    /**
     * The same pulse as ForeverScale, without the bring-to-front step.
     */
    public static Action ScaleToken(){
        return Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.5f),
                        Actions.scaleTo(1f, 1f, 0.5f)
                )
        );
    }
}
