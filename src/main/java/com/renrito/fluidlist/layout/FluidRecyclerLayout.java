package com.renrito.fluidlist.layout;

import adapter.FluidRecyclerAdapter;

import fluid.list.HeaderFooterManager;

import log.Logger;

import resources.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.view.SwipeRefreshRecycleView;

import sticky.StickyHeaderHandler;

/**
 * ******************************************************************
 * RecyclerView를 사용한 레이아웃
 * ******************************************************************
 */
public class FluidRecyclerLayout extends BaseFluidLayout {

    /**
     * Set only by initStickyView; it stays set when createListView builds a new list.
     */
    private StickyHeaderHandler mStickyHandler; //sticky Handler
    private int mFirstVisiblePosition;      //첫번째로 완전히 보이는 item position
    private RecyclerView mCustomRecyclerView; //Control 없이 만들어낸 RecyclerView를 담기 위한 객체
    private int mScrollOffset = 0; // top button visibility 체크시
    private LinearLayout mStickyContainer; // Sticky Layout 존재시
    private SwipeRefreshRecycleView swipeRefreshView; // RecyclerView의 SwipeRefreshLayout
    private TopButtonListener topButtonListener; //topButton 클릭 Event
    private RecyclerView.OnScrollListener mOnScrollListener; //외부에서 설정한 onScroll
    private final ScrollDispatcher mScrollDispatcher = new ScrollDispatcher(); // RecyclerView 스크롤 이벤트 전달

    /* ###############외부로 전달될 onScroll############### */
    AbsListView.OnScrollListener listScrollListener;

    public FluidRecyclerLayout(Context context) {
        super(context);
    }

    public FluidRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //topButton 클릭 리스너
    public interface TopButtonListener {
        void onClick();    //최종 정의된 topButton Click event 처리함수
    }

    //RecyclerView 스크롤 이벤트 전달
    final class ScrollDispatcher extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // findFirstCompletelyVisibleItemPosition gives -1 when no item fits fully on
                    // screen, for example an item taller than the list.
                    setStoredFirstVisiblePosition(FluidRecyclerLayout.this, firstCompletelyVisibleItemPosition);

                    if (getStoredFirstVisiblePosition(FluidRecyclerLayout.this) == -1) {
                        setStoredFirstVisiblePosition(FluidRecyclerLayout.this, linearLayoutManager.findFirstVisibleItemPosition());
                    }

                    //ListView의 onScrollListener
                    //전달될 리스너가 AbsListView.OnScrollListener형이라서 firstVisibleItemPosition, visibleItemCount, totalItemCount등을 전달해주는 용도로 사용됨
                    FluidRecyclerLayout.super.onScroll(null, firstVisibleItemPosition, visibleItemCount, totalItemCount);

                    if (fluidListControl != null && fluidListControl.getOnScrollListener() != null) {
                        // These listeners receive a null view, so they must not use their first
                        // argument.
                        fluidListControl.getOnScrollListener().onScroll(null, firstVisibleItemPosition, visibleItemCount, totalItemCount);
                    }

                    if (listScrollListener != null) {
                        listScrollListener.onScroll(null, firstVisibleItemPosition, visibleItemCount, totalItemCount);
                    }

                    //기존 RecyclerView.OnScrollListener Callback
                    if (getCustomScrollListener(FluidRecyclerLayout.this) != null) {
                        getCustomScrollListener(FluidRecyclerLayout.this).onScrolled(recyclerView, dx, dy);
                    }

