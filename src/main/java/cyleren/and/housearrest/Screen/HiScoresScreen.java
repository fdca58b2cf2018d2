/*
 * Shows the stored high scores as a scrolling two-column table of date and score over the
 * background sprite. Each show() rebuilds the stage content from ScoreData.ScoresList in its
 * stored order. render() then draws the background and twod.HUDstage each frame.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.hiscores.Score;
import cyleren.and.housearrest.hiscores.ScoreData;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class HiScoresScreen implements Screen 
{	
	/**
	 * Reused across show() calls, so CreateHiScoresMenu clears it before refilling.
	 */
	Table root = new Table();
	private void CreateHiScoresMenu()
	{
		twod.ClearStages();
		Color headerColor = Assets.colorLabelHeader;
		Color valueColor = Assets.colorLabelValue;		
		root.clear();	
		root.defaults().expandX().align(Align.top);
		Label lbl = new Label(GetText.getString("HiScores"),Assets.lStyle);
		lbl.setColor(Color.RED);
		root.add(lbl).padTop(Size.Width*0.01f);
		root.row();
		Table mMenu = new Table();	
		mMenu.defaults().expandX().minWidth(Size.Width*0.45f).space(Size.Width*0.01f);
		lbl.setAlignment(Align.center);
		mMenu.row();	
		Label dLabel = new Label(GetText.getString("data"),Assets.lStyleCreditsLabel);	
		dLabel.setColor(headerColor);
		dLabel.setAlignment(Align.center);
		Label sLabel = new Label(GetText.getString("score"),Assets.lStyleCreditsLabel);	
		sLabel.setColor(headerColor);
		sLabel.setAlignment(Align.center);
		mMenu.setTransform(true);
		mMenu.add(dLabel);
		mMenu.add(sLabel);
		mMenu.row();	
		// The table always gets at least 11 data rows. With 3 scores the loop makes 3 filled rows
		// and 8 blank ones; with 15 scores it makes 15 filled rows.
		int scoresSize = 11;
		if (ScoreData.ScoresList.size() > scoresSize)
			scoresSize = ScoreData.ScoresList.size();
		for (int i = 0 ; i < scoresSize ; i++)
		{
			// Indexes past the end of the list get empty labels, so every row still has two cells.
			if (i < ScoreData.ScoresList.size())
			{
				Score hscore = ScoreData.ScoresList.get(i);
				dLabel = new Label(hscore.getDate(),Assets.lStyleCreditsLabel);	
				sLabel = new Label(""+hscore.GetScore(),Assets.lStyleCreditsLabel);
				dLabel.setColor(valueColor);
				sLabel.setColor(valueColor);
			} else
			{
				dLabel = new Label("",Assets.lStyleCreditsLabel);	
				sLabel = new Label("",Assets.lStyleCreditsLabel);
				dLabel.setColor(valueColor);
				sLabel.setColor(valueColor);				
			}
			dLabel.setAlignment(Align.center);
			sLabel.setAlignment(Align.center);
			mMenu.setTransform(true);
			mMenu.add(dLabel).center();
			mMenu.add(sLabel).center();
			mMenu.row();
		}	
		mMenu.pack();		
		root.add(mMenu);
		final ScrollPane pane = new ScrollPane(root);
		pane.setScrollPercentY(10);
		pane.setTransform(true);
		Table table = new Table();					
		// The outer table is sized explicitly to full width and 97% of screen height rather than
		// filling its parent; the pane inside scrolls when the rows are taller than that.
		table.add(pane).width(Size.Width).height(Size.Height*0.97f);	
		table.setTransform(true);
		table.setBackground(Assets.help9pathWhite);
		table.pack();	
		twod.HUDstage.addActor(table);
	}
	@Override
	public void render(float delta)
	{
	    // Resets the viewport to the full Size dimensions before clearing and drawing.
	    Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	  
  	    twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
  	    Assets.BackgroundSprite.draw(twod.SBatch);
		twod.SBatch.end();
		twod.HUDstage.act(Gdx.graphics.getDeltaTime());
		twod.HUDstage.draw();
	}
	@Override
	public void resize(int width, int height) 
	{
		
	}
	@Override
	public void show()
	{
		CreateHiScoresMenu();
	
	}
	@Override
	public void hide() 
	{
		
	}	
	@Override
	public void pause()
	{
		
	}	
	@Override
	public void resume() 
	{
		
	}	
	@Override
	public void dispose() 
	{
		
	}

}
