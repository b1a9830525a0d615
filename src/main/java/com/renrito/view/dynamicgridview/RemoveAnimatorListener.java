/*
 * Tracks a DynamicGridView remove animation. While it runs, the grid is flagged as
 * remove-animating and its enabled state is recomputed. When it ends, the flag is cleared and the
 * state recomputed again, and the grid's animation-end listener is notified if one is set.
 */
package com.renrito.view.dynamicgridview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RemoveAnimatorListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;

    RemoveAnimatorListener(final DynamicGridView gridView) {
        super();
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        DynamicGridView.setRemoveAnimating(gridView, true);
        DynamicGridView.updateEnabledState(gridView);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        DynamicGridView.setRemoveAnimating(gridView, false);
        DynamicGridView.updateEnabledState(gridView);

        if(DynamicGridView.getAnimationEndListener(gridView) != null) {
            DynamicGridView.getAnimationEndListener(gridView).onAnimationEnd();
        }
    }
}
