/*
 * Stand-in for StickyScrollView (StickyScrollViewItems by emilsjolander), which no registry serves.
 * The app's ScrollStickyView shows its own sticky view from onScrollChanged; this stand-in is a
 * plain ScrollView with the topMargin field that subclass sets.
 */
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    /** Offset from the top at which sticky views are held. */
    protected int topMargin;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
