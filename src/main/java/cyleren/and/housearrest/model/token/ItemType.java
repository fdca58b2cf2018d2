/*
 * Item kinds a token can carry; ItemManager decides which are usable.
 */
package cyleren.and.housearrest.model.token;

public enum ItemType {
    key,
    searchwarrant,
    luckybreak,
    informant,
    flashlight,
    secretpassageway,
    notimetolose,
    switch2,
    bomb,
    whistle
}
