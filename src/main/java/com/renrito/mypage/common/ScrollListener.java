/*
 * Reacts to list scrolling in two ways. It shows the back-to-top button once the first visible row
 * is past position 0 and hides it at 0, and it asks the layout's ListListener for the next page as
 * the user nears the end. In offset mode it checks Page offset, limit and total count and fires
 * within 16 rows of the end; in URL mode it fires at the halfway point while a next URL exists. In
 * both modes it sets the layout's loading flag first, so no further request is made until the
 * layout clears it.
 */
package com.renrito.mypage.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
    final MyPageListLayout layout;

    ScrollListener(MyPageListLayout myPageListLayout) {
        this.layout = myPageListLayout;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 0 and 8 are View.VISIBLE and View.GONE; firstVisibleItem counts the header rows, so
        // position 0 is the first header.
        if (firstVisibleItem == 0 && MyPageListLayout.getTopButton(this.layout).getVisibility() == 0) {
            MyPageListLayout.getTopButton(this.layout).setVisibility(View.GONE);
        } else if (firstVisibleItem > 0 && MyPageListLayout.getTopButton(this.layout).getVisibility() == 8) {
            MyPageListLayout.getTopButton(this.layout).setVisibility(View.VISIBLE);
        }
        // Without an adapter or Page there is nothing to page through; only the button toggling
        // above still runs.
        if (MyPageListLayout.getAdapter(this.layout) == null || MyPageListLayout.getAdapter(this.layout).getPage() == null) {
            return;
        }
        // Request the next page once the list nears its end
        if (!MyPageListLayout.isPageOffsetUnused(this.layout)) {
            // Uses the same test as refreshList: another page exists when offset/limit + 1 is
            // below the total count divided by limit, rounded up.
            if (MyPageListLayout.getAdapter(this.layout).getPage().getTotalCnt() > 0 && MyPageListLayout.getAdapter(this.layout).getPage().getLimit() > 0 && (MyPageListLayout.getAdapter(this.layout).getPage().getOffset() / MyPageListLayout.getAdapter(this.layout).getPage().getLimit()) + 1 < (MyPageListLayout.getAdapter(this.layout).getPage().getTotalCnt() + MyPageListLayout.getAdapter(this.layout).getPage().getLimit() - 1) / MyPageListLayout.getAdapter(this.layout).getPage().getLimit()) {
                int headerViewsCount = totalItemCount - MyPageListLayout.getListView(this.layout).getHeaderViewsCount();
                // The number of adapter rows with headers and footers removed; this count, not
                // totalItemCount, is passed to the listener.
                int footerViewsCount = headerViewsCount - MyPageListLayout.getListView(this.layout).getFooterViewsCount();
                // Example: with totalItemCount 50 and visibleItemCount 8, the request fires once
                // firstVisibleItem reaches 26, since 26 + 15 + 1 = 42 ≥ 42.
                if (footerViewsCount > 0 && !MyPageListLayout.isLoading(this.layout) && firstVisibleItem + 15 + 1 >= totalItemCount - visibleItemCount && MyPageListLayout.getListener(this.layout) != null) {
                    MyPageListLayout.markLoading(this.layout);
                    MyPageListLayout.getListener(this.layout).onScroll(absListView, firstVisibleItem, visibleItemCount, footerViewsCount);
                    return;
                }
                return;
            }
            return;
        }
        // Example: with 40 list rows, the request fires once firstVisibleItem + visibleItemCount
        // reaches 20.
        if (totalItemCount > 1 && !TextUtils.isEmpty(MyPageListLayout.getAdapter(this.layout).getPage().getNextUrl()) && !MyPageListLayout.isLoading(this.layout) && firstVisibleItem + visibleItemCount >= totalItemCount / 2 && MyPageListLayout.getListener(this.layout) != null) {
            MyPageListLayout.markLoading(this.layout);
            MyPageListLayout.getListener(this.layout).onScroll(MyPageListLayout.getAdapter(this.layout).getPage().getNextUrl());
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
