package com.renrito.manager;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * ContentListFragment 에서 사용하는 Pulled to refresh 를 위한 리스너 구현 class
 */
/* package */ final class ContentRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pulled to refresh 를 사용하는 fragment.
     */
    final ContentListFragment contentFragment;

    /**
     * 생성자.
     *
     * @param fragment Pulled to refresh 를 사용하는 fragment.
     */
    /* package */ ContentRefreshListener2(final ContentListFragment fragment) {
        this.contentFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Hides the full-screen progress so only the swipe spinner shows during a pull refresh.
        if (ContentListFragment.getFluidList(contentFragment) != null && ContentListFragment.getFluidList(contentFragment).getProgress() != null) {
            ContentListFragment.getFluidList(contentFragment).getProgress().setVisibility(View.GONE);
        }

        // Starts the reload through the fragment's next-request path.
        contentFragment.onNextRequestListener(-2, 1);
    }
}