                    if (topButton != null) {
                        //현재 Visible 된 index가 [0]번째 즉 가장 앞일경우에는 해당 0번째 view의 top 포지션을 사용한다.
                        if (firstVisibleItemPosition == 0) {
                            // firstVisibleItemPosition is 0 here, so the first child is that item.
                            // Its top is 0 at rest and negative once scrolled.
                            View view = recyclerView.getChildAt(firstVisibleItemPosition);
                            if (view != null) {
                                setStoredScrollOffset(FluidRecyclerLayout.this, -view.getTop());
                            }
                        } else {
                            //그게 아닌 경우 RecyclerView의 OffSet 계산을 사용
                            setStoredScrollOffset(FluidRecyclerLayout.this, recyclerView.computeVerticalScrollOffset());
                        }

                        topButton.onScrollChanged(getStoredScrollOffset(FluidRecyclerLayout.this));
                    }
                }
            }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //ListView의 onScrollListener
            if (listScrollListener != null) {
                // The list listener gets a null view and RecyclerView scroll states, not
                // AbsListView ones.
                listScrollListener.onScrollStateChanged(null, newState);
            }

            if (fluidListControl != null && fluidListControl.getOnScrollListener() != null) {
                fluidListControl.getOnScrollListener().onScrollStateChanged(null, newState);
            }

            //기존 RecyclerView.OnScrollListener Callback
            if (getCustomScrollListener(FluidRecyclerLayout.this) != null) {
                getCustomScrollListener(FluidRecyclerLayout.this).onScrollStateChanged(recyclerView, newState);
            }
        }
    }

    /***
     * getter setter ---------------------------------------------- */
    static RecyclerView.OnScrollListener getCustomScrollListener(FluidRecyclerLayout fluidRecyclerLayout) {
        return fluidRecyclerLayout.mOnScrollListener;
    }

    static int getStoredFirstVisiblePosition(FluidRecyclerLayout fluidRecyclerLayout) {
        return fluidRecyclerLayout.mFirstVisiblePosition;
    }

    static int getStoredScrollOffset(FluidRecyclerLayout fluidRecyclerLayout) {
        return fluidRecyclerLayout.mScrollOffset;
    }

    static void setStoredFirstVisiblePosition(FluidRecyclerLayout fluidRecyclerLayout, int position) {
        fluidRecyclerLayout.mFirstVisiblePosition = position;
    }

    static void setStoredScrollOffset(FluidRecyclerLayout fluidRecyclerLayout, int offset) {
        fluidRecyclerLayout.mScrollOffset = offset;
    }

    /**
     * 다음페이지 호출 시점 값 계산
     *
     * @return 항상 0
     */
    @Override
    public int calculatePosition(int position, int nextPageCount, int threshold) {
        // Paging here is driven by setNextPageInfo, not by this method, so it always returns 0.
        return 0;
    }

    /**
     * 최종적으로 정의되는 RecyclerView 생성
     *
     * @return RecyclerView
     */
    @Override
    final
    RecyclerView createListView() {
        Logger.i("FluidRecyclerLayout", "++ addFluidListView()");

        Logger.i("FluidRecyclerLayout", "++ clearListView()");

        // Tears down the previous list and its sticky listener first, so calling initListView
        // again does not stack RecyclerViews.
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
            // Sticky ScrollListener 제거
            swipeRefreshView.removeOnScrollListener(mStickyHandler);
            this.removeView(swipeRefreshView);
            swipeRefreshView = null;
        }

        //Sticky View Clear
        if (mStickyContainer != null) {
            mStickyContainer.removeAllViews();
            this.removeView(mStickyContainer);
            mStickyContainer = null;
        }

        //RecyclerView
        if (mCustomRecyclerView != null) {
            // A RecyclerView given through initListView(RecyclerView) is wrapped instead of
            // creating a new one.
            swipeRefreshView = new SwipeRefreshRecycleView(this.getContext(), mCustomRecyclerView);
        } else {
            swipeRefreshView = new SwipeRefreshRecycleView(this.getContext());
        }

        // Default Layout Manager Set
        swipeRefreshView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // Override ScrollListener
        swipeRefreshView.removeOnScrollListener(mScrollDispatcher);
        swipeRefreshView.addOnScrollListener(mScrollDispatcher);

        // add View
        this.addView(swipeRefreshView);

        return swipeRefreshView.getRecyclerView();
    }

    /**
     * Sticky Layout Check 요청
     */
    public void checkStickyView() {
        if (mStickyHandler != null) {
            // A scroll of (0, 0) makes the sticky handler recheck its state without moving the
            // list. The handler exists only after initStickyView, which needs swipeRefreshView.
            mStickyHandler.onScrolled(swipeRefreshView.getRecyclerView(), 0, 0);
        }
    }

    /**
     * FluidList 삭제 및 다시 생성 요청하려 할 경우 호출
     *
     * @param clearListAdapter FluidListAdapter까지 삭제 여부
     */
    @Override
    public void clearList(boolean clearListAdapter) {
        super.clearList(clearListAdapter);

        Logger.i("FluidRecyclerLayout", "++ clearList() : " + clearListAdapter);
        //Sticky Layout clear
        if (mStickyContainer != null) {
            // Only the sticky children are removed; the container stays attached for reuse.
            mStickyContainer.removeAllViews();
        }

        //video cache clear 요청
        if (mCustomRecyclerView != null) {
            // The tag is set only on a RecyclerView given from outside.
            mCustomRecyclerView.setTag("ClearVideoCache");
        }
    }

    /**
     * 현재 SwipeRefreshLayout에서 보여지는 첫번째 View position 값 Get 요청
     *
     * @return 첫번째 View position
     */
    public int getFirstVisibleItemPosition() {
        return mFirstVisiblePosition;
    }

    /**
     * Sticky Layout Get
     *
     * @return Sticky Layout
     */
    public View getStickyView() {
        return mStickyContainer;
    }

    /**
     * @return : SwipeRefreshRecycleView
     */
    public SwipeRefreshRecycleView getSwipeRefreshRecycleView() {
        return swipeRefreshView;
    }

    /**
     * FluidList 최초 설정시 호출하며, List Adapter 및 Top button이 존재하지 않으면 생성
     * mCustomRecyclerView : 외부에서 커스텀한 RecyclerView가 필요할 때 사용
     * ------------------------------------------------------------
     *
     * @param recyclerView
     */
    public void initListView(RecyclerView recyclerView) {
        // Must be stored before initListView, because createListView reads it.
        this.mCustomRecyclerView = recyclerView;
        initListView();
    }

    /**
     * Sticky Layout 없을경우 호출 요청
     */
    public void initStickyView() {
        //Layout add
        mStickyContainer = new LinearLayout(getContext());
        mStickyContainer.setId(ViewIds.sticky_view);
        mStickyContainer.setOrientation(LinearLayout.VERTICAL);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);

        this.addView(mStickyContainer, params);

        //Handler Check
        if (mStickyHandler != null) {
            // Removed first so the handler is registered on the list only once.
            swipeRefreshView.removeOnScrollListener(mStickyHandler);
        }

        if (mStickyHandler == null) {
            mStickyHandler = new StickyHeaderHandler();
        }

        if (mStickyHandler != null) {
            //scroll시 sticky Layout에 적용됨
            mStickyHandler.setStickyView(mStickyContainer);
        }
        swipeRefreshView.addOnScrollListener(mStickyHandler);
    }

    /**
     * Sticky Layout 존재 여부
     *
     * @return Sticky Layout에 child가 있으면 true
     */
    public boolean isStickyExist() {
        return mStickyContainer != null && mStickyContainer.getChildCount() > 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //외부에서 정의된 topButton Click event
        if (topButtonListener != null) {
            topButtonListener.onClick();
        }

        //기본 topButton Click시 처리
        if (getListView() != null && v.getId() == ViewIds.bt_top) {
            getListView().scrollToPosition(0);
        }
    }

    /**
     * Sticky Layout Map Reset 요청
     */
    public void resetStickyViewMap() {
        if (mStickyHandler != null) {
            mStickyHandler.resetStickyViewMap();
        }
    }

    /**
     * Model setting
     */
    public void setControl() {
        //Model 셋팅 Check
        if (fluidListControl != null) {
            if (mStickyHandler != null) {
                // Has an effect only after initStickyView has created the handler.
                mStickyHandler.setControl(fluidListControl);
            }
        }
    }

    /**
     * RecyclerView 생선 전 Listener Setting
     * 생성 후에는 {@link RecyclerView#addOnScrollListener(RecyclerView.OnScrollListener)} 를 사용하지 말것
     */
    public void setCustomScrollListener(RecyclerView.OnScrollListener scrollListener) {
        mOnScrollListener = scrollListener;
    }

    /**
     * FluidList 컬럼 설정 옵션 이후 사용법
     */
    @Override
    public void setLineColumn(int position, int columnCount, int nextPageCount) {

        if (fluidListControl != null) {
            //요청 값 clear
            setLineCount(getLineCount() - fluidListControl.getCountPerColumn(fluidListControl.getCell(position)));

            //현재 삽입될 Cell의 Count 값을 저장 : 다음 요청 값의 Paging 처리에 필요한 값
            fluidListControl.clearListCount();

            //현재 삽입될 Cell의 Type 값 Clear
            fluidListControl.clearListType();

            //칼럼 수 제한
            fluidListControl.getCell(position).setLineColumn(columnCount);

            //Refresh List 구성시 필요한 처리
            int firstVisiblePosition = ((LinearLayoutManager) getListView().getLayoutManager()).findFirstVisibleItemPosition();
            View topView = getListView().getChildAt(0);
            // Padding is subtracted so the offset counts from the content start, the same basis
            // scrollToPositionWithOffset uses.
            int topOffset = topView == null ? 0 : topView.getTop() - getListView().getPaddingTop();

            // RecyclerView의 해더 와 Footer의 정보를 가져온다.
            HeaderFooterManager headerFooterManager = ((FluidRecyclerAdapter) getListView().getAdapter()).getmFluidRecyclerViewControl();
            getListView().setAdapter(new FluidRecyclerAdapter(headerFooterManager));
            ((LinearLayoutManager) getListView().getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, topOffset);
            //cellCount, currentPage, threshold Data 새로 입력
            setNextPageInfo(position, getCurrentPageNumber(), INIT_NEXT_REQUEST_RATIO);
            //Data 변경 Refresh UI
            getListView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * FluidList Endless 기능을 위한 ScrollListener 설정
     *
     * @param onScrollListener {@link android.widget.AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)}
     *                         {@link android.widget.AbsListView.OnScrollListener#onScroll(AbsListView, int, int, int)}
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.listScrollListener = onScrollListener;
    }

    /**
     * setStickyChangeListener
     *
     * @param stickyChangeListener
     * @see StickyHeaderHandler.StickyChangeListener
     */
    public void setStickyChangeListener(StickyHeaderHandler.StickyChangeListener stickyChangeListener) {
        if (mStickyHandler != null) {
            mStickyHandler.setStickyChangeListener(stickyChangeListener);
        }
    }

    /**
     * topBottom RelativeLayout params의 marign값 변경 : 현재 bottom_right인 경우
     *
     * @param bottom px 단위로 변경
     * @param right  px 단위로 변경
     */
    public void setTopBottomMargin(int bottom, int right) {
        if (topButton == null || topButton.getLayoutParams() == null) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = topButton.getLayoutParams();

        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            // A negative value leaves that margin unchanged, for example (-1, 30) changes only the
            // right margin. Params are edited in place and apply at the next layout pass.
            if (-1 < bottom) {
                params.bottomMargin = bottom;
            }
            if (-1 < right) {
                params.rightMargin = right;
            }
        }
    }

    /**
     * Override TopButtonListener
     *
     * @param topButtonListener
     * @see TopButtonListener
     */
    public void setTopButtonListener(TopButtonListener topButtonListener) {
        this.topButtonListener = topButtonListener;
    }

    /**
     * RecyclerView 의 Sticky 되는 부분의 margin top setting
     *
     * @param marginTop : to setting top margin
     */
    public void setTopMarginStickyView(int marginTop) {
        Logger.i("FluidRecyclerLayout", "++ setTopMarginStickyView() topMargin : " + marginTop);

        if (mStickyContainer != null) {
            // Parameters that are not RelativeLayout params are replaced by full-width,
            // top-aligned ones carrying the margin.
            if (mStickyContainer.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) mStickyContainer.getLayoutParams()).topMargin = marginTop;
                mStickyContainer.requestLayout();
            } else {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_TOP);
                params.topMargin = marginTop;
                mStickyContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * @return recyclerview return
     */
    @Override
    public RecyclerView getListView() {
        // listView holds only what createListView returns, a RecyclerView, or null after
        // clearList(true).
        return (RecyclerView) super.getListView();
    }

    public enum GnbPosition {
        //top bottom
        TOP,
        BOTTOM
    }
}
