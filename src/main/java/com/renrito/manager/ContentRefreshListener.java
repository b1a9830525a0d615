/*
 * Gives SwipeRefreshLayout's refresh callback a type in this package, so content fragments can
 * serve as refresh listeners.
 */
package com.renrito.manager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface ContentRefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh();
}
