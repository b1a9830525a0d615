/*
 * Builds a compound list view for My Page screens: a ListView inside one swipe-refresh container,
 * a second swipe-refresh container used as the empty view, a progress overlay and a top button. A
 * styled attribute decides whether a caption header sits above the list items. A footer that
 * stacks a loading row with a 65 dp spacer is always added. Every constructor runs init then
 * reset, and both skip their work in the layout editor. Helper listener classes receive this
 * layout and share its package-visible fields such as listView, footerLoading, topButton,
 * listListener, loading and refreshed.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.Styleable;
import com.renrito.common.CommonUtil;
import com.renrito.view.SwipeRefreshHelper;

public class MyPageListLayout extends LinearLayout {

    /**
     * Cast to Activity when inflating header and footer views and for runOnUiThread, so this
     * layout needs an Activity context.
     */
    private Context context;
    
    private SwipeRefreshLayout listContainer;
    private SwipeRefreshLayout emptyContainer;
    ListView listView;
    
    
    private LinearLayout headerBg;
    
    RelativeLayout footerLoading;
    LinearLayout footerLayout;
    
    Button topButton;
    private LinearLayout progressBar;
    private TextView emptyText;
    
    PagingListener listListener;
    MyPageListAdapter adapter;    
    
    /**
     * When true, the next setLoading(false) clears it and ends both refresh indicators.
     */
    boolean refreshed;
    boolean loading;
    
    /**
     * 0 by default; 1 adds the caption header to the list and shows the header background.
     */
    private int headerType;
    
    // > constructor
    
    public MyPageListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        init(attrs);
        reset();
    }
    
    public MyPageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(attrs);
        reset();
    }

    public MyPageListLayout(Context context) {
        super(context);
        this.context = context;
        
        init(null);
        reset();
    }
    
    // < constructor
    
    // > private method
    
    private void init(AttributeSet attrs) {
        
        LayoutInflater.from(getContext()).inflate(R.layout.mypage_list_layout, this, true);
        
        if(!isInEditMode()) {
            // > content view
            listContainer = (SwipeRefreshLayout)findViewById(R.id.sr_listview_container);
            SwipeRefreshHelper.setup(listContainer, 0);
            
            // > listview
            listView = (ListView)findViewById(R.id.lv_list);
            
            // refresh view
            emptyContainer = (SwipeRefreshLayout)findViewById(R.id.sr_emptyview);
            // The empty container starts hidden; setEmptyView later registers it with the list.
            emptyContainer.setVisibility(View.GONE);
            SwipeRefreshHelper.setup(emptyContainer, 0);
            
            emptyText = (TextView)findViewById(R.id.tv_emptyview);
            
            // header
            headerBg = (LinearLayout)findViewById(R.id.ll_counset_list_header_bg);
            TextView caption = (TextView)findViewById(R.id.tv_caption);
            caption.setText(Html.fromHtml("상품정보, 상품출고확인, A/S등의 문의는 <b>상품페이지</b>  >  <b>상품Q&A</b>를 통해 파트너사에 직접 문의시 빠른 처리가 가능합니다."));

            // header layout
            headerType = 0;
            // Reads the first attribute of the MyPageListLayout styleable, defaulting to 0, and
            // recycles the array even if reading fails.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleable.MyPageListLayout, 0, 0);
            try {
                headerType = array.getInteger(0, 0);
            } finally {
                array.recycle();
            }
            
            if(headerType == 1) {
                // The inflated caption header is wrapped in a plain LinearLayout before being
                // added as a list header.
                LinearLayout headerView = new LinearLayout(context);
                LinearLayout header = (LinearLayout)((Activity)context).getLayoutInflater().inflate(R.layout.counsel_list_header, null);
                TextView caption_2 = (TextView)header.findViewById(R.id.tv_caption);
                caption_2.setText(Html.fromHtml("상품정보, 상품출고확인, A/S등의 문의는 <b>상품페이지</b>  >  <b>상품Q&A</b>를 통해 파트너사에 직접 문의시 빠른 처리가 가능합니다."));
                headerView.addView(header);
                
                listView.addHeaderView(headerView);
                headerBg.setVisibility(View.VISIBLE);
                
            } else {
                headerBg.setVisibility(View.GONE);
            }
            
            // footer init
            footerLoading = (RelativeLayout) ((Activity)context).getLayoutInflater().inflate(R.layout.list_footer_loading, null);
            // A null listener still marks the view clickable, so the footer consumes its own taps.
            footerLoading.setOnClickListener(null);
            
            footerLayout = new LinearLayout(context);
            
            LinearLayout bar = new LinearLayout(context);
            LayoutParams params = 
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(65.0f, context));
            bar.setLayoutParams(params);
            
            footerLayout.addView(bar);
            footerLayout.setOnClickListener(null);
            
            // add footer layout
            RelativeLayout fl = new RelativeLayout(context);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            fl.addView(footerLoading, param);
            
            param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            fl.addView(footerLayout, param);
            
            listView.addFooterView(fl);
            
            // 상단 이동 버튼
            topButton = (Button)findViewById(R.id.bt_top);
            topButton.setOnClickListener(new TopButtonClickListener(this));
            
            // 로딩중 화면
            progressBar = (LinearLayout)findViewById(R.id.ll_progressbar);
            
            listView.setOnItemClickListener(new ListItemClickListener(this, listView));
            listView.setOnScrollListener(new ListScrollListener(this));
            
            // Each container gets its own refresh listener, so a pull on either the list or the
            // empty view starts the same kind of refresh.
            bindRefresh(listContainer);
            bindRefresh(emptyContainer);
        }
    }
    
    /**
     * Every constructor calls this after init; since refreshed is false here, setLoading(false)
     * only hides the progress overlay.
     */
    private void reset() {
        if(!isInEditMode()) {
            listListener = null;
            refreshed = false;
            loading = false;
            
            footerLoading.setVisibility(View.GONE);
            topButton.setVisibility(View.GONE);
            
            setLoading(false);
        }   
    }
    
    private void bindRefresh(SwipeRefreshLayout v) {
        v.setOnRefreshListener(new ListRefreshListener(this));
    }
    
    // < private method
    
    // > public method
    
    public final void setLoading(boolean isLoading) {
        loading = isLoading;
        // While loading, the overlay takes the place of the swipe spinners and the empty view.
        if(loading) {
            progressBar.setVisibility(View.VISIBLE);
            
            if(listContainer != null)
                listContainer.setRefreshing(false);
            if(emptyContainer != null)
                emptyContainer.setRefreshing(false);
            
            setEmptyVisible(false);
        } else {
            progressBar.setVisibility(View.GONE);
            
            // Without a pending refresh, finishing a load leaves the swipe containers as they are.
            if(refreshed) {
                refreshed = false;
                SwipeRefreshHelper.finishRefresh(listContainer);
                SwipeRefreshHelper.finishRefresh(emptyContainer);
            }
        }
    }
    
    public void setAdapter(MyPageListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }
    
    /**
     * runOnUiThread runs the scroll immediately when already on the UI thread and posts it
     * otherwise.
     */
    public final void scrollToDelayed(final int position) {
        ((Activity)context).runOnUiThread(new ScrollToPositionRunnable(this, position));
    }
    
    public void setOnListListener(PagingListener listListener) {
        this.listListener = listListener;
    }
    
    public final void smoothScrollTo(int index) {
        // List positions include header views, so with the caption header, index 0 becomes
        // position 1. Below Jelly Bean the list jumps instead of scrolling smoothly.
        int sti = index + listView.getHeaderViewsCount();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            listView.setSelection(sti);
        } else {
            listView.smoothScrollToPositionFromTop(sti, 0);
        }
    }
    
    public void setSelection(int index) {
        // Offsets by the header count in the same way as smoothScrollTo.
        int sti = index + listView.getHeaderViewsCount();
        listView.setSelection(sti);
    }
    
    public void setEmptyViewText(String text) {
        if(emptyText != null) {
            emptyText.setText(text);
        }
    }
    
    public void setEmptyView() {
        if(listView != null) {
            // Once registered, the ListView itself shows or hides the empty container as its
            // adapter gains or loses items.
            listView.setEmptyView(emptyContainer);
        }
        
        setEmptyVisible(true);
    }
    
    public final void setEmptyVisible(boolean show) {
        if(emptyContainer != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            emptyContainer.setVisibility(visible);
        }
    }
    
    /**
     * Hides both footer parts; their RelativeLayout wrapper stays in the list.
     */
    public final void hideFooter() {
        footerLoading.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }
    
    // < public method
}
