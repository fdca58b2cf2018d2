/*
 * Drives the AudioManager singleton through menu navigation and direct calls. It checks which
 * Music asset is held as the background track after each screen change and that a sound asset is
 * loaded only when played. It also checks that mute and an already playing track stop a change of
 * track. The second test puts in a Mockito Music to control isPlaying(). Its clearInvocations and
 * verify calls on the title asset need that asset to be a mock as well.
 */
package cyleren.and.housearrest.tools.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.tools.audio.AudioObserver.AudioCommand;
import cyleren.and.housearrest.tools.audio.AudioObserver.AudioTypeEvent;

/**
 * The menu plays the title music, the game the game music, and the SFX slider plays a
 * sound. Headless audio never reports a track as playing, so each request may change the track.
 */
public class AudioManagerTest {

    /**
     * Both tests act on this one instance, so the background track one test leaves behind is what
     * the next one starts with.
     */
    private static final AudioManager audio = AudioManager.getInstance();

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void menuPlaysTitleMusicTheGameItsMusicAndTheSfxSliderASound() {
        // Right after start() the main menu is showing, so the title track must already be the
        // background.
        Music title = Assets.getMusicAsset(AudioTypeEvent.MUS_TITLE.GetValue());
        assertSame(title, audio.getBackgroundMusic());

        ScreenQuery.menu("game", "NewGame");
        assertSame(Assets.getMusicAsset(AudioTypeEvent.MUS_GAME.GetValue()), audio.getBackgroundMusic());

        GameTestSupport.key(Input.Keys.BACK);
        assertSame(title, audio.getBackgroundMusic());

        String sfx = AudioTypeEvent.SFX_GETHEALTH.GetValue();
        // Precondition: the sound is not loaded yet, so the true result after the tap can only
        // come from the slider.
        assertFalse(Assets.isAssetLoaded(sfx));
        ScreenQuery.menu("setup", "options");
        Slider sfxSlider = ScreenQuery.all(twod.HUDstage.getRoot(), Slider.class).get(0); // SFX row comes first
        GameTestSupport.tap(sfxSlider);
        assertTrue(Assets.isAssetLoaded(sfx)); // loaded on demand to be played
    }

    @Test
    public void aPlayingTrackIsNotInterruptedAStoppedOneStartsAgainAndMutedAudioStaysSilent() {
        Music title = Assets.getMusicAsset(AudioTypeEvent.MUS_TITLE.GetValue());
        Music playing = mock(Music.class);
        // With isPlaying() true, the request for the title track keeps the current track, although
        // a different asset was asked for.
        when(playing.isPlaying()).thenReturn(true);
        audio.setBackgroundMusic(playing);
        audio.PlayBackgroundMusic(AudioTypeEvent.MUS_TITLE);
        assertSame(playing, audio.getBackgroundMusic());

        when(playing.isPlaying()).thenReturn(false);
        // While muted, a stopped track is not replaced and a sound request does not even load its
        // asset.
        GamePreferences.setMute(true);
        audio.PlayBackgroundMusic(AudioTypeEvent.MUS_TITLE);
        assertSame(playing, audio.getBackgroundMusic());
        String sound = AudioTypeEvent.SFX_ROLLDICE.GetValue();
        audio.onNotify(AudioCommand.sound_play, AudioTypeEvent.SFX_ROLLDICE);
        assertFalse(Assets.isAssetLoaded(sound));

        GamePreferences.setMute(false);
        audio.PlayBackgroundMusic(AudioTypeEvent.MUS_TITLE);
        assertSame(title, audio.getBackgroundMusic());
        audio.onNotify(AudioCommand.sound_play, AudioTypeEvent.SFX_ROLLDICE);
        assertTrue(Assets.isAssetLoaded(sound));

        // Dropping earlier play() calls on the title mock makes the verify below count only the
        // next request.
        clearInvocations(title);
        audio.PlayBackgroundMusic(AudioTypeEvent.MUS_TITLE);
        verify(title).play(); // the same track, stopped after playing once
    }
}
