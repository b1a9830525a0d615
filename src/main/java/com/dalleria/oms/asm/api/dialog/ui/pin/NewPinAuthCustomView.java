/*
 * View that reports PIN mode 2 from getMode and otherwise behaves exactly like NewPinCustomView,
 * whose three standard Android constructors it forwards unchanged.
 */
package com.dalleria.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class NewPinAuthCustomView extends NewPinCustomView {

    // PIN view mode used for authentication
    @Override
    public int getMode() {
        return 2;
    }

    public NewPinAuthCustomView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this two-argument form when the view is declared in XML, so it must
     * stay public.
     */
    public NewPinAuthCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPinAuthCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
