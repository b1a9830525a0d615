package com.renrito.today;

/**
 * Told the new vertical scroll offset by ScrollStickyView and ScrollChangedScrollView.
 */
public interface ScrollChangedListener {
    void onScrollChanged(int scrollY);
}
