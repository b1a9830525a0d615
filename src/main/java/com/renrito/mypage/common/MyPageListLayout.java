/*
 * Builds a paged, pull-to-refresh list: it inflates its layout and wraps a ListView with a fixed
 * header, a footer slot that shows either a loading row or a spacer, a back-to-top button, a
 * progress bar and a separate empty-state refresh view, then wires helper listeners from the same
 * package to them. Those listeners read its private state through the static accessors near the
 * end. They also share the loading flag with it: ScrollListener sets it through markLoading before
 * asking for more rows, and visibleProgressBar(false) clears it. refreshList recomputes footer and
 * empty-state visibility from the adapter's Page after each data change.
 */
package com.renrito.mypage.common;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter2.PageAdapter;

import category.list.RefreshListener;

import swiperefresh.SwipeRefreshHelper;

import com.renrito.R;
import com.renrito.network.api.data.mypage.Page;

public class MyPageListLayout extends LinearLayout {
    private Context context;
    private ListView listView;
    private RelativeLayout footerView;
    private TextView emptyTextView;
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout emptyRefreshLayout;
    private ListListener listener;
    private PageAdapter adapter;
    private Button topButton;
    /**
     * When true, setEmptyView, setEmptyViewText and showEmptyView all return at once, so the
     * empty-state view is never shown, hidden or relabelled.
     */
    private boolean unUseEmptyView;
    /**
     * Selects how a further page is detected: when true the Page's next URL decides, when false
     * its offset, limit and total count do; refreshList and ScrollListener both read it.
     */
    private boolean unUsePageOffset;
    /**
     * Set by triggerRefresh and cleared by visibleProgressBar(false), which then stops both swipe
     * spinners through doneRefresh.
     */
    private boolean refreshing;
    /**
     * Keeps duplicate page requests from being made: set when the progress bar is shown or when
     * ScrollListener asks for the next page, and cleared only by visibleProgressBar(false).
     */
    private boolean loading;
    /**
     * Takes the footer slot when no further page exists; it and the loading footer sit in one
     * RelativeLayout added as the list's footer row.
     */
    private LinearLayout footerSpacer;
    private LinearLayout progressBar;

    /**
     * refreshList skips its scroll step for this or any other negative position.
     */
    public static final int SCROLL_POSITON_NONE = -1;

    /**
     * Positions given to onItemClickListener already exclude header rows; the first onScroll asks
     * for the next page in URL mode and the second in offset mode.
     */
    public interface ListListener {
        void onItemClickListener(AdapterView<?> adapterView, View view, int position, long id);

        /**
         * triggerRefresh always passes false here.
         */
        void onRefresh(boolean withProductDetail);

        void onScroll(String url);

        /**
         * totalItemCount receives the row count with header and footer rows removed, not the raw
         * ListView count.
         */
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * Views must be built before initState runs, because initState changes the views that
     * initViews looks up.
     */
    public MyPageListLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
        initState();
    }

