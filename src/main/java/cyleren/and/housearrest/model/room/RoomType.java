/*
 * Room kinds, also compared with token types; Suspect marks countable suspects.
 */
package cyleren.and.housearrest.model.room;

public enum RoomType {
    Suspect,
    Assistance,
    Evidence,
    Nothing
}
