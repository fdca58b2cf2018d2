/*
 * A square group whose width and height are both Size.clockSize, reached through a shared
 * instance.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.resource.Size;

public class Clock extends Group
{

    private static Clock instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }


    private SimpleActor icon;
    private Label numbers;
    private static float iconSize = 0.5f;

    public Clock() {

        setWidth(Size.clockSize);
        setHeight(Size.clockSize);

    }
}
