package cyleren.and.housearrest.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class rimpLabel extends Label {

    public rimpLabel(CharSequence text, Label.LabelStyle style) {
        //sets text and label style
        super(text, style);
    }

    public rimpLabel(CharSequence text, Label.LabelStyle style, Boolean wrap, int align) {
        //sets text and label style
        super(text, style);
        // wrap is a Boolean object; passing null throws when it is unboxed here.
        this.setWrap(wrap);
        this.setAlignment(align);
    }

}
