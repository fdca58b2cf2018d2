/*
 * Contract for objects that keep AudioObserver instances and broadcast audio commands to them.
 */
package cyleren.and.housearrest.tools.audio;

public interface AudioSubject {


    void addObserver(AudioObserver obj);

    void removeAllObservers();

    void removeObserver(AudioObserver obj);

    void notify(AudioObserver.AudioCommand command, AudioObserver.AudioTypeEvent event);

}
