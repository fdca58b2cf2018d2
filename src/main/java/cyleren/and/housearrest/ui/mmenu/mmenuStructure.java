/*
 * Pairs a menu icon actor with its table; both are fixed at construction and can be read only
 * inside the mmenu package.
 */
package cyleren.and.housearrest.ui.mmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.housearrest.actors.SimpleActor;

/**
 * A main menu icon and the table it opens.
 */
class mmenuStructure {

    private final SimpleActor button;
    private final Table table;

    mmenuStructure(SimpleActor button, Table table) {
        this.button = button;
        this.table = table;
    }

    SimpleActor getButton() {
        return button;
    }

    Table getTable() {
        return table;
    }
}
