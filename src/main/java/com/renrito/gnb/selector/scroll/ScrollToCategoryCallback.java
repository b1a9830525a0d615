/*
 * Handler callback that setCategorySelected posts after a delay. When the message arrives, it runs
 * ScrollToCategoryRunnable on the UI thread, unless the context is not an activity or the activity
 * is finishing.
 */
package com.renrito.gnb.selector.scroll;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ScrollToCategoryCallback implements Handler.Callback {
    final boolean animate;
    final int index;
    final ScrollNormalSelector selector;

    ScrollToCategoryCallback(final ScrollNormalSelector selector, final int index, final boolean animate) {
        this.selector = selector;
        this.index = index;
        this.animate = animate;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (selector.getContext() instanceof Activity && !((Activity) selector.getContext()).isFinishing()) {
            ((Activity) selector.getContext()).runOnUiThread(new ScrollToCategoryRunnable(ScrollToCategoryCallback.this));
        }
        // Returning false lets the Handler's own handleMessage see the message as well.
        return false;
    }
}
