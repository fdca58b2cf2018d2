/*
 * Shows a game counter as a token icon with a number to its right. The number is read from
 * UserParams by the counter's name. The label changes only when UpdateLabel is called, so callers
 * must invoke it after the underlying value changes. Tapping the group shows a tooltip with a
 * localized description of the counter.
 */
package cyleren.and.housearrest.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.SimpleActor;
import cyleren.and.housearrest.actors.Tooltipable;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.resource.Size;

public class CounterActorIcon extends Group implements Tooltipable{

    public static final float counterWidth = 1.4f;
    /**
     * Half the counter width, so 0.7 in the same units the icon is sized in.
     */
    public static final float iconSize = counterWidth / 2;

    public static float ResourceIconSize = Size.ppX * 1.2f;

    private String linkedresource;
    private int linkedResourceValue;
    private SimpleActor icon;
    private Label mLabel;
    private Table labelTable;

    public CounterActorIcon(String resourceString) {
        // resourceString names the counter, e.g. time counter or suspects

        linkedresource = resourceString;
        // Matches the "0" the label is created with, so a counter whose real value is 0 needs no
        // text change on the first update.
        linkedResourceValue = 0;
        icon = new SimpleActor(Assets.atTokens.findRegion(linkedresource));
        icon.setSize(iconSize, iconSize);

        mLabel = new Label("" + linkedResourceValue, Assets.lStyle);
        labelTable = new Table();
        labelTable.setTransform(true);
        labelTable.add(mLabel);

        UpdateLabel();
        addActor(labelTable);
        addActor(icon);

        icon.setPosition(0, 0);
        // Starts the label table where the icon ends, so the number sits immediately right of the
        // icon.
        labelTable.setPosition(iconSize, 0);

        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);

    }


    public void UpdateLabel() {
        // update label to actual resource value

        int resnumber = GetResourceValueByName();
        // Rewrites the text only when the value differs from the cached one.
        if (resnumber != linkedResourceValue) {
            linkedResourceValue = resnumber;
            mLabel.setText("" + resnumber);
        }

        // Lets the label settle, applies the current UI scale, then packs the transform-enabled
        // table so its size fits the possibly new text.
        mLabel.act(0);
        labelTable.setScale(Size.uiScaleX);
        labelTable.pack();

    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {

        super.draw(batch, parentAlpha);

    }

    private int GetResourceValueByName() {

        // Only the time-counter and suspects names map to live values; any other name, for example
        // a misspelled one, yields 0.
        return (
                linkedresource.equals(GameConstants.resourceTimeCounter) ? UserParams.getInstance().getTimeCounter() :
                        linkedresource.equals(GameConstants.resourceSuspects) ? UserParams.getInstance().getSuspectsNotEliminated()
                                : 0
        );

    }


    @Override
    public void ShowTooltip() {
        // The lookup key is "des_counter" followed by the resource name.
        String descriptionString = GetText.getString("des_counter" + linkedresource);
        TooltipGameElements.getInstance().Show(descriptionString);
    }
}
