/*
 * Runnable that smoothly scrolls the given ListView to the stored position when run.
 */
package com.renrito.manager;

import android.widget.ListView;

final class SmoothScrollTask implements Runnable {
    final ListView view;
    final int position;

    SmoothScrollTask(final ListView view, final int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        this.view.smoothScrollToPosition(this.position);
    }
}
