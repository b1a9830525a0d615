/*
 * Connects a view binder's click handling to one MenuOpenTitleView, which stays the target for the
 * listener's whole life.
 */
package com.renrito.today.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The @OnClick binding of MenuOpenTitleView's background: a click runs showOpenBackGround().
 */
class BackgroundClickListener extends DebouncingOnClickListener {
    private final MenuOpenTitleView target;

    BackgroundClickListener(MenuOpenTitleView$$ViewBinder<?> binder, MenuOpenTitleView target) {
        this.target = target;
    }

    /**
     * Runs for each click that the debouncing base class lets through.
     */
    @Override
    public void doClick(View view) {
        target.showOpenBackGround();
    }
}
