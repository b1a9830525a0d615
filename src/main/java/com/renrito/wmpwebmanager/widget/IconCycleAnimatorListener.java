/*
 * Advances a WmpProgressView's icon each time the first half of its flip ends, wrapping to the
 * first icon after the last, and shows the new icon while the container is turned edge-on.
 */
package com.renrito.wmpwebmanager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class IconCycleAnimatorListener extends AnimatorListenerAdapter {

    final ImageView iconView;

    final WmpProgressView progressView;

    /*package*/IconCycleAnimatorListener(WmpProgressView progressView, ImageView iconView) {
        super();

        this.progressView = progressView;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        WmpProgressView.setIconIndex(progressView, WmpProgressView.getIconIndex(progressView) + 1);

        // With ten icons, index 9 + 1 = 10 reaches the length and resets to 0.
        if (WmpProgressView.getIconIndex(progressView) >= WmpProgressView.getIconResIds(progressView).length) {
            WmpProgressView.setIconIndex(progressView, 0);
        }

        int resId = WmpProgressView.getIconResIds(progressView)[WmpProgressView.getIconIndex(progressView)];

        iconView.setImageResource(resId);
    }
}
