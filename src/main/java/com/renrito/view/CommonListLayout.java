/*
 * Compound view that inflates a list with pull-to-refresh, a vertical RecyclerView, a loading
 * spinner and a scroll-to-top button, and reports refresh and paging needs to one OnEventListener.
 * Every scroll runs checkScroll, which toggles the top button and asks for the next page once the
 * visible range passes half the adapter's items. visibleProgressBar keeps the spinner and the
 * swipe indicator from showing together.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.R;
import com.renrito.ui.util.RefreshUtils;

public class CommonListLayout extends RelativeLayout {
    /**
     * Set by each constructor before initViews, which needs it to inflate the layout.
     */
    private Context context;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Button scrollTopButton;
    private ProgressBar progressBar;

    private OnTopClickListener topClickListener;
    private OnEventListener eventListener;

    public CommonListLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommonListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommonListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.common_list_layout, this, true);

        //새로고침
        refreshLayout = findViewById(R.id.sr_refresh);
        RefreshUtils.initView(refreshLayout);
        // The refresh is only forwarded; the swipe indicator keeps spinning until
        // visibleProgressBar is called.
        refreshLayout.setOnRefreshListener(() -> {
            if (eventListener != null) {
                eventListener.onRefresh();
            }
        });

        //메인 리스트
        recyclerView = findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                checkScroll();
            }
        });

        //로딩 프로그래스바
        progressBar = findViewById(R.id.pb_loading);
        // The spinner starts hidden, and the swipe indicator is cleared if it is active.
        visibleProgressBar(false);

        //위로 올리기
        scrollTopButton = findViewById(R.id.bt_scroll_top);
        scrollTopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the list jumps to the top and the button hides.
                if (topClickListener != null) {
                    topClickListener.setOnTopClickListener();
                }

                recyclerView.scrollToPosition(0);
                scrollTopButton.setVisibility(View.GONE);
            }
        });
    }

    public void checkScroll() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Without an adapter or a LinearLayoutManager, nothing is checked and the button keeps
            // its current state.
            if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager) || adapter == null) {
                return;
            }

            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int visibleItemCount = ((LinearLayoutManager) layoutManager).getChildCount();
            int totalItemCount = adapter.getItemCount();

            if (recyclerView.getChildCount() > 0) {
                View v = recyclerView.getChildAt(0);

                // The button is hidden only when the first item is visible and its top is exactly 0.
                // Any offset shows it.
                if (firstVisibleItemPosition == 0 && v.getTop() == 0) {
                    scrollTopButton.setVisibility(GONE);
                } else {
                    scrollTopButton.setVisibility(VISIBLE);
                }

                // Integer division sets the paging threshold. With 20 or 21 items the threshold is
                // 10, so first position 6 plus 4 visible rows triggers onPaging. It fires on every
                // scroll callback past the threshold, not just once.
                if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount / 2) {
                    if (eventListener != null) {
                        eventListener.onPaging();
                    }
                }
            } else {
                // An empty list has nothing to scroll back to, so the button hides.
                scrollTopButton.setVisibility(GONE);
            }
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Button getScrollTopButton() {
        return scrollTopButton;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnTopClickListener(OnTopClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    /**
     * Showing the spinner stops the swipe indicator at once; hiding it ends a running refresh
     * through RefreshUtils.doneRefresh.
     */
    public void visibleProgressBar(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(VISIBLE);

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            progressBar.setVisibility(GONE);

            if (refreshLayout.isRefreshing()) {
                RefreshUtils.doneRefresh(refreshLayout);
            }
        }
    }

    public interface OnEventListener {
        void onPaging();

        void onRefresh();
    }

    public interface OnTopClickListener {
        void setOnTopClickListener();
    }
}
