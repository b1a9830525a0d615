/*
 * A TextView that stays hidden until show(). The first show attaches it to the target's parent.
 * Each show then reapplies corner gravity and margins from the stored position and margin values.
 * hide only makes the badge gone and leaves it attached.
 */
package com.renrito.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge shown over a target view: it joins the target's parent (a FrameLayout) when
 * first shown, at the corner set by setBadgePosition, inset by setBadgeMargin.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final View target;
    /**
     * Any value other than the four other position constants falls to the top-right branch in
     * show.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Gone until shown, so building a badge changes nothing on screen.
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
    }

    public void show() {
        show(null);
    }

    public void show(Animation animation) {
        // Not added again when it already has a parent, e.g. after hide and a second show; with no
        // target, or a target outside a ViewGroup, it is only made visible.
        if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).addView(this);
        }
        // Only FrameLayout params carry gravity; under any other parent the badge keeps its layout
        // and is only shown.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            switch (badgePosition) {
                case POSITION_TOP_LEFT:
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.setMargins(horizontalMargin, verticalMargin, 0, 0);
                    break;
                case POSITION_BOTTOM_LEFT:
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    params.setMargins(horizontalMargin, 0, 0, verticalMargin);
                    break;
                case POSITION_BOTTOM_RIGHT:
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    // Each margin sits on the anchored sides, e.g. margins (8, 4) at bottom right
                    // give right 8 and bottom 4.
                    params.setMargins(0, 0, horizontalMargin, verticalMargin);
                    break;
                case POSITION_CENTER:
                    params.gravity = Gravity.CENTER;
                    params.setMargins(0, 0, 0, 0);
                    break;
                default:
                    params.gravity = Gravity.END | Gravity.TOP;
                    params.setMargins(0, verticalMargin, horizontalMargin, 0);
                    break;
            }
            // Setting the params again requests a new layout with the changed gravity and margins.
            setLayoutParams(params);
        }
        setVisibility(View.VISIBLE);
        if (animation != null) {
            startAnimation(animation);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
