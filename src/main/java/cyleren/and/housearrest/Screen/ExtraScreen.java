/*
 * Builds and runs a settings screen on the shared HUD stage, with share and rate buttons, language
 * and difficulty-level pickers, and sound-effect and music volume sliders. show builds the whole
 * menu and points input at the HUD stage. Picking a language reloads texts, fonts and the UI, then
 * calls CreateMenu again so every label is rebuilt in the new language. Picking a level maps the
 * shown translated name back to its level constant through the static levelList map, then stores
 * it. Each slider writes its value to GamePreferences on touch down and again on touch up.
 */
package cyleren.and.housearrest.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Locale;

import cyleren.and.housearrest.ScreenManager.ScreenTool;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.audio.AudioManager;
import cyleren.and.housearrest.tools.audio.AudioObserver;

public class ExtraScreen implements Screen {

    private float buttonwidth;

    /**
     * Maps each level constant's name to its translated display text. It is static, so all
     * instances share it, and it is refilled on every CreateMenu so the texts follow the current
     * language.
     */
    private static HashMap<String,String> levelList=new HashMap<String,String>();
    SelectBox languageBox;
    SelectBox levelbox;
    Table mMenu;
    Slider sfxSlider;
    Slider musicSlider;

    private static void CreateLevelList(){
        levelList.clear();
        // Keys are the constant names, so ChangeLevel can hand a key straight to level.valueOf.
        for(level l:level.values()){
            levelList.put(l.toString(), GetText.getString(l.toString()));
        }
    }

    public void show() {
        CreateMenu();
        // Input is routed only to the HUD stage, which holds every widget of this screen.
        ScreenTool.CorrectInputProcessor(twod.HUDstage);
    }

