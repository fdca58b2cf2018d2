/*
 * Declares the callback through which AudioManager receives audio requests, along with the set of
 * commands and the catalogue of audio events. Each event carries a file path, which GetValue
 * returns.
 */
package cyleren.and.housearrest.tools.audio;

public interface AudioObserver {

    void onNotify(AudioCommand command, AudioTypeEvent event);

    public enum AudioCommand
    {
        music_load,
        music_playonce,
        music_playloop,
        music_stop,
        music_stopall,
        sound_load,
        sound_play,
        sound_playloop,
        sound_stop,
        sound_stopall,

    }
   public enum AudioTypeEvent {
        MUS_TITLE("music/deadlyroulette.ogg"),
        MUS_GAME("music/bassvibes.ogg"),

        NONE(""),
        SFX_GETHEALTH("sfx/sfxgethealth.ogg"),
       SFX_ROLLDICE("sfx/rolldice.ogg");

        public String GetValue() {
            return _audioFullFilePath;
        }

        private String _audioFullFilePath;
       private AudioTypeEvent(String s)
        {
            _audioFullFilePath=s;
        }

    }
}
