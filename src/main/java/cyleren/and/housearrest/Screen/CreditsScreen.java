/*
 * Builds a one-column credits table on the HUD stage, with alternating header and value labels
 * whose text comes from GetText keys. The table is rebuilt each time show() runs. Input goes only
 * to the HUD stage, because the game stage is cleared and unused here. render() draws the menu
 * background sprite and then the HUD stage.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class CreditsScreen implements Screen {

	private Table mMenu;

	@Override
	public void show() {
		CreateMenuTable();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0, Size.Width, Size.Height );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
		Assets.BackgroundSprite.draw(twod.SBatch);
		twod.SBatch.end();
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
		twod.HUDstage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}
	
	/**
	 * Clears both stages first, so a table from an earlier visit is not stacked under the new one.
	 */
	private void CreateMenuTable() {
		twod.ClearStages();
		ScreenTool.CorrectInputProcessor(twod.HUDstage);
		// Spacing scales with screen width, so a 1000 px wide screen gives a space of 2 and
		// padding of 1.
		float spaceSize = Size.Width*0.002f;
		float padSize = Size.Width*0.001f;
		mMenu = new Table();
		
		mMenu.setFillParent(true);
		// Cell defaults apply to every label added later, which keeps each row centred and
		// stretched to the table width.
		mMenu.defaults().space(spaceSize).fillX().fill().expandX().pad(padSize).align(Align.center).fillX();

		final Color headerColor = Assets.colorLabelHeader;
		final Color valueColor = Assets.colorLabelValue;
		
		// Only the designer labels and the music entries wrap. The other rows keep their natural
		// width.
		Label l = new Label(GetText.getString("Designer"), Assets.lStyleCreditsLabel);
		l.setWrap(true);
		l.setAlignment(Align.center);
		l.setColor(headerColor);
		mMenu.add(l).fillX().expandX();
		mMenu.row();
		l = new Label(GetText.getString("DesignerValue"), Assets.lStyleCreditsLabel);
		l.setWrap(true);
		l.setAlignment(Align.center);
		l.setColor(valueColor);
		mMenu.add(l).fillX().expandX();
		mMenu.row();
		l = new Label(GetText.getString("Developer"), Assets.lStyleCreditsLabel);
		l.setAlignment(Align.center);
		l.setColor(headerColor);
		mMenu.add(l);
		mMenu.row();
		l = new Label(GetText.getString("DeveloperValue"), Assets.lStyleCreditsLabel);
		l.setColor(valueColor);
		l.setAlignment(Align.center);
		mMenu.add(l);
		mMenu.row();
		l = new Label("developer@mail.example", Assets.lStyleCreditsLabel);	
		l.setColor(Color.CYAN);
		l.setAlignment(Align.center);
		// Tapping the contact label asks the platform to open a mailto URI.
		l.addListener (new InputListener() {
				
			 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){ 
				
					Gdx.net.openURI("mailto:developer@mail.example");
				
				// Returning true marks the touch as handled, so the event goes no further.
				return true;
				
			}

		});
		mMenu.add(l);
		mMenu.row();
		
		
	
		l = new Label(GetText.getString("Artist"), Assets.lStyleCreditsLabel);
		l.setAlignment(Align.center);
		l.setColor(headerColor);
		mMenu.add(l);
		mMenu.row();
		l = new Label(GetText.getString("ArtistValue"), Assets.lStyleCreditsLabel);
		l.setAlignment(Align.center);
		l.setColor(valueColor);
		mMenu.add(l);
		mMenu.row();
		l = new Label(GetText.getString("music"), Assets.lStyleCreditsLabel);
		l.setAlignment(Align.center);
		mMenu.add(l).fillX().expandX();
		l.setColor(headerColor);
		mMenu.row();
		
	
		// The music entries use the smaller tutorial tooltip style and wrap, so long attributions
		// stay within the table width.
		l = new Label(GetText.getString("music1"), Assets.lStyleTutorialTooltip);
		l.setWrap(true);
		l.setColor(valueColor);
		l.setAlignment(Align.center);
		mMenu.add(l).fillX().expandX();
		mMenu.row();
		l = new Label(GetText.getString("music2"), Assets.lStyleTutorialTooltip);
		l.setWrap(true);
		l.setColor(valueColor);
		l.setAlignment(Align.center);
		mMenu.add(l).fillX().expandX();
		mMenu.row();
		l = new Label(GetText.getString("music3"), Assets.lStyleTutorialTooltip);
		l.setWrap(true);
		l.setColor(valueColor);
		l.setAlignment(Align.center);
		mMenu.add(l).fillX().expandX();
		mMenu.row();
		
		// The table is packed before the nine-patch background is set, so the layout is computed
		// from the finished rows.
		mMenu.pack();
		mMenu.setBackground(Assets.help9pathWhite);
		twod.HUDstage.addActor(mMenu);
	}
}
