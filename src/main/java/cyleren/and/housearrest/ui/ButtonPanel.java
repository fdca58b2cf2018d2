/*
 * A libGDX scene2d Table that serves as the game's bottom action bar and is rebuilt for every game
 * phase. Each CreateButtons* method clears the table and adds buttons. Their touchDown listeners
 * check dice, board or tutorial state, change the model, and then notify GamePhaseObserver of the
 * next phase. Each builder finishes with pack, toFront and setVisible. Builders that assign
 * confirmButton leave it in place for UpdateConfirmRevealTokenButton to recolor. The overridden
 * pack recomputes the default spacing from the real cell widths before the base layout runs. Show
 * centers the shared GameActors.operatingPanel near the bottom of the HUD stage.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.actors.TokenActor;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.logic.ExitWayLogic;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class ButtonPanel extends Table
{
	/**
	 * Minimum width given to text-button cells: 30% of the screen width, for example 216 on a
	 * 720-wide screen.
	 */
	public static float minButtonWidth = Size.Width*0.3f;
	/**
	 * Gap between the bottom edge of the screen and the panel, used by Show: 1.1% of the screen
	 * height.
	 */
	public static float borderY = Size.Height*0.011f;
	Label actions;
	/**
	 * Assigned only by the builders for the adjacent tile, token reveal, arrest and move-to-car.
	 * UpdateConfirmRevealTokenButton recolors whichever of these was built last, so one of them
	 * must run before it.
	 */
	TextButton confirmButton;
	int numberOfButtons = 2;
	/**
	 * Help icon created once in the constructor and re-added by the builders that show it. Any
	 * builder that calls clear() detaches it again.
	 */
	public SimpleActor helpSimpleActor;
	
	/**
	 * Builds the square help icon at 12% of the screen width and wires it to the help-mode toggle.
	 * The panel starts hidden until a builder or Show makes it visible. setTransform(true) lets
	 * scale and rotation apply to the table and all its children.
	 */
	public ButtonPanel()
	{
		helpSimpleActor = new SimpleActor(Assets.atIcons.findRegion("helpicon"));
		float helpActorSize = Size.Width*0.12f;
		helpSimpleActor.setSize(helpActorSize, helpActorSize);
		helpSimpleActor.addListener(ConstantListeners.ToggleHelpMode);
		this.setVisible(false);
		this.setTransform(true);
		this.pack();
		this.toFront();
	}
	
	/**
	 * Panel with one confirm button plus the help icon. The confirm button picks the next phase
	 * from the exit-way logic and the user's roll counter.
	 */
	public void CreateButtonsToConfirmRevealAdjancedTile()
	{
		clear();
		this.setSkin(Assets.UIskin);
		this.defaults().space(Size.spaceButtonPanel);
		
		confirmButton = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				// While a tutorial condition is unmet, the touch is consumed and nothing happens,
				// so the player cannot leave this step early.
				if (!TutorialObserver.NotSatisfiedTutorialCondition())
				{
					if (ExitWayLogic.NeedToMakeExitWay())
					{
						// Making an exit takes priority. The roll counter is checked only when no
						// exit way is needed.
						GamePhaseObserver.OnNotify(GamePhase.ChooseExitRoom);
					}
					else
					{
						// A zero roll counter goes to PerformActions. Any other value goes back to
						// RollDice1.
						if (UserParams.getInstance().getRollCounter() == 0) 
						{
							GamePhaseObserver.OnNotify(GamePhase.PerformActions);
						}
						else
						{
							GamePhaseObserver.OnNotify(GamePhase.RollDice1);
						}
					}
				}
				// Returning true claims the touch, so libGDX sends the matching touchUp to this
				// listener as well.
				return true;
			}
		});
		
		// Cells are laid out left to right in the order they are added, so the help icon sits
		// right of the button.
		add(confirmButton).minWidth(minButtonWidth);
		add(helpSimpleActor);
		// This calls the overridden pack, which resets the cell default spacing from current
		// widths before the layout.
		pack();
		toFront();	
		setVisible(true);		
	}
	
	public void Show()
	{
		setVisible(true);		
		// Centers horizontally: x = (Width - panelWidth) / 2. A 720-wide screen and a 400-wide
		// panel give x = 160, and y stays at borderY. Group.addActor first removes the actor from
		// any previous parent, so repeated calls don't add it twice.
		GameActors.operatingPanel.setPosition((Size.Width - GameActors.operatingPanel.getWidth())*0.5f, borderY);
		twod.HUDstage.addActor(GameActors.operatingPanel);
	}
	
	public void Hide()
	{
		setVisible(false);
	}
	
	/**
	 * Builds the main action row from the room holding Inspector Moss. Optional action icons come
	 * first, then the end-turn button and the help icon. The flags have a set precedence:
	 * go-to-car hides arrest, and arrest hides the token-reveal and secret-passage icons.
	 */
	public void CreateButtonsToPerformActions()
	{
		clear();
		setSkin(Assets.UIskin);
		TokenActor tokenMossLocationActor = GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor();
		Token tokenMossLocation = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getToken();
		Room roomMossLocation = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom();
		Token tokenWhistle = roomMossLocation.getWhistleToken();
		boolean showToken = false;
		boolean showSecretToken = false;
		boolean showArrestToken = false;
		boolean showGoToCarToken = false;
		// Starts at 1 for the end-turn button and counts each optional icon shown. It is used only
		// to divide the default spacing.
		int cellnumber = 1;
		if (GameLogic.TokenCanBeRevealed(tokenMossLocation))
		{
			showToken = true;
			// Example: a revealable token plus a secret passage token gives cellnumber 3, so the
			// spacing becomes spaceButtonPanel / 3.
			cellnumber++;
		}
		if (roomMossLocation.getSecretpassageToken() != null)
		{
			showSecretToken = true;
			cellnumber++;
		}
		// Arrest is offered when either the room's token or its whistle token allows it. It then
		// replaces both reveal icons and resets the count to 2.
		if (GameLogic.ArrestIsPossible(tokenMossLocation) || GameLogic.ArrestIsPossible(tokenWhistle))
		{
			showArrestToken = true;
			showToken = false;
			showSecretToken = false;
			cellnumber = 2;
		}
		// Checked last, so it overrides every earlier flag when true.
		if (GameLogic.ArrestedCanGoToCar())
		{
			showGoToCarToken = true;
			showArrestToken = false;
			showToken = false;
			showSecretToken = false;
			cellnumber = 2;
		}
		
		
		if (showGoToCarToken)
		{	
			// The police-car icon is added before the spacing default below is set.
			SimpleActor goToCar = new SimpleActor(Assets.atTools.findRegion("policecar"));
			goToCar.setSize(Size.ActivationTokenSize, Size.ActivationTokenSize);
			add(goToCar);
			goToCar.addListener(ConstantListeners.ActivateGoToCar);
		}
		
		defaults().space(Size.spaceButtonPanel/cellnumber);
		if (showToken)
		{			
			// Reuses the texture region of the token on the board, so the icon matches the token
			// it reveals.
			SimpleActor activateToken = new SimpleActor(tokenMossLocationActor.getRegion());
			activateToken.setSize(Size.ActivationTokenSize, Size.ActivationTokenSize);
			add(activateToken);
			activateToken.addListener(ConstantListeners.ActivateRevealToken);
		}
		
		if (showSecretToken)
		{			
			SimpleActor secretToken = new SimpleActor(GameActors.secretPassageTokenActor.getRegion());
			secretToken.setSize(Size.ActivationTokenSize, Size.ActivationTokenSize);
			add(secretToken);
			secretToken.addListener(ConstantListeners.ActivateRevealSecretToken);
		}
		
		if (showArrestToken)
		{
			SimpleActor arrestActor = new SimpleActor(Assets.atTools.findRegion("arrest"));
			arrestActor.setSize(Size.ActivationTokenSize, Size.ActivationTokenSize);
			add(arrestActor);
			arrestActor.addListener(ConstantListeners.ActivateRevealArrest);
		}
		
		
		TextButton endturn = new TextButton(GetText.getString("endturn"), Assets.btnStyle);
		// Once no unused dice remain, end turn gets the same tint that
		// UpdateConfirmRevealTokenButton gives a confirm button whose dice combination is
		// satisfied.
		if (DiceManager.getInstance().GetNumberUnusedDice() == 0)
		{
			endturn.setColor(Assets.colorButtonTint);
		}
		endturn.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{				
				GamePhaseObserver.OnNotify(GamePhase.EndTurn);
				return true;
			}
		});
		add(endturn).minWidth(minButtonWidth);
		add(helpSimpleActor);
		pack();
		toFront();	
		setVisible(true);
		// Tutorial notifications run only after the panel is built and visible, and only for the
		// arrest or go-to-car cases.
		if (showArrestToken)
		{
			TutorialObserver.OnNotify(33);
		}
		if (showGoToCarToken)
		{
			TutorialObserver.OnNotify(35);
		}
	}
	
	/**
	 * Confirm and Cancel for revealing the token in Moss's room. Confirm validates the current
	 * dice against GameLogic.currentDiceCombination. The same shape is repeated for arrest, secret
	 * token and move to car.
	 */
	public void CreateButtonsToRevealToken()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		
		confirmButton = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{								
				if (GameLogic.currentDiceCombination.SatisfieTheConditions(DiceManager.getInstance().getDiceArrayList()))
				{
					// Held dice are spent before the token is marked revealed and the reward is
					// granted. On failure, a tooltip is shown and the holds are released, so the
					// player can pick dice again without spending any.
					DiceBox.getInstance().UseHoldedDice();
					GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor().SetRevealed(true);
					GameLogic.ReceiveRewardAfterRevealToken();
				}
				else
				{
					TooltipBobble.getInstance().Show(GetText.getString("combinationnotsatisfiedcondition"));
					DiceManager.getInstance().RemoveHold();
				}				
				return true;
			}
		});
		
		add(confirmButton).minWidth(minButtonWidth);
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Cancel releases any held dice before returning to PerformActions, so no die
				// stays reserved.
				DiceManager.getInstance().RemoveHold();
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		});
		
		add(cancel);
		pack();
		toFront();		
		setVisible(true);
	}
	
	
	
	/**
	 * Same confirm/cancel flow as the token reveal, but a satisfied combination spends the held
	 * dice and calls GameLogic.ArrestMurderer.
	 */
	public void CreateButtonsToRevealArrest()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		setTransform(true);
		
		confirmButton = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if (GameLogic.currentDiceCombination.SatisfieTheConditions(DiceManager.getInstance().getDiceArrayList()))
				{
					DiceBox.getInstance().UseHoldedDice();
					GameLogic.ArrestMurderer();
				}
				else
				{
					TooltipBobble.getInstance().Show(GetText.getString("combinationnotsatisfiedcondition"));
					DiceManager.getInstance().RemoveHold();
				}				
				return true;
			}
		});
		
		add(confirmButton).minWidth(minButtonWidth);
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				DiceManager.getInstance().RemoveHold();
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		});
		
		add(cancel).minWidth(minButtonWidth);
		pack();
		toFront();		
		setVisible(true);
	}
	
	/**
	 * Same confirm/cancel flow. On success it marks the room's secret passage Token model as
	 * revealed, not a board actor, and then grants the secret-token reward.
	 */
	public void CreateButtonsToRevealSecretToken()
	{
		clear();
		setTransform(true);
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);		
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{								
				if (GameLogic.currentDiceCombination.SatisfieTheConditions(DiceManager.getInstance().getDiceArrayList()))
				{
					DiceBox.getInstance().UseHoldedDice();
					// Assumes the room still holds a secret passage token.
					// CreateButtonsToPerformActions offers this action only when
					// getSecretpassageToken is non-null.
					GameBoard.getInstance().GetInspectorMossRoomActor().getRoom().getSecretpassageToken().setRevealed(true);
					GameLogic.ReceiveRewardAfterRevealSecretToken();
				}
				else
				{
					TooltipBobble.getInstance().Show(GetText.getString("combinationnotsatisfiedcondition"));
					DiceManager.getInstance().RemoveHold();
				}				
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		
		
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				DiceManager.getInstance().RemoveHold();
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		});
		
		add(cancel);
		pack();
		toFront();		
		setVisible(true);
	}
	
	/**
	 * Every pack, whether from a builder or elsewhere, first recalculates the default spacing from
	 * the actors now in the cells.
	 */
	@Override
	public void pack()
	{
		SetDefaultSpace();
		super.pack();		
	}

	/**
	 * Single confirm for the arrow-evidence token, gated by the tutorial condition like the
	 * adjacent-tile confirm.
	 */
	public void CreateButtonsToConfirmArrowEvidence()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		TextButton confirmArrowEvidence = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmArrowEvidence.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				if (!TutorialObserver.NotSatisfiedTutorialCondition())
				{
					// make angle real
					RoomActor mra = GameBoard.getInstance().GetInspectorMossRoomActor();
					TokenActor ta = mra.getTokenActor();
					// Writes the on-screen angle into the model: token actor rotation plus room
					// actor rotation. For example, a room turned 90 and a token turned 45 store
					// 135 before ArrowEvidenceFly starts.
					mra.getRoom().getToken().setRotation(ta.getRotation() + mra.getRotation());
					GamePhaseObserver.OnNotify(GamePhase.ArrowEvidenceFly);
				}
				return true;
			}
		});
		add(confirmArrowEvidence).minWidth(minButtonWidth);
		// Spacing is also recomputed inside pack, so it is applied twice here.
		SetDefaultSpace();
		pack();
		toFront();	
		setVisible(true);		
	}	
	
	// spreads the free screen width between cells, capped at the panel's default spacing
	private void SetDefaultSpace()
	{
		// Example: width 720 and cells 216 and 86 wide give (720 - 302) / 3 ≈ 139.3, which is then
		// capped at spaceButtonPanel. If the cells are wider than the screen, the result is
		// negative and min keeps it.
		float sumSize = 0;
		for(Cell c : getCells())
		{
			Actor a = c.getActor();
			sumSize += a.getWidth();
		}
		float spaceSize = (Size.Width - sumSize)/(getCells().size + 1);
		spaceSize = Math.min(spaceSize, Size.spaceButtonPanel);
		defaults().space(spaceSize);
	}

	/**
	 * Single confirm that only acknowledges the lucky break and returns to PerformActions.
	 */
	public void CreateButtonsToConfirmLuckyBreak()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		TextButton confirmLuckyBreak = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmLuckyBreak.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		});
		add(confirmLuckyBreak).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);		
	}	

	/**
	 * Single cancel that goes back to choosing the bombed room.
	 */
	public void CreateButtonsToCancelBomb()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				GamePhaseObserver.OnNotify(GamePhase.ChooseBombedRoom);
				return true;
			}
		});
		add(cancel).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);		
	}
	
	/**
	 * Confirm mirrors the bomb passage on the neighboring room. The bombed room is found from the
	 * stored bomb position, then its neighbor across the bombed room's passage edge. The
	 * neighbor's passage is set to that edge's entry in GameConstants.oppositEdge, so both rooms
	 * share the opening.
	 */
	public void CreateButtonsToConfirmRoomOppositeToBomb()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				RoomActor bombedRoom = GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getBombroomPosition().getX(), UserParams.getInstance().getBombroomPosition().getY());
				RoomActor oppositeRoom = GameBoard.getInstance().GetRoomActorNearRoom(bombedRoom, bombedRoom.getRoom().getBombpassage());
				int bombPassage = bombedRoom.getRoom().getBombpassage();
				oppositeRoom.getRoom().setBombpassage(GameConstants.oppositEdge[bombPassage]);
				// Refreshes the neighbor's child actors so the board shows the new passage.
				oppositeRoom.UpdateChildrens();				
				
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);				
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);		
	}

	/**
	 * Confirm for swapping the tokens of two chosen rooms. Any count other than exactly two shows
	 * an error and changes nothing. The swap itself is instant in the model, and an animation
	 * covers it on screen.
	 */
	public void CreateButtonsToConfirmSwitch2()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{				
				if (GameBoard.getInstance().GetChosedRoomNumber() != 2)
				{
					ScreenManager.getGameScreen().ShowError(GetText.getString("errorswitch2mustchoosetworooms"));
				}
				else
				{
					ArrayList<RoomActor> chosedRooms = GameBoard.getInstance().GetChosedRooms();
					
					final RoomActor ra0 = chosedRooms.get(0);
					final RoomActor ra1 = chosedRooms.get(1);
					TokenActor ta0 = ra0.getTokenActor();
					TokenActor ta1 = ra1.getTokenActor();
					// The real token actors are hidden while two shared moving actors, carrying
					// the same region and rotation, cross over in their place.
					ta0.setVisible(false);
					ta1.setVisible(false);
					// Room position plus the token's local offset gives coordinates in the board's
					// space, where the moving actors are added. A room at (100, 200) with a token
					// at (10, 20) gives (110, 220).
					Vector2 pos0 = new Vector2(ra0.getX() + ta0.getX(), ra0.getY() + ta0.getY());
					Vector2 pos1 = new Vector2(ra1.getX() + ta1.getX(), ra1.getY() + ta1.getY());
					GameActors.movedTokenActor0.setRegion(ta0.getRegion());
					GameActors.movedTokenActor0.setRotation(ta0.getRotation());
					GameActors.movedTokenActor1.setRegion(ta1.getRegion());
					GameActors.movedTokenActor1.setRotation(ta1.getRotation());
					
					GameActors.movedTokenActor0.setPosition(pos0.x, pos0.y);
					GameActors.movedTokenActor1.setPosition(pos1.x, pos1.y);
					GameBoard.getInstance().addActor(GameActors.movedTokenActor0);
					GameBoard.getInstance().addActor(GameActors.movedTokenActor1);
					
					Token t0 = ra0.getRoom().getToken();
					Token t1 = ra1.getRoom().getToken();
					// Models are swapped before the animation, so Update at the end shows each
					// room's new token.
					ra0.getRoom().setToken(t1);
					ra1.getRoom().setToken(t0);
					
					// run animation
					GameActors.movedTokenActor0.toFront();
					GameActors.movedTokenActor1.toFront();
					
					// Each moving actor travels to the other's start in 0.4 s and is then removed
					// from the board.
					GameActors.movedTokenActor0.addAction(Actions.sequence(Actions.moveTo(pos1.x, pos1.y, 0.4f), Actions.removeActor()));
					GameActors.movedTokenActor1.addAction(Actions.sequence(Actions.moveTo(pos0.x, pos0.y, 0.4f), Actions.removeActor()));
					
					// The 0.4 s delay matches the move time, so the real token actors reappear
					// just as the moving copies are removed.
					twod.stage.addAction(Actions.sequence(Actions.delay(0.4f), 
																	new Action()
					{
						@Override
						public boolean act(float delta)
						{
							ra0.getTokenActor().setVisible(true);
							ra1.getTokenActor().setVisible(true);
							ra0.getTokenActor().Update();
							ra1.getTokenActor().Update();
							return true;
						}
					}));
					
					
					// This reads the tokens after the swap. If either room now holds the arrow
					// evidence token, its effect is reset after the same delay and GameLogic
					// chooses the move to the next phase. Otherwise control returns to
					// PerformActions at once.
					if (ra0.getRoom().getToken().isArrowEvidenceToken() || ra1.getRoom().getToken().isArrowEvidenceToken())
					{
						twod.stage.addAction(Actions.sequence(Actions.delay(0.4f),																	
								                new Action()
						{
							@Override
							public boolean act(float delta)
							{
								GameLogic.ResetArrowEvidenceEffect();
								return true;
							}
						}));
						
						GameLogic.AddActionGoToPerformActionAfterEliminateSuspectsByArrow();							
					}
					else
					{
						GamePhaseObserver.OnNotify(GamePhase.PerformActions);
					}								
				}
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);		
	}

	/**
	 * Confirm for placing the secret passage token. It requires exactly one chosen room, whose
	 * grid position is stored in UserParams.
	 */
	public void CreateButtonsToConfirmSecretPassageToken()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{			
				ArrayList<RoomActor> list = GameBoard.getInstance().GetChosedRooms();
				if (list.size() != 1)
				{
					ScreenManager.getGameScreen().ShowError(GetText.getString("errorconfirmsecretpassageoneroom"));
				}
				else
				{
					RoomActor ra = list.get(0);
					UserParams.getInstance().getSecretroomPosition().set(ra.getRoom().getGridX(), ra.getRoom().getGridY());
					// An opened room gets the token placed at once. An unopened room goes first to
					// a phase that reveals it, and
					// CreateButtonsToConfirmRevealNotOpenedRoomForSecretPassageToken completes the
					// placement.
					if (ra.getRoom().isOpened())
					{
						GameLogic.ConfirmPlaceSecretPassageToken();						
						GamePhaseObserver.OnNotify(GamePhase.PerformActions);						
					}
					else
					{
						GamePhaseObserver.OnNotify(GamePhase.RevealNotOpenedRoomForSecretPassageToken);
					}
				}
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);
	}

	public void CreateButtonsToConfirmRevealNotOpenedRoomForSecretPassageToken()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{			
				// Relies on the secret room position stored by
				// CreateButtonsToConfirmSecretPassageToken.
				GameLogic.ConfirmPlaceSecretPassageToken();						
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);				
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);
		
	}

	/**
	 * Same confirm/cancel dice flow. A satisfied combination spends the held dice and goes
	 * straight to the Win phase.
	 */
	public void CreateButtonsToMoveToCar()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		
		confirmButton = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirmButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{								
				if (GameLogic.currentDiceCombination.SatisfieTheConditions(DiceManager.getInstance().getDiceArrayList()))
				{
					DiceBox.getInstance().UseHoldedDice();
					GamePhaseObserver.OnNotify(GamePhase.Win);
				}
				else
				{
					TooltipBobble.getInstance().Show(GetText.getString("combinationnotsatisfiedcondition"));
					DiceManager.getInstance().RemoveHold();
				}				
				return true;
			}
		});
		
		add(confirmButton).minWidth(minButtonWidth);
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				DiceManager.getInstance().RemoveHold();
				GamePhaseObserver.OnNotify(GamePhase.PerformActions);
				return true;
			}
		});
		
		add(cancel).minWidth(minButtonWidth);
		pack();
		toFront();		
		setVisible(true);
	}

	/**
	 * Tints confirmButton when the current dice satisfy the combination and restores
	 * twod.WhiteOriginal when they don't. It is meant to run as dice holds change while a confirm
	 * panel is shown.
	 */
	public void UpdateConfirmRevealTokenButton()
	{
		if (GameLogic.currentDiceCombination.SatisfieTheConditions(DiceManager.getInstance().getDiceArrayList()))
		{
			confirmButton.setColor(Assets.colorButtonTint);
		}
		else
		{
			confirmButton.setColor(twod.WhiteOriginal);
		}
	}
	
	/**
	 * Only a cancel button, which returns to choosing the exit room.
	 */
	public void CreateButtonsToConfirmExitWall()
	{
		clear();
		setSkin(Assets.UIskin);		
		defaults().space(Size.spaceButtonPanel);
		TextButton cancel = new TextButton(GetText.getString("Cancel"), Assets.btnStyle);
		cancel.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{							
				GamePhaseObserver.OnNotify(GamePhase.ChooseExitRoom);
				return true;
			}
		});
		add(cancel).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);				
	}

	/**
	 * Confirm for the chosen exit room, read from the stored exit position. A room with a single
	 * exit gets it made at once. Otherwise the player picks the wall in the ChooseExitWall phase.
	 */
	public void CreateButtonsToConfirmExitRoom()
	{
		clear();
		setSkin(Assets.UIskin);
		defaults().space(Size.spaceButtonPanel);
		
		TextButton confirm = new TextButton(GetText.getString("Confirm"), Assets.btnStyle);
		confirm.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{			
				// Room actions are removed before the lookup, so this happens even when no room
				// was chosen and the error is shown.
				GameBoard.getInstance().RemoveRoomActions();
				RoomActor ra = GameBoard.getInstance().getRoomByCoord(UserParams.getInstance().getExitRoomPosition().getX(), UserParams.getInstance().getExitRoomPosition().getY());
				if (ra == null)
				{
					ScreenManager.getGameScreen().ShowError(GetText.getString("errornochoosedroomforexit"));
				}
				else
				{
					if (ExitWayLogic.RoomHaveOnlyOneExit(ra))
					{
						ExitWayLogic.makeExitInRoom(ra);
						GamePhaseObserver.OnNotify(GamePhase.PerformActions);
					}
					else
					{
						GamePhaseObserver.OnNotify(GamePhase.ChooseExitWall);
					}
				}				
				return true;
			}
		});
		add(confirm).minWidth(minButtonWidth);
		pack();
		toFront();	
		setVisible(true);		
	}		

}
