/*
 * Plays music and sound effects for the game in response to audio commands, as a single shared
 * instance. onNotify sends load commands to Assets and play commands to playMusic or playSound,
 * which read the mute flag and volumes from GamePreferences. Each Music or Sound that has been
 * played is cached in a table keyed by its file path, so later requests for that path reuse it.
 * Only one music track is tracked as the background track, and dispose releases every cached
 * object.
 */
package cyleren.and.housearrest.tools.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Hashtable;

import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.tools.GamePreferences;

public class AudioManager implements AudioObserver
{
    private static final String TAG = AudioManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; because the constructor is private, getInstance is the
     * only way to reach it.
     */
    private static AudioManager ourInstance = new AudioManager();
    private Music backgroundMusic;

    /**
     * Entries are added only after a track or effect has first played successfully, so a load
     * command alone leaves these tables unchanged.
     */
    private Hashtable<String,Music> qMusic = new Hashtable<String, Music>();
    private Hashtable<String,Sound> qSound = new Hashtable<String, Sound>();

    public Music getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(Music backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }




    public static AudioManager getInstance()
    {

        return ourInstance;
    }

    private AudioManager() {}


    /**
     * The event's GetValue path is passed on both as the asset path and as the cache key.
     */
    @Override
    public void onNotify(AudioCommand command, AudioTypeEvent event)
    {
        switch (command)
        {
            case music_load:
                Assets.loadMusicAsset(event.GetValue());
                break;

            case music_playonce:
                playMusic(false,event.GetValue());
                break;

            case music_playloop:
                playMusic(true,event.GetValue());
                break;

            case sound_load:
                Assets.loadSoundAsset(event.GetValue());
                break;

            case sound_play:
                playSound(false,event.GetValue());
                break;

            case sound_playloop:
                playSound(true,event.GetValue());
                break;

            // Sound.stop halts every playing instance of that effect; if the path was never
            // played, it has no cache entry and nothing happens.
            case sound_stop:
                Sound s =qSound.get(event.GetValue());
                if (s!=null)
                    s.stop();
                break;


        }

    }

    /**
     * Returns null when muted and plays nothing. Otherwise it uses the cached Sound, or the asset
     * from Assets if loaded, or asks Assets to load it first, and then plays it.
     */
    private Sound playSound(boolean islooping,String fullpath)
    {

        Sound sound =null;
        if (GamePreferences.isMute()==true)
        {
            sound=null;
        }
        else
        {
            sound = qSound.get(fullpath);
            if (sound != null) {
                // play returns an id for this one instance, so looping is set on that instance
                // only and other instances of the same effect keep their own setting.
                long soundId = sound.play(GamePreferences.sfxVolume);
                sound.setLooping(soundId, islooping);
            } else {
                if (Assets.isAssetLoaded(fullpath)==true)
                {
                    sound = Assets.getSoundAsset(fullpath);
                    long soundId = sound.play(GamePreferences.sfxVolume);
                    sound.setLooping(soundId, islooping);
                    qSound.put(fullpath,sound);
                }
                else
                {
                    Assets.loadSoundAsset(fullpath);
                    sound = Assets.getSoundAsset(fullpath);
                    long soundId = sound.play(GamePreferences.sfxVolume);
                    sound.setLooping(soundId, islooping);
                    qSound.put(fullpath,sound);

                }


            }

        }
        return sound;

    }
    /**
     * Returns null when muted or when the asset is not loaded, and otherwise the track that is now
     * the background track.
     */
    private Music playMusic(boolean islooping, String fullpath)
    {

        Music music = null;
        if (GamePreferences.isMute()==true)
        {
            music=null;
        }
        else
        {

            music = qMusic.get(fullpath);
            // The request is ignored and the current track returned while any background track is
            // still playing. A new track, or the same one again, starts only after the old one
            // stops.
            if (getBackgroundMusic()!=null)
            {
                if (music==getBackgroundMusic() && music.isPlaying()) {
                    return getBackgroundMusic();
                }


                if (getBackgroundMusic().isPlaying()) {
                    return getBackgroundMusic();
                }
            }


            // Looping and volume are applied on every start, so a changed
            // GamePreferences.musicVolume takes effect the next time a track begins.
            if (music != null) {
                music.setLooping(islooping);
                music.setVolume(GamePreferences.musicVolume);
                setBackgroundMusic(music);
                music.play();
            }
            else
            {
                // Unlike playSound, this does not load a missing asset, so a music_load command
                // must come first or the request only logs a debug message.
                if (Assets.isAssetLoaded(fullpath)==true)
                {
                    music = Assets.getMusicAsset(fullpath);
                    music.setVolume(GamePreferences.musicVolume);
                    music.setLooping(islooping);
                    setBackgroundMusic(music);
                    music.play();
                    qMusic.put(fullpath,music);
                }
                else
                {
                    Gdx.app.debug(TAG,"Music not loaded");
                    music = null;
                }

            }

        }
        return music;

    }

    /**
     * Drops the background reference and disposes each cached object; the tables keep their
     * entries.
     */
    public void dispose()
    {
        backgroundMusic =null;

        for (Music music : qMusic.values())
        {
            music.dispose();

        }

        for (Sound sound : qSound.values())
        {
            sound.dispose();
        }
    }

    /**
     * Starts the given track once, without looping, only when there is no background track or the
     * current one has stopped.
     */
    public void PlayBackgroundMusic(AudioTypeEvent titleMusic)
    {
        if (getBackgroundMusic()==null)
        {
            onNotify(AudioCommand.music_playonce,titleMusic);
        }
        else
        {
            if (getBackgroundMusic().isPlaying()==false)
            {
                onNotify(AudioCommand.music_playonce,titleMusic);
            }

        }
    }
}
