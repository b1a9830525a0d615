/*
 * Routes a view's focus changes to a handler chosen by the type fixed at construction: types 0, 1
 * and 2 each cast the target to AdBannerListView and pass it, with the view and focus flag, to
 * AdBannerListView.handleFocusChange, while any other type casts it to an EditText array for a
 * different static method.
 */
package com.renrito.videoplayer.widget;

import android.view.View;
import android.widget.EditText;

/** Dispatches focus changes to one of several handlers, chosen by {@code type}. */
public final class FocusChangeRouter implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    /**
     * The target must be of the class its type expects; a mismatch surfaces only as a
     * ClassCastException at the first focus change.
     */
    public FocusChangeRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                AdBannerListView.handleFocusChange((AdBannerListView) this.target, view, hasFocus);
                return;
            case 1:
                AdBannerListView.handleFocusChange((AdBannerListView) this.target, view, hasFocus);
                return;
            case 2:
                AdBannerListView.handleFocusChange((AdBannerListView) this.target, view, hasFocus);
                return;
            default:
                com.google.android.material.datepicker.c.a((EditText[]) this.target, view, hasFocus);
                return;
        }
    }
}
