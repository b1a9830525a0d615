/*
 * Stand-in for SwipeBackLayout (com.jude.swipbackhelper), which no registry serves. It takes the
 * activity's content into itself, as the library's layout does, and closes the activity when told to;
 * the edge-drag gesture is not rebuilt.
 */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private Activity activity;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Moves the decor view's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void scrollToFinishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
