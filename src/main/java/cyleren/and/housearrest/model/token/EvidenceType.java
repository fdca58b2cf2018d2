/*
 * Kinds of evidence token; Token treats four of them as arrows.
 */
package cyleren.and.housearrest.model.token;

public enum EvidenceType {
    alibi,
    taintedevidence,
    updowlleftright,
    up,
    updown,
    upright
}
