/*
 * Connects the three views of AppCloseDialog's inflated layout to its fields and click handlers,
 * and clears those fields again. bind looks up each view by id in the source, casts it into the
 * matching field, and attaches a click listener that calls the dialog's banner, cancel or confirm
 * method. AppCloseDialog calls ButterKnife.bind when it creates its view and ButterKnife.unbind in
 * onDestroyView, so the fields are only valid between those two calls.
 */
package com.renrito.view;

public class AppCloseDialog$$ViewBinder<T extends com.renrito.view.AppCloseDialog> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // The description string is what the finder reports if this id is missing from the layout.
        view = finder.findRequiredView(source, com.renrito.R.id.close_iv_image, "field 'close_iv_image' and method 'clickImageBanner'");
        target.close_iv_image = finder.castView(view, com.renrito.R.id.close_iv_image, "field 'close_iv_image'");
        // The debouncing listener ignores rapid repeat taps, so one tap cannot run the banner
        // action or dismiss twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View p0) {
                target.clickImageBanner();
            }
        });
        view = finder.findRequiredView(source, com.renrito.R.id.close_bt_cancel, "field 'close_bt_cancel' and method 'cancelDialog'");
        target.close_bt_cancel = finder.castView(view, com.renrito.R.id.close_bt_cancel, "field 'close_bt_cancel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View p0) {
                target.cancelDialog();
            }
        });
        view = finder.findRequiredView(source, com.renrito.R.id.close_bt_confirm, "field 'close_bt_confirm' and method 'confirmDialog'");
        target.close_bt_confirm = finder.castView(view, com.renrito.R.id.close_bt_confirm, "field 'close_bt_confirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View p0) {
                target.confirmDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping these references keeps the fragment from holding views that have already been
        // destroyed.
        target.close_iv_image = null;
        target.close_bt_cancel = null;
        target.close_bt_confirm = null;
    }
}
