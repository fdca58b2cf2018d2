/*
 * Platform hooks for rating the game, sharing text and reporting busy state.
 */
package cyleren.and.housearrest.tools;

public interface Resolver {

    void Rate();
    void Share(String text);
    boolean getBusy();

}
