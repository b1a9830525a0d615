package com.renrito.today.customview;

/**
 * Told by MenuOpenTitleView which state its menu enters: true when it opens.
 */
public interface MenuOpenListener {
    void onMenuOpen(boolean open);
}
