/*
 * Stand-in for SwitchButton (me.xiaopan.android.switchbutton), a sliding toggle that no registry
 * serves. The app sets its checked state and listens for changes, which CompoundButton does.
 */
package me.xiaopan.android.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
