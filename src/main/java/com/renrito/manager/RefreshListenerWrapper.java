/*
 * Wraps a swipe-refresh listener so that a refresh with no listener set does nothing.
 */
package com.renrito.manager;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListenerWrapper implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout.OnRefreshListener _impl;


    public RefreshListenerWrapper(Context context, SwipeRefreshLayout.OnRefreshListener implement) {
        this._impl = implement;
    }


    @Override
    public void onRefresh() {
        SwipeRefreshLayout.OnRefreshListener implement = this._impl;
        // The field is read into a local once, then checked and called through that local.
        if (implement != null) {
            implement.onRefresh();
        }
    }
}
