/*
 * Kinds of dice combination, kept in each combination's type field.
 */
package cyleren.and.housearrest.model.dice;

public enum CombinationType {
    NumberOfKind,
    Straight,
    FullHouse
}
