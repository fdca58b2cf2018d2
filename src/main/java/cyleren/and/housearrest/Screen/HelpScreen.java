/*
 * Builds a scrolling help page on the shared HUD stage and draws it over the background sprite
 * each frame. show() rebuilds the page from scratch. It fills one reused table with centred
 * headings and indented left-aligned paragraphs fetched by key from GetText, and it calls the
 * private Create helpers at fixed points so that each one inserts its pictures as its own row in
 * between. That table is wrapped in a scroll pane inside a backed table added to twod.HUDstage,
 * which render() then acts and draws. Sizes are fractions of Size.Width, so the layout scales with
 * screen width.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.token.EvidenceType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.WrappedLabel;

public class HelpScreen implements Screen
{
	/**
	 * Gap between cells and the outer border, 0.5% of screen width; with Size.Width 1080 that is
	 * 5.4 pixels.
	 */
	float pad = Size.Width*0.005f;
	/**
	 * Extra top padding used only above the red title, 3% of screen width.
	 */
	float padTop = Size.Width*0.03f;
	/**
	 * Seven spaces prepended to most paragraphs and some headings so their first line starts
	 * indented; wrapped lines after the first get no such indent.
	 */
	String indent = "       ";
	/**
	 * Cell spacing used only by the hidden-path picture's table, 10% of screen width.
	 */
	private float imgPadSize = Size.Width*0.1f;
	/**
	 * Edge of the square hidden-path picture, 25% of screen width.
	 */
	private float imageSize = Size.Width*0.25f;
	/**
	 * Holds every row of the help page, in the order show() adds them; it is reused across show()
	 * calls.
	 */
	Table scrollTable = new Table();
	@Override
	public void render(float delta)
	{
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);  	    
  	    // The background sprite is drawn in HUD camera space before the stage, so the stage's
  	    // actors appear on top of it.
  	    twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
		twod.SBatch.begin();
  	    Assets.BackgroundSprite.draw(twod.SBatch);
		twod.SBatch.end();
		// Leaves the shared batch projected with twod.mCamera rather than the HUD camera.
		twod.SBatch.setProjectionMatrix(twod.mCamera.combined);
		// Actions are advanced before drawing so any actor changes for this frame show up in the
		// same draw.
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
		// Runs before anything is added, so the help table added at the end of this method is not
		// affected by it.
		twod.ClearStages();
		// Without this clear, each later show() would append a second copy of every row to the
		// reused table.
		scrollTable.clear();
		// Every cell added later inherits these defaults: it expands and fills both ways, sits pad
		// away from its neighbours and is capped at 97% of screen width, which keeps wrapped text
		// within the screen.
		scrollTable.defaults().expandX().expandY().fill().space(pad).maxWidth(Size.Width*0.97f);
		// Title row: a plain Label, red and centred, with wrap on so a long title breaks inside
		// the capped cell; padTop pushes it down from the pane's top edge.
		Label text = new Label(GetText.getString("help1"), Assets.lStyle);
		text.setColor(Color.RED);
		text.setWrap(true);
		text.setAlignment(Align.center);
		scrollTable.add(text).padTop(padTop);
		scrollTable.row();
		// From here the rows follow one pattern: a heading in hStyle, centred, then a paragraph in
		// lStyleTutorialTooltip, left aligned. Each text is looked up by its key, and the row()
		// after each add keeps every item on its own line.
		WrappedLabel help101 = new WrappedLabel(indent+GetText.getString("help101"),Assets.hStyle,true,Align.center);
		scrollTable.add(help101);
		scrollTable.row();
		WrappedLabel help2 = new WrappedLabel(indent+GetText.getString("help2"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help2);
		scrollTable.row();
		WrappedLabel help3 = new WrappedLabel(GetText.getString("help3"),Assets.hStyle,true,Align.center);
		scrollTable.add(help3);
		scrollTable.row();
		WrappedLabel help4 = new WrappedLabel(indent+GetText.getString("help4"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help4);
		scrollTable.row();
		WrappedLabel help5 = new WrappedLabel(GetText.getString("help5"),Assets.hStyle,true,Align.center);
		scrollTable.add(help5);
		scrollTable.row();
		WrappedLabel help6 = new WrappedLabel(indent+GetText.getString("help6"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help6);
		scrollTable.row();
		WrappedLabel help7 = new WrappedLabel(GetText.getString("help7"),Assets.hStyle,true,Align.center);
		scrollTable.add(help7);
		scrollTable.row();
		WrappedLabel help8 = new WrappedLabel(indent+GetText.getString("help8"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help8);
		scrollTable.row();
		WrappedLabel help9 = new WrappedLabel(GetText.getString("help9"),Assets.hStyle,true,Align.center);
		scrollTable.add(help9);
		scrollTable.row();
		WrappedLabel help10 = new WrappedLabel(indent+GetText.getString("help10"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help10);
		scrollTable.row();

		WrappedLabel help11 = new WrappedLabel(GetText.getString("help11"),Assets.hStyle,true,Align.center);
		scrollTable.add(help11);
		scrollTable.row();
		WrappedLabel help12 = new WrappedLabel(indent+GetText.getString("help12"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help12);
		scrollTable.row();
		
		WrappedLabel help13 = new WrappedLabel(GetText.getString("help13"),Assets.hStyle,true,Align.center);
		scrollTable.add(help13);
		scrollTable.row();
		WrappedLabel help14 = new WrappedLabel(indent+GetText.getString("help14"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help14);
		scrollTable.row();
		WrappedLabel help15 = new WrappedLabel(GetText.getString("help15"),Assets.hStyle,true,Align.center);
		scrollTable.add(help15);
		scrollTable.row();
		// Each Create helper appends its own row to scrollTable, so calling it here puts the
		// picture between the heading above and the paragraph below; moving a call moves the
		// picture on the page.
		CreateHiddenPathImage();
		WrappedLabel help16 = new WrappedLabel(indent+GetText.getString("help16"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help16);
		scrollTable.row();
		CreateMovementTableImage();
		// Caption rows like this one follow a picture and use lStyleTooltipSmallFont instead of
		// the paragraph style.
		WrappedLabel help41 = new WrappedLabel(indent+GetText.getString("help41"),Assets.lStyleTooltipSmallFont,true,Align.left);
		scrollTable.add(help41);
		scrollTable.row();
		WrappedLabel help17 = new WrappedLabel(GetText.getString("help17"),Assets.hStyle,true,Align.center);
		scrollTable.add(help17);
		scrollTable.row();
		WrappedLabel help18 = new WrappedLabel(indent+GetText.getString("help18"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help18);
		scrollTable.row();
		WrappedLabel help19 = new WrappedLabel(GetText.getString("help19"),Assets.hStyle,true,Align.center);
		scrollTable.add(help19);
		scrollTable.row();
		CreateAssistanceTableImage();
		WrappedLabel help20 = new WrappedLabel(indent+GetText.getString("help20"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help20);
		scrollTable.row();		
		WrappedLabel help21 = new WrappedLabel(GetText.getString("help21"),Assets.hStyle,true,Align.center);
		scrollTable.add(help21);
		scrollTable.row();
		CreateEvidenceTableImage();
		WrappedLabel help22 = new WrappedLabel(indent+GetText.getString("help22"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help22);
		scrollTable.row();
		WrappedLabel help23 = new WrappedLabel(indent+GetText.getString("help23"),Assets.hStyle,true,Align.center);
		scrollTable.add(help23);
		scrollTable.row();
		CreateEvidenceArrowTableImage();
		WrappedLabel help24 = new WrappedLabel(indent+GetText.getString("help24"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help24);
		scrollTable.row();
		CreateExampleEvidenceArrow();
		WrappedLabel help42 = new WrappedLabel(indent+GetText.getString("help42"),Assets.lStyleTooltipSmallFont,true,Align.center);
		scrollTable.add(help42);
		scrollTable.row();
		WrappedLabel help25 = new WrappedLabel(indent+GetText.getString("help25"),Assets.hStyle,true,Align.center);
		scrollTable.add(help25);
		scrollTable.row();
		CreateEvidenceAlibiTableImage();
		WrappedLabel help26 = new WrappedLabel(indent+GetText.getString("help26"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help26);
		scrollTable.row();
		WrappedLabel help27 = new WrappedLabel(indent+GetText.getString("help27"),Assets.hStyle,true,Align.center);
		scrollTable.add(help27);
		scrollTable.row();
		CreateEvidenceTaintedTableImage();
		WrappedLabel help28 = new WrappedLabel(indent+GetText.getString("help28"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help28);
		scrollTable.row();
		WrappedLabel help29 = new WrappedLabel(indent+GetText.getString("help29"),Assets.hStyle,true,Align.center);
		scrollTable.add(help29);
		scrollTable.row();
		WrappedLabel help30 = new WrappedLabel(indent+GetText.getString("help30"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help30);
		scrollTable.row();
		WrappedLabel help31 = new WrappedLabel(indent+GetText.getString("help31"),Assets.hStyle,true,Align.center);
		scrollTable.add(help31);
		scrollTable.row();
		CreateArrestgTableImage();
		WrappedLabel help32 = new WrappedLabel(indent+GetText.getString("help32"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help32);
		scrollTable.row();
		WrappedLabel help33 = new WrappedLabel(indent+GetText.getString("help33"),Assets.hStyle,true,Align.center);
		scrollTable.add(help33);
		scrollTable.row();
		CreatePoliceCarTableImage();
		WrappedLabel help34 = new WrappedLabel(indent+GetText.getString("help34"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help34);
		scrollTable.row();
		WrappedLabel help35 = new WrappedLabel(indent+GetText.getString("help35"),Assets.hStyle,true,Align.center);
		scrollTable.add(help35);
		scrollTable.row();
		WrappedLabel help36 = new WrappedLabel(indent+GetText.getString("help36"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help36);
		scrollTable.row();
		// The four dice examples each add a picture from the Assets.atHelp region named by the
		// argument, followed by its caption row.
		CreateExampleDiceImageTable("time1");
		WrappedLabel help43 = new WrappedLabel(indent+GetText.getString("help43"),Assets.lStyleTooltipSmallFont,true,Align.left);
		scrollTable.add(help43);
		scrollTable.row();
		CreateExampleDiceImageTable("time2");
		WrappedLabel help44 = new WrappedLabel(indent+GetText.getString("help44"),Assets.lStyleTooltipSmallFont,true,Align.left);
		scrollTable.add(help44);
		scrollTable.row();
		CreateExampleDiceImageTable("time3");
		WrappedLabel help45 = new WrappedLabel(indent+GetText.getString("help45"),Assets.lStyleTooltipSmallFont,true,Align.left);
		scrollTable.add(help45);
		scrollTable.row();
		CreateExampleDiceImageTable("time4");
		WrappedLabel help46 = new WrappedLabel(indent+GetText.getString("help46"),Assets.lStyleTooltipSmallFont,true,Align.left);
		scrollTable.add(help46);
		scrollTable.row();
		WrappedLabel help37 = new WrappedLabel(indent+GetText.getString("help37"),Assets.hStyle,true,Align.center);
		scrollTable.add(help37);
		scrollTable.row();
		WrappedLabel help38 = new WrappedLabel(indent+GetText.getString("help38"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help38);
		scrollTable.row();
		WrappedLabel help39 = new WrappedLabel(indent+GetText.getString("help39"),Assets.hStyle,true,Align.center);
		scrollTable.add(help39);
		scrollTable.row();
		WrappedLabel help40 = new WrappedLabel(indent+GetText.getString("help40"),Assets.lStyleTutorialTooltip,true,Align.left);
		scrollTable.add(help40);
		scrollTable.row();		
				
		// Wraps the filled table so a page taller than the screen can be scrolled; the pane fills
		// the outer table.
		final ScrollPane pane = new ScrollPane(scrollTable);
		pane.setFillParent(true);
		pane.setScrollPercentY(10);	
		// The outer table fills the stage, puts pad around the pane as a border and gives the page
		// the white nine-patch background.
		Table table = new Table();	
		table.setFillParent(true);
		table.pad(pad);
		table.add(pane).fill().expand();
		table.setBackground(Assets.help9pathWhite);
		// Assets.BackgroundSprite is shared, so this 1.2 scale stays on it for every later draw,
		// including render() here and any other screen that draws it.
		Assets.BackgroundSprite.setScale(1.2f);
		table.setTransform(true);
		table.pack();
		twod.HUDstage.addActor(table);
		// ScreenTool is given the same stage that now holds the help table, after the table has
		// been added.
		ScreenTool.CorrectInputProcessor(twod.HUDstage);		
	}
	
	/**
	 * Adds one dice example picture as its own row: the Assets.atHelp region named imagestring,
	 * drawn six times as wide as it is high. With Size.Width 1000 that is 480 by 80 pixels. The
	 * picture sits in its own packed table, which is then added to scrollTable and ended with
	 * row().
	 */
	private void CreateExampleDiceImageTable(String imagestring)
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.08f;				
		Image hImg = new Image(Assets.atHelp.findRegion(imagestring));
		imTable.add(hImg).size(itemImageSize*6,itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Adds the help atlas arrow picture as a square half the screen width across, in its own row.
	 */
	private void CreateExampleEvidenceArrow()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.5f;				
		Image hImg = new Image(Assets.atHelp.findRegion("arrow"));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Adds the help atlas movement picture as a square 60% of screen width across, in its own row.
	 */
	private void CreateMovementTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.6f;				
		Image hImg = new Image(Assets.atHelp.findRegion("movement"));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Adds the police-car picture from the tools atlas as a square 20% of screen width across.
	 */
	private void CreatePoliceCarTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.2f;				
		Image hImg = new Image(Assets.atTools.findRegion("policecar"));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Same as the police-car helper but with the tools atlas region arrest.
	 */
	private void CreateArrestgTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.2f;				
		Image hImg = new Image(Assets.atTools.findRegion("arrest"));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Shows the tainted-evidence token. The atlas region name is the enum constant's toString(),
	 * so renaming the constant needs a matching region in Assets.atTokens.
	 */
	private void CreateEvidenceTaintedTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.2f;	
		EvidenceType evtype = EvidenceType.taintedevidence;	
		Image hImg = new Image(Assets.atTokens.findRegion(evtype.toString()));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	
	/**
	 * Same as the tainted-evidence helper but for the alibi token.
	 */
	private void CreateEvidenceAlibiTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.2f;	
		EvidenceType evtype = EvidenceType.alibi;	
		Image hImg = new Image(Assets.atTokens.findRegion(evtype.toString()));
		imTable.add(hImg).size(itemImageSize);
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}
	
	/**
	 * Lays out, in a single row and in enum declaration order, only the evidence tokens whose type
	 * is in Token.ArrowEvidenceType, each a square one tenth of screen width across. If no type is
	 * in that set, the table is added empty.
	 */
	private void CreateEvidenceArrowTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.1f;			
		for (int i = 0; i < EvidenceType.values().length;i++)
		{
			EvidenceType evtype = EvidenceType.values()[i];			
			if (Token.ArrowEvidenceType.contains(evtype))
			{
				Image hImg = new Image(Assets.atTokens.findRegion(evtype.toString()));
				imTable.add(hImg).size(itemImageSize);
			}
		}
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Shows every ItemType token in declaration order, each one tenth of screen width across. The
	 * row break after index 4 puts the first five types on the first line and any others on a
	 * second; with eight types that is five, then three.
	 */
	private void CreateAssistanceTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.1f;					
		for (int i = 0; i < ItemType.values().length;i++)
		{
			ItemType itemtype = ItemType.values()[i];			
			Image hImg = new Image(Assets.atTokens.findRegion(itemtype.toString()));
			imTable.add(hImg).size(itemImageSize);
			if (i == 4)
				imTable.row();
		}
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	/**
	 * Shows every EvidenceType token, unfiltered, in one row in declaration order, each one tenth
	 * of screen width across.
	 */
	private void CreateEvidenceTableImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(pad);			
		float itemImageSize = Size.Width*0.1f;					
		for (int i = 0; i < EvidenceType.values().length;i++)
		{
			EvidenceType evtype = EvidenceType.values()[i];			
			Image hImg = new Image(Assets.atTokens.findRegion(evtype.toString()));
			imTable.add(hImg).size(itemImageSize);
		}
		imTable.setTransform(true);
		imTable.pack();
		scrollTable.add(imTable);
		scrollTable.row();
	}

	
	/**
	 * Adds the hidden-path tile from the tile-dice atlas as a square imageSize across. Unlike the
	 * other helpers, it uses imgPadSize for spacing and does not pack or transform its table.
	 */
	private void CreateHiddenPathImage()
	{
		Table imTable = new Table();			
		imTable.defaults().expandX().fill().space(imgPadSize);			
		Image hImg = new Image(Assets.atTileDices.findRegion("hiddenpath2"));
		imTable.add(hImg).size(imageSize);
		scrollTable.add(imTable);
		scrollTable.row();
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
