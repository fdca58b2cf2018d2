/*
 * Shows a suspect picture with a handcuff overlay, both 0.7 units square; the handcuffs draw on
 * top because they are added second. The picture starts as a fixed region.
 * SetArrestedSuspectRegion swaps in the region named after the murderer in UserParams, so it has
 * to be called after a murderer is chosen for the right face to show.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.resource.Assets;

public class ArrestedGroup extends Group{

    private SimpleActor arrestedSuspect;
    private SimpleActor bracers;
    private static float ArrestedSize = 0.7f;

    public ArrestedGroup(){
        setSize(ArrestedSize, ArrestedSize);

        arrestedSuspect = new SimpleActor(Assets.atSuspects.findRegion("holliewood"));
        // Centred origins keep both images lined up when the group or its images are scaled or
        // rotated.
        arrestedSuspect.setSize(ArrestedSize, ArrestedSize);
        arrestedSuspect.setOrigin(Align.center);

        bracers = new SimpleActor(Assets.atSuspects.findRegion("suspect_handcuffs"));
        bracers.setSize(ArrestedSize, ArrestedSize);
        bracers.setOrigin(Align.center);

        addActor(arrestedSuspect);
        addActor(bracers);
    }

    public void SetArrestedSuspectRegion(){
        // With no murderer set, the current region stays.
        if (UserParams.getInstance().getMurderer() != null)
            arrestedSuspect.setRegion(Assets.atSuspects.findRegion(UserParams.getInstance().getMurderer().getName()));
    }
}
