/*
 * Stand-in for GestureImageView (com.polites.android), a pinch-zoom ImageView that no registry
 * serves. The app only inflates it from layouts and sets its bitmap, so it is a plain ImageView.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