    /**
     * Can run more than once: ChangeLanguage calls it again after a language switch. Clearing the
     * HUD stage first drops the previous table, so rebuilding never stacks two menus.
     */
    private void CreateMenu(){

        CreateLevelList();

        // Every width in the menu is scaled from this value, so the layout follows the screen
        // size. For example, a 1000 pixel wide screen gives 350 pixel buttons and 175 pixel slider
        // labels.
        buttonwidth=Size.Width*0.35f;
        twod.HUDstage.clear();
        mMenu=new Table();
        mMenu.setFillParent(true);
        mMenu.setTransform(true);
        mMenu.defaults().space(Size.Width/25).padBottom(Size.Height*0.03f);

        TextButton share=new TextButton(GetText.getString("share"),Assets.btnStyle);
        share.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                housearrest.getInstance().eResolver.Share("House Arrest, Deductive board Game on Google Play");

            }
        });
        mMenu.add(share).minWidth(buttonwidth);

        TextButton rate=new TextButton(GetText.getString("rate"),Assets.btnStyle);
        rate.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                housearrest.getInstance().eResolver.Rate();
            }
        });
        mMenu.add(rate).minWidth(buttonwidth);
        mMenu.row();

        AddLanguageRowToMenu();
        AddLevelRowToMenu();
        Label lsfx=new Label("SFX",Assets.lStyle);
        lsfx.setColor(Assets.colorLabelValue);
        lsfx.setAlignment(Align.center);

        Slider.SliderStyle ss=new Slider.SliderStyle();
        ss.background=new TextureRegionDrawable(Assets.atTools.findRegion("slider_background"));
        ss.knob=new TextureRegionDrawable(Assets.atTools.findRegion("slider_knob"));
        // A range of 0 to 1 with a 0.2 step gives six stops: 0, 0.2, 0.4, 0.6, 0.8 and 1.
        sfxSlider=new Slider(0,1,0.2f,false,ss);
        sfxSlider.setValue(GamePreferences.sfxVolume);

        sfxSlider.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GamePreferences.setSfxVolume(sfxSlider.getValue());
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true below makes this listener receive touchUp, which stores the final
                // value after a drag. The sound played here lets the user hear the volume level.
                GamePreferences.setSfxVolume(sfxSlider.getValue());
                AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_GETHEALTH);
                return true;
            }
        });
        mMenu.add(lsfx).width(buttonwidth*0.5f).center();
        mMenu.add(sfxSlider).width(Size.Width * 0.5f).height(Size.Width/18);
        mMenu.row();

        Label lmusic=new Label("Music",Assets.lStyle);
        lmusic.setColor(Assets.colorLabelValue);
        lmusic.setAlignment(Align.center);

        musicSlider=new Slider(0,1,0.2f,false,ss);
        musicSlider.setValue(GamePreferences.musicVolume);
        musicSlider.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GamePreferences.setMusicVolume(musicSlider.getValue());
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike the effects slider, no sample is played, because music volume can be
                // heard directly.
                GamePreferences.setMusicVolume(musicSlider.getValue());
                return true;
            }
        });
        mMenu.add(lmusic).width(buttonwidth*0.5f).center();
        mMenu.add(musicSlider).width(Size.Width * 0.5f).height(Size.Width/20);
        mMenu.setBackground(Assets.help9pathWhite);

        mMenu.pack();

        // The back button is shared from twod and is added after mMenu. The toFront call below
        // keeps it drawn above the full-screen table.
        twod.GetBackButton().setPosition(Size.Width * 0.6f, Size.Height * 0.02f);

        twod.HUDstage.addActor(twod.GetBackButton());
        twod.HUDstage.addActor(mMenu);
        twod.GetBackButton().toFront();
        languageBox.toFront();

    }

    private void AddLanguageRowToMenu(){

        Label locale=new Label(GetText.getString("locale"),Assets.lStyle);
        locale.setAlignment(Align.center);
        locale.setColor(Assets.colorLabelValue);
        mMenu.add(locale).width(buttonwidth);

        languageBox=new SelectBox<String>(Assets.UIskin);
        languageBox.setItems(GetText.GetAvalableLocaleValues());
        languageBox.getStyle().listStyle.font=Assets.systemFont;
        // Selects the entry for the current locale, so the box opens on the language in use.
        languageBox.setSelected(GetText.GetCurrentLocaleKey());
        languageBox.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
            }
        });
        languageBox.getList().addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Bringing the list to the front keeps its dropdown above the other rows while it
                // is open. Returning true makes this listener receive the touchUp that applies the
                // choice.
                event.getListenerActor().toFront();
                return true;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                languageBox.getScrollPane().toFront();
                super.clicked(event, x, y);
            }



            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The language change is applied on release of the list, before the default click
                // handling runs.
                ChangeLanguage();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        mMenu.add(languageBox).width(buttonwidth);
        mMenu.row();



    }

    private void ChangeLanguage(){
        String localeString=(String)languageBox.getSelected();
        Locale l=GetText.GetAvailableLocaleOnValue(localeString);

        // The reload runs only when the chosen locale is not the stored one, compared by
        // reference. Picking the current language again does nothing.
        if (l!=GamePreferences.getLocale()){
            GetText.load(l);
            Assets.instance.RecreateFontsAndUI();
            GameActors.InitializeTextElements();
            GamePreferences.savePreferences();
            // Rebuilds the menu so every label uses the new texts and fonts.
            CreateMenu();
        }
    }

    private void AddLevelRowToMenu(){
        Label levellabel=new Label(GetText.getString("level"),Assets.lStyle);
        levellabel.setAlignment(Align.center);
        levellabel.setColor(Assets.colorLabelValue);
        mMenu.add(levellabel).width(buttonwidth);

        levelbox=new SelectBox<String>(Assets.UIskin);
        // The items come from a HashMap, so their order follows its iteration order, not the
        // declaration order of the levels.
        levelbox.setItems(levelList.values().toArray());
        levelbox.getStyle().font=Assets.systemFont;
        // The stored level is shown by its translated text, which must match one of the items
        // added above.
        levelbox.setSelected(GetText.getString(GamePreferences.getGameLevel().toString()));
        levelbox.getList().addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().toFront();
                return true;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ChangeLevel();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        mMenu.add(levelbox).width(buttonwidth);
        mMenu.row();
    }

    private void ChangeLevel(){
        String levelString=(String)levelbox.getSelected();
        String levelKey="";

        // Reverse lookup from the shown text to the constant name. For example, with the key
        // "easy" mapped to a translated string, selecting that string sets levelKey to "easy". If
        // two levels share one text, the first key met in iteration order is used.
        for(String key:levelList.keySet() ){
            String tekString=levelList.get(key);
            if (tekString.equals(levelString)){
                levelKey=key;
                break;
            }
        }
        level teklevel=level.valueOf(levelKey);
        GamePreferences.setGameLevel(teklevel);
        // setGameLevel keeps the level in memory only; this stores it, as ChangeLanguage does.
        GamePreferences.savePreferences();
    }

    public void render(float delta) {
        // Draws the background sprite through the HUD camera, then acts and draws the HUD stage on
        // top of it.
        Gdx.gl.glViewport(0, 0, Size.Width, Size.Height);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        twod.SBatch.setProjectionMatrix(twod.HUDCamera.combined);
        twod.SBatch.begin();
        Assets.BackgroundSprite.draw(twod.SBatch);
        twod.SBatch.end();

        // Leaves the batch set to the world camera once the background has been drawn.
        twod.SBatch.setProjectionMatrix(twod.mCamera.combined);

        twod.HUDstage.act( Gdx.graphics.getDeltaTime() );
        twod.HUDstage.draw();
    }

    public void resize(int width, int height) {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void hide() {

    }

    public void dispose() {
    }
}
