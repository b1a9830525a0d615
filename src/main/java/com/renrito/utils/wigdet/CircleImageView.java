/*
 * Clips the image view to an oval through its outline, so the clipping applies whatever drawable
 * or scale type is set.
 */
package com.renrito.utils.wigdet;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to the circle (oval) of its bounds. */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the size on each outline query, so a view that is not square gets an
                // ellipse, e.g. 100 by 60 px gives a 100 by 60 oval.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; clipping makes the drawing follow the
        // oval too.
        setClipToOutline(true);
    }
}
