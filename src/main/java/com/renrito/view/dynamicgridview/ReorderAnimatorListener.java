/*
 * Marks a DynamicGridView as reorder-animating for the length of the animation and recomputes the
 * grid's enabled state at start and end. It then hands control to the grid's reorder-end handling.
 */
package com.renrito.view.dynamicgridview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ReorderAnimatorListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;

    ReorderAnimatorListener(final DynamicGridView gridView) {
        super();
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        DynamicGridView.setReorderAnimating(gridView, true);
        DynamicGridView.updateEnabledState(gridView);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        DynamicGridView.setReorderAnimating(gridView, false);
        DynamicGridView.updateEnabledState(gridView);
        // Runs only after the flag is cleared and the enabled state updated, so the end handling
        // sees the grid as no longer animating.
        DynamicGridView.handleReorderEnd(gridView);
    }
}
