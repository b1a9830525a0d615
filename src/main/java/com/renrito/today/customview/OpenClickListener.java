package com.renrito.today.customview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The @OnClick binding of MenuOpenTitleView's open icon: a click runs showOpen().
 */
class OpenClickListener extends DebouncingOnClickListener {
    private final MenuOpenTitleView target;

    OpenClickListener(MenuOpenTitleView$$ViewBinder<?> binder, MenuOpenTitleView target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.showOpen();
    }
}
