/*
 * Scrolls the selector to the chosen category and settles the arrows when the selection jumps
 * between the two ends. It reads and writes the selector's fields directly, using the index and
 * animate flag that ScrollToCategoryCallback carries.
 */
package com.renrito.gnb.selector.scroll;

import android.view.View;

class ScrollToCategoryRunnable implements Runnable {
    final ScrollToCategoryCallback callback;

    ScrollToCategoryRunnable(final ScrollToCategoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checks the index again because setItem may have replaced the items during the delay.
        if (callback.index < callback.selector.items.size()) {
            if (callback.animate) {
                callback.selector.scrollView.customSmoothScrollTo(callback.selector.items.get(callback.index).getLeft() - 150, 0, 500);
            } else {
                callback.selector.scrollView.scrollTo(callback.selector.items.get(callback.index).getLeft() - 150, 0);
            }

            // A jump from the first to the last item, or back, marks that edge as reached and
            // hides its arrow.
            if (callback.selector.selectedIndex == 0 && callback.index == callback.selector.items.size() - 1) {
                callback.selector.rightEdgeReached = true;
                callback.selector.rightButton.setVisibility(View.INVISIBLE);
            } else if (callback.selector.selectedIndex == callback.selector.items.size() - 1 && callback.index == 0) {
                callback.selector.leftEdgeReached = true;
                callback.selector.leftButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