    /**
     * Skipped in the layout editor, where initViews leaves the view fields unset and touching them
     * would throw; otherwise the listener is cleared and visibleProgressBar(false) also resets
     * loading.
     */
    private void initState() {
        if (isInEditMode()) {
            return;
        }
        this.listener = null;
        this.refreshing = false;
        this.loading = false;
        this.footerView.setVisibility(View.GONE);
        this.topButton.setVisibility(View.GONE);
        visibleProgressBar(false);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.my_page_list_layout_2, this, true);
        // In the layout editor only the inflated layout is shown; the lookups and Activity casts
        // below would fail there.
        if (isInEditMode()) {
            return;
        }
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_list);
        SwipeRefreshHelper.initView(this.refreshLayout);
        this.listView = (ListView) findViewById(R.id.ll_list);
        this.emptyRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_list);
        // Starts hidden; setEmptyView is what makes it visible.
        this.emptyRefreshLayout.setVisibility(View.GONE);
        SwipeRefreshHelper.initView(this.emptyRefreshLayout);
        this.emptyTextView = (TextView) findViewById(R.id.my_page_empty_text);
        ((TextView) findViewById(R.id.tv_footer_info)).setText(Html.fromHtml("배송, 교환, 반품, A/S 등 문의는 [마이페이지]-[주문·배송 내역 상품 전체보기]-[판매자문의]로 직접 문의 시 빠른 처리 가능합니다."));
        LinearLayout linearLayout = new LinearLayout(this.context);
        // The context must be an Activity, or this cast and the ones in refreshList throw
        // ClassCastException.
        LinearLayout linearLayout2 = (LinearLayout) ((Activity) this.context).getLayoutInflater().inflate(R.layout.my_page_list_layout, null);
        ((TextView) linearLayout2.findViewById(R.id.tv_footer_info)).setText(Html.fromHtml("배송, 교환, 반품, A/S 등 문의는 [마이페이지]-[주문·배송 내역 상품 전체보기]-[판매자문의]로 직접 문의 시 빠른 처리 가능합니다."));
        linearLayout.addView(linearLayout2);
        // This wrapped copy of the footer-info layout becomes the first header, so every list
        // position is offset by at least one header row.
        this.listView.addHeaderView(linearLayout);
        this.footerView = (RelativeLayout) ((Activity) this.context).getLayoutInflater().inflate(R.layout.list_loading_footer, null);
        this.footerView.setOnClickListener(null);
        this.footerSpacer = new LinearLayout(this.context);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        // -1 is MATCH_PARENT; the spacer's height is read from a dimension resource.
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165207)));
        this.footerSpacer.addView(linearLayout3);
        this.footerSpacer.setOnClickListener(null);
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.addView(this.footerView, new RelativeLayout.LayoutParams(-1, -2));
        // Both footer parts share one footer row, and refreshList never leaves both visible at
        // once; -2 is WRAP_CONTENT.
        relativeLayout.addView(this.footerSpacer, new RelativeLayout.LayoutParams(-1, -2));
        this.listView.addFooterView(relativeLayout);
        this.topButton = (Button) findViewById(R.id.btn_top);
        this.topButton.setOnClickListener(new TopButtonClickListener(this));
        this.progressBar = (LinearLayout) findViewById(R.id.progressbar);
        this.listView.setOnItemClickListener(new ItemClickListener(this, this.listView));
        this.listView.setOnScrollListener(new ScrollListener(this));
        // The list view and the empty-state view each get their own RefreshListener, so a pull
        // works in either state.
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this, 2));
        this.emptyRefreshLayout.setOnRefreshListener(new RefreshListener(this, 2));
    }

    /**
     * Each added header pushes adapter rows further down; the click, selection and scroll helpers
     * subtract getHeaderViewsCount, so callers keep using adapter positions.
     */
    public void addListHeaderView(View headerView) {
        if (this.listView != null) {
            this.listView.addHeaderView(headerView);
        }
    }

    /**
     * Stays in effect only until the next refreshList call, which sets both footer parts in every
     * branch.
     */
    public void disableFooter() {
        this.footerView.setVisibility(View.GONE);
        this.footerSpacer.setVisibility(View.GONE);
    }

    public void doneRefresh() {
        SwipeRefreshHelper.doneRefresh(this.refreshLayout);
        SwipeRefreshHelper.doneRefresh(this.emptyRefreshLayout);
    }

    public ListView getLvList() {
        return this.listView;
    }

    /**
     * The update runs through runOnUiThread, so callers on other threads may use it. The footer
     * choice is made before notifyDataSetChanged, and the scroll runs last, after the data has
     * changed.
     */
    public void refreshList(int scrollPosition) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Taken when there is no adapter or it has rows; an adapter with no rows falls to
                // the else branch.
                if (MyPageListLayout.this.adapter == null || MyPageListLayout.this.adapter.getCount() != 0) {
                    if (MyPageListLayout.this.adapter == null) {
                        MyPageListLayout.this.footerView.setVisibility(View.GONE);
                        MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                    } else {
                        Page page = MyPageListLayout.this.adapter.getPage();
                        // Show the loading footer while more pages remain, otherwise the spacer
                        if (MyPageListLayout.this.unUsePageOffset) {
                            // URL mode: a non-empty next URL means another page exists; a missing
                            // Page hides both footer parts.
                            if (page != null) {
                                if (!TextUtils.isEmpty(page.getNextUrl())) {
                                    MyPageListLayout.this.footerView.setVisibility(View.VISIBLE);
                                    MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                                } else {
                                    MyPageListLayout.this.footerView.setVisibility(View.GONE);
                                    MyPageListLayout.this.footerSpacer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                MyPageListLayout.this.footerView.setVisibility(View.GONE);
                                MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                            }
                        } else if (page != null) {
                            // A positive limit is required, which also keeps the divisions below
                            // from dividing by zero.
                            if (page.getLimit() > 0) {
                                // Compares the current page number with the page count, rounding
                                // up. Example: with limit 10 and totalCnt 35 there are 4 pages;
                                // offset 20 gives page 3, so the loading footer shows, and offset
                                // 30 gives page 4, so the spacer shows.
                                if ((page.getOffset() / page.getLimit()) + 1 < (page.getTotalCnt() + page.getLimit() - 1) / page.getLimit()) {
                                    MyPageListLayout.this.footerView.setVisibility(View.VISIBLE);
                                    MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                                } else {
                                    MyPageListLayout.this.footerView.setVisibility(View.GONE);
                                    MyPageListLayout.this.footerSpacer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                MyPageListLayout.this.footerView.setVisibility(View.GONE);
                                MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                            }
                        } else {
                            MyPageListLayout.this.footerView.setVisibility(View.GONE);
                            MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An adapter with no rows has nothing to page through and nothing to scroll
                    // back from, so the top button is hidden too.
                    MyPageListLayout.this.footerView.setVisibility(View.GONE);
                    MyPageListLayout.this.footerSpacer.setVisibility(View.GONE);
                    MyPageListLayout.this.topButton.setVisibility(View.GONE);
                }
                if (MyPageListLayout.this.adapter != null) {
                    MyPageListLayout.this.adapter.notifyDataSetChanged();
                    // Only an adapter that exists and has no rows turns on the empty-state view
                    // here.
                    if (MyPageListLayout.this.adapter.getCount() == 0) {
                        MyPageListLayout.this.setEmptyView();
                    }
                }
                // scrollPosition is an adapter row; smoothScrollToPositionFromTop adds the header
                // count to it.
                if (-1 < scrollPosition) {
                    MyPageListLayout.this.smoothScrollToPositionFromTop(scrollPosition);
                }
            }
        });
    }

    /**
     * Position 0 is the first header row, not the first adapter row, because no header count is
     * added here.
     */
    public void scrollTop() {
        if (this.listView != null) {
            this.listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Kept so that refreshList and ScrollListener can read its Page; with a null adapter,
     * refreshList hides both footer parts.
     */
    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
    }

    /**
     * Registers the empty refresh view as the ListView's empty view before making it visible.
     */
    public void setEmptyView() {
        if (this.unUseEmptyView) {
            return;
        }
        if (this.listView != null) {
            this.listView.setEmptyView(this.emptyRefreshLayout);
        }
        showEmptyView(true);
    }

    public void setEmptyViewText(String text) {
        if (this.unUseEmptyView) {
            return;
        }
        if (this.emptyTextView != null) {
            this.emptyTextView.setText(text);
        }
    }

    public void setOnListListener(ListListener listener) {
        this.listener = listener;
    }

    /**
     * position is an adapter row. Example: with two headers, position 0 selects list row 2.
     */
    public void setSelection(int position) {
        this.listView.setSelection(this.listView.getHeaderViewsCount() + position);
    }

    /**
     * Passing true makes all three empty-view methods do nothing.
     */
    public void setUnUseEmptyView(boolean use) {
        this.unUseEmptyView = use;
    }

    /**
     * Passing true switches paging from offset and limit arithmetic to the Page's next URL.
     */
    public void setUnUsePageOffset(boolean use) {
        this.unUsePageOffset = use;
    }

    public void showEmptyView(boolean isShow) {
        if (this.unUseEmptyView) {
            return;
        }
        if (this.emptyRefreshLayout != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.emptyRefreshLayout.setVisibility(isShow ? 0 : 8);
        }
    }

    public void smoothScrollToPositionFromTop(int position) {
        // The header count is added so that position is an adapter row; offset 0 aligns that row
        // with the top edge.
        this.listView.smoothScrollToPositionFromTop(this.listView.getHeaderViewsCount() + position, 0);
    }

    /**
     * Showing the bar marks loading, stops both swipe spinners and hides the empty view. Hiding it
     * clears loading, which lets ScrollListener request a page again, and it ends a swipe refresh
     * only if triggerRefresh started one.
     */
    public void visibleProgressBar(boolean isVisible) {
        this.loading = isVisible;
        if (isVisible) {
            this.progressBar.setVisibility(View.VISIBLE);
            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }
            if (this.emptyRefreshLayout != null) {
                this.emptyRefreshLayout.setRefreshing(false);
            }
            showEmptyView(false);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        if (this.refreshing) {
            this.refreshing = false;
            doneRefresh();
        }
    }

    /**
     * With no listener set nothing happens and refreshing stays false, so a later
     * visibleProgressBar(false) will not stop the spinners.
     */
    public static void triggerRefresh(MyPageListLayout listLayout) {
        if (listLayout.listener != null) {
            listLayout.refreshing = true;
            listLayout.listener.onRefresh(false);
            listLayout.showEmptyView(false);
        }
    }

    /**
     * These static accessors give the package's listener classes access to private fields.
     */
    static Button getTopButton(MyPageListLayout layout) {
        return layout.topButton;
    }

    static ListListener getListener(MyPageListLayout layout) {
        return layout.listener;
    }

    static boolean isLoading(MyPageListLayout layout) {
        return layout.loading;
    }

    static LinearLayout getFooterSpacer(MyPageListLayout layout) {
        return layout.footerSpacer;
    }

    static ListView getListView(MyPageListLayout layout) {
        return layout.listView;
    }

    static PageAdapter getAdapter(MyPageListLayout layout) {
        return layout.adapter;
    }

    static RelativeLayout getFooterView(MyPageListLayout layout) {
        return layout.footerView;
    }

    static boolean isPageOffsetUnused(MyPageListLayout layout) {
        return layout.unUsePageOffset;
    }

    /**
     * ScrollListener calls this before requesting a page, so later scroll events skip the request
     * until visibleProgressBar(false) clears the flag.
     */
    static void markLoading(MyPageListLayout layout) {
        layout.loading = true;
    }

    /**
     * This is the constructor used when the view is inflated from XML; it runs the same two steps
     * in the same order.
     */
    public MyPageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initState();
    }
}
