package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WrappedLabel extends Label {

    public WrappedLabel(CharSequence text, Label.LabelStyle style) {
        //sets text and label style
        super(text, style);
    }

    public WrappedLabel(CharSequence text, Label.LabelStyle style, boolean wrap, int align) {
        //sets text and label style
        super(text, style);
        this.setWrap(wrap);
        this.setAlignment(align);
    }

}
