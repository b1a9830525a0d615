/*
 * Hosts one scrollable content page inside a FluidRecyclerLayout and fills it from a
 * ContentListBuilder. onCreateView builds the layout and reads tab heights from the context. Each
 * createContentList call first sets the list up once through initList, then rebuilds the control
 * and adapter through the ContentListHost activity, swaps the footer and notifies the adapter,
 * with lastItemCount carrying the row count from one call to the next. Scroll callbacks pause
 * image loading during fast scrolling, and GNB callbacks animate the sticky view and toggle
 * pull-to-refresh. onPause and clearList report the list position to a listener keyed by the page
 * index argument, and clearList(true) resets state so the next build starts over.
 */
package com.renrito.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.IdRes2;
import app.resources.LayoutRes2;

import app.util4.ScreenUtil;

import adapter.FluidRecyclerAdapter;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.fluidlist.layout.GnbAnimator;

import fluid.list.HeaderFooterManager;

import log.Logger;

import app.event.EventDispatcher;

import swiperefresh.SwipeRefreshHelper;

public class ContentListFragment extends BaseListFragment
        implements RecyclerContentListFragment, AbsListView.OnScrollListener {

    /**
     * Adapter item count, footer rows included, recorded after the last notify or in clearList;
     * createContentList uses it to find where inserted rows start.
     */
    private int                 lastItemCount = 0;
    protected RecyclerView      listView;
    protected boolean           animLayout;
    protected boolean           pullTo;

    private FluidRecyclerLayout fluidList;

    // 스크롤 속도(8.0 초과)에 따라 이미지 로딩을 멈추기 위한 값
    private int lastFirstVisibleItem;
    private long lastScrollTime;

    // footer 컨트롤
    protected HeaderFooterManager headerFooterManager;
    int tabBarHeight = 0;// getMainTabHeight()[1] : footer 하단 여백
    int topBarHeight = 0;// getMainTabHeight()[0] : 리스트 하단 padding

    /**
     * Implemented by the Context to supply two heights: index 0 becomes topBarHeight and index 1
     * tabBarHeight, so the array must hold at least two entries.
     */
    public interface MainTabHeightProvider{
        int[] getMainTabHeight();
    }

    private LinearLayout footerLayout;

    /**
     * Set once initList has configured fluidList; only clearList(true) resets it, so a later
     * createContentList sets the list up again.
     */
    private boolean initialized;

    // ContentRefreshListener2 에서 fluidList 에 접근하기 위한 accessor
    static FluidRecyclerLayout getFluidList(ContentListFragment fragment) {
        return fragment.fluidList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("q", "++ onCreateView() : " + savedInstanceState);
        // fluidList is created here and returned as the fragment's root view, so other methods see
        // it only after this point; the progress view comes from the activity, which must
        // implement ContentListHost or the cast throws.
        fluidList = new FluidRecyclerLayout(getContext());
        fluidList.addProgress(((ContentListHost) getActivity()).initProgressView(this));
        setHideProgress();
        fluidList.showProgress(showProgress);
        Context mContext ;
        mContext = getContext();
        // Both heights stay 0 when the context does not provide them, which also skips the bottom
        // margin that initList applies only for a positive tabBarHeight.
        if(mContext instanceof MainTabHeightProvider){
            MainTabHeightProvider mainTabHeightProvider = ((MainTabHeightProvider)mContext);
            int[] result = mainTabHeightProvider.getMainTabHeight();
            topBarHeight = result[0];
            tabBarHeight = result[1];
        }
        return fluidList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("q", "++ onDestroy()");
        if (listView != null) {
            listView.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fluidList != null) {
            // Saves the first visible row under the page index argument so ContentPagerAdapter can
            // return it through setInitListPosition when the page is built again.
            int firstVisibleItemPosition = fluidList.getFirstVisibleItemPosition();
            if (getOnContentInitPositionListener() != null) {
                getOnContentInitPositionListener().onContentSaveListPosition(getArguments().getInt("CONTENT_FRAGMENT_POSITION"), firstVisibleItemPosition);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 빠르게 스크롤 중일 때는 이미지 로딩을 멈춘다.
        if (lastFirstVisibleItem != firstVisibleItem) {
            long ct = System.currentTimeMillis();
            // Turns the gap since the first visible row last changed into changes per second: a
            // 100 ms gap gives 1/100*1000 = 10, above 8, so loading pauses; a 250 ms gap gives 4
            // and resumes. The initial lastScrollTime of 0 makes the first gap huge, so the first
            // change resumes.
            double framerate = 1. / (ct - lastScrollTime) * 1000;

            // Reaching row 0 always resumes, so images at the top load even after a fast scroll.
            if (framerate > 8 && firstVisibleItem != 0) {
                EventDispatcher.getInstance().imagePause(getContext());
            } else {
                EventDispatcher.getInstance().imageResume(getContext());
            }

            // Updated only when the first row changes, so the gap measures time between row
            // changes rather than between callbacks.
            lastFirstVisibleItem = firstVisibleItem;
            lastScrollTime = ct;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //SCROLL_STATE_IDLE == 0
        //SCROLL_STATE_TOUCH_SCROLL == 1
        //SCROLL_STATE_FLING == 2
        switch (scrollState) {
            // A fling leaves any pause in place; loading resumes only when the list goes idle or
            // is dragged by touch.
            case SCROLL_STATE_IDLE:
            case SCROLL_STATE_TOUCH_SCROLL:
                EventDispatcher.getInstance().imageResume(getContext());
                break;
        }
    }

    /**
     * animLayout 인 경우 StickyView 에 GNB 애니메이션을 적용한다.
     */
    @Override
    public void onGnbState(final int method, Object obj) {
        super.onGnbState(method, obj);
        Logger.i("q", "++ onGnbState() : " + method + ", " + obj);

        if (animLayout) {
            if (fluidList != null) {
                View stickyView = fluidList.getStickyView();
                if (stickyView != null) {
                    Logger.d("q", " >> StickyView getTop : " + stickyView.getTop());

                    startGnbAnimation(stickyView,method, getGnbTitleHeight(this), FluidRecyclerLayout.GnbPosition.TOP);

                    // checkStickyView is posted to the main looper so it runs after the current
                    // message finishes, once the animation call above has returned.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            fluidList.checkStickyView();
                        }
                    });
                }
            }

            // Pull-to-refresh is switched off while the GNB is gone, and only for lists built with
            // pullTo.
            setSwipeRefreshEnabled(isGnbGone());
        }
    }

    /**
     * 새로 고침
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        Logger.i("q", "++ onRefresh()");
        // The base refresh handling runs first, then the spinner is cleared; createContentList
        // clears it again once new data is applied.
        stopRefreshing();
    }

    /**
     * Enables the SwipeRefreshLayout only while the GNB is visible; without pullTo the layout
     * keeps the disabled state set in initList.
     */
    private void setSwipeRefreshEnabled(boolean isGnbGone) {
        Logger.i("q", "++ setGnbGone() : " + isGnbGone);
        // pullTo 가 true 인 경우에만 사용한다.
        if (fluidList != null && pullTo) {
            SwipeRefreshLayout swipeRefreshRecycleView = fluidList.getSwipeRefreshRecycleView();
            if (swipeRefreshRecycleView != null) {
                swipeRefreshRecycleView.setEnabled(!isGnbGone);
            }
        }
    }

    /**
     * Pulled to refresh 의 progress status 를 종료 시킨다.
     */
    private void stopRefreshing() {
        Logger.i("q", "++ setRefreshing() : false");
        if (fluidList != null) {
            SwipeRefreshLayout swipeRefreshRecycleView = fluidList.getSwipeRefreshRecycleView();
            if (swipeRefreshRecycleView != null) {
                swipeRefreshRecycleView.setRefreshing(false);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //// BaseListFragment

    @Override
    public void createContentList(ContentListBuilder builder) {
        Logger.i("q", "++ createContentList() : " + builder);
        // Nothing happens before the view exists or without a builder, and the activity must
        // implement ContentHostCallback; initList then runs before anything reads listView or the
        // list view inside fluidList.
        if (getView() == null || builder == null) {
            return;
        }
        if (!(getActivity() instanceof ContentHostCallback)) {
            return;
        }

        initList(builder);

        //////////////////////////////////////////////////////////////////////

        Object obj = builder.object;

        // 기존 리스트 생성된 것이 있을때 초기화(생성)할 수 있도록 한다
        if (getActivity() instanceof ContentListHost) {
            // The host may return a new control or the old one; the header/footer manager is kept
            // across calls and only rebound, so footers it already holds stay registered.
            fluidListControl = ((ContentListHost) getActivity()).onCreateFluidListControl(fluidListControl, obj);
            if (headerFooterManager == null) {
                headerFooterManager = new HeaderFooterManager(getContext(), fluidListControl);
            } else {
                headerFooterManager.setFluidControl(fluidListControl);
            }


            fluidList.setListControl(fluidListControl);
            // A NullPointerException thrown while building is logged and swallowed so setControl
            // and the adapter steps below still run.
            try {
                fluidList.createFluidList();
            } catch (NullPointerException e) {
                Logger.printStackTrace(e);
            }

            fluidList.setControl();
        }

        // Footer rows bound at the last notify, read before the footer is updated.
        int previousFooterCount = 0;
        if (fluidList != null && fluidList.getListView() != null
                && fluidList.getListView().getAdapter() instanceof FluidRecyclerAdapter) {
            previousFooterCount = ((FluidRecyclerAdapter) fluidList.getListView().getAdapter()).getFooterCount();
        }

        // Footer 생성
        updateFooter(builder);

        //////////////////////////////////////////////////////////////////////
        // Adapter init, notify data set change
        boolean useInsert = builder.useInsert;
        if (fluidList != null && fluidList.getListView() != null) {
            RecyclerView.Adapter adapter = fluidList.getListView().getAdapter();
            // The first call creates the adapter and records its count without notifying; later
            // calls notify either an inserted range or a full change.
            if (adapter == null) {
                FluidRecyclerAdapter listStuffAdapter = new FluidRecyclerAdapter(headerFooterManager);
                listStuffAdapter.setControl(headerFooterManager);
                fluidList.getListView().setAdapter(listStuffAdapter);
                lastItemCount = listStuffAdapter.getItemCount();
            } else {
                int count = adapter.getItemCount();
                if (useInsert) {
                    int oldCount = lastItemCount - previousFooterCount;
                    // Inserted rows start where the old footer began: with lastItemCount 12, two
                    // footer rows and a new count of 22, oldCount is 10 and 10 rows are reported
                    // inserted at 10. The footer count is the one read before updateFooter changed
                    // it.
                    adapter.notifyItemRangeInserted(oldCount, count - lastItemCount);
                } else {
                    adapter.notifyDataSetChanged();
                }
                lastItemCount = count;
            }
        }

        int position = builder.listPosition;
        // A non-negative listPosition or fromTop requests an explicit position, and the extra top
        // offset is zeroed so the call below adds none.
        if (position >= 0 || builder.fromTop >= 0) {
            requestListPosition(position, builder.fromTop);
            builder.additionalTopOffset = 0;
        }

        if (fluidList != null) {
            setSelectionListPosition(fluidList.getListView(), builder.page, builder.additionalTopOffset);
        }


        //////////////////////////////////////////////////////////////////////

        stopRefreshing();
        // The progress view is hidden last, after data and position are applied.
        fluidList.showProgress(false);
    }

    /**
     * Rebuilds the single footer held in footerLayout: an empty list gets a placeholder stretched
     * to the free screen height, the last page of a list with more than five items gets a
     * NoticeLayout, and any other case only removes the old footer.
     */
    private void updateFooter(ContentListBuilder builder) {
        if (headerFooterManager == null || getActivity() == null) {
            return;
        }

        View deliverView = null;
        LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLp.gravity = Gravity.CENTER;
        if (countListItems() == 0) {
            deliverView = View.inflate(getActivity(), LayoutRes2.layout_shop_nothing_deliver_type_common, null);
            // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the placeholder's
            // natural height.
            deliverView.measure(0, 0);
            // Screen height minus the three bar heights: with a 1920 px screen, 150 px title, 120
            // px scroll area and 150 px main tab, height is 1500, so a 600 px placeholder is
            // stretched to 1500 while a 1700 px one keeps WRAP_CONTENT.
            int height = ScreenUtil.getScreenHeight(getContext()) - getGnbTitleHeight(this) - getGnbScrollHeight(this) - getMainTabHeight(this);

            if (deliverView.getMeasuredHeight() < height) {
                footerLp.height = height;
            } else {
                footerLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            TextView nothingText = (TextView) deliverView.findViewById(IdRes2.tv_text);
            // Without a message the text from the inflated layout is kept.
            if (!TextUtils.isEmpty(builder.nothingMessage)) {
                nothingText.setText(builder.nothingMessage);
            }
        } else {
            // The notice appears only once the current page has reached the total page count and
            // more than five items are listed; with five or fewer no footer is shown.
            if (fluidList.getTotalPageNumber() <= fluidList.getCurrentPageNumber() && 5 < countListItems()) {
                NoticeLayout footerNoticeLayout = new NoticeLayout(getActivity());
                footerNoticeLayout.setTopMarginVisible(false);

                deliverView = footerNoticeLayout;
            }
        }

        // 이전 footerLayout 삭제
        if (footerLayout != null) {
            // The old footer is emptied and detached from the manager before anything is added, so
            // at most one footer is registered even when no new view follows.
            footerLayout.removeAllViews();
            headerFooterManager.removeFooter(footerLayout);
        }

        if (deliverView != null) {
            if (footerLayout == null) {
                // footer 전체 base layout
                footerLayout = new LinearLayout(getActivity());
                footerLayout.setLayoutParams(footerLp);
                footerLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                // A reused container keeps its LayoutParams object and takes the new height, which
                // is WRAP_CONTENT in the notice case.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerLayout.getLayoutParams();
                lp.height = footerLp.height;
            }
            // Bottom padding of tabBarHeight is reapplied on every rebuild, for new and reused
            // containers alike.
            footerLayout.setPadding(0, 0, 0, tabBarHeight);

            deliverView.setOnClickListener(null);

            footerLayout.addView(deliverView, footerLp);
            headerFooterManager.addFooterView(footerLayout);
        }
    }

    /**
     * Configures fluidList once per initialized cycle from the builder's anim and pullTo flags; a
     * later builder with other flags has no effect until clearList(true) resets the flag.
     */
    private void initList(ContentListBuilder builder) {
        Logger.i("q", "++ initList() : " + builder);

        // 최초 1회만 리스트를 초기화한다.
        if (!initialized) {
            if (fluidList != null) {
                // The flag is set only when fluidList exists, so a call before onCreateView leaves
                // setup to a later call.
                initialized = true;

                fluidList.setObject(this);
                fluidList.initListView(builder.adWonderShoPVideoRecyclerView);

                //animLayout을 사용하는 컨텐츠의 경우 리스트 상단 마진을 GNB사이즈로 설정한다.
                animLayout = builder.anim;
                pullTo = builder.pullTo;
                int topBuffer = 0;
                if (animLayout) {//GNB에대한 Animation을 줘야하는 리스트일 경우!!!
                    // With animLayout the top padding covers only the GNB scroll height; without
                    // it the padding covers title plus scroll height and the GNB animator is
                    // dropped.
                    topBuffer = getGnbScrollHeight(this);

                    // An existing animator is kept and pointed at the new list view, so its state
                    // survives a clearList(true) and rebuild.
                    if (gnbAnimationManager == null) {
                        gnbAnimationManager = new GnbAnimator(getActivity(), fluidList.getListView(), this);
                        fluidList.setOnTouchListener(gnbAnimationManager);
                        fluidList.setGnbAnimationManager(gnbAnimationManager);
                    } else {
                        gnbAnimationManager.setScrollView(fluidList.getListView());

                    }
                    // The starting GNB state comes from the argument that
                    // ContentPagerAdapter.newInstance stores for this page.
                    gnbAnimationManager.setGnbGone(getArguments().getBoolean("CONTENT_FRAGMENT_GNB_STATE"));

                } else {
                    topBuffer = getGnbTitleHeight(this) + getGnbScrollHeight(this);

                    gnbAnimationManager = null;
                    fluidList.setGnbAnimationManager(null);
                }

                // topBarHeight is used as bottom padding here, as its field comment states.
                fluidList.setPadding(0, topBuffer, 0, topBarHeight);
                listView = fluidList.getListView();
                if (listView != null) {
                    // Without animLayout the animator is null here, which removes any touch
                    // listener from the list view.
                    listView.setOnTouchListener(gnbAnimationManager);
                }

                // onNext 처리를 위한 listener 등록
                fluidList.setOnNextRequestListener(this);

                fluidList.initStickyView();

                if (animLayout) {
                    fluidList.setTopMarginStickyView(getGnbTitleHeight(this));

                    // When the GNB starts out gone, the sticky view is animated by the negative
                    // scroll height to match that state.
                    if(gnbAnimationManager.getGnbGone()){

                        gnbAnimationManager.startGnbAnimation(fluidList.getStickyView(),8,-getGnbScrollHeight(this),0, FluidRecyclerLayout.GnbPosition.TOP);

                    }



                }

                // pullTo 사용 여부에 따라 SwipeRefreshLayout 을 설정한다.
                SwipeRefreshLayout swipeRefreshRecycleView = fluidList.getSwipeRefreshRecycleView();
                if (swipeRefreshRecycleView != null) {
                    Logger.d("q", ">> pullTo : " + pullTo);
                    // The layout is enabled and given a refresh listener only with pullTo;
                    // setSwipeRefreshEnabled below may still disable it while the GNB is gone.
                    swipeRefreshRecycleView.setEnabled(pullTo);
                    if (pullTo) {
                        swipeRefreshRecycleView.setOnRefreshListener(new RefreshListenerWrapper(getContext(), new ContentRefreshListener2(this)));
                    }

                    if (animLayout) {
                        SwipeRefreshHelper.initView(swipeRefreshRecycleView, getGnbTitleHeight(this));
                    } else {
                        SwipeRefreshHelper.initView(swipeRefreshRecycleView, 0);
                    }

                    setSwipeRefreshEnabled(isGnbGone());
                }

                fluidList.setOnScrollListener(this);
                // Images are resumed so loading is not left paused from an earlier scroll.
                EventDispatcher.getInstance().imageResume(getContext());
                // 하단 탭 여백 설정

                if( tabBarHeight > 0 )
                    fluidList.setTopBottomMargin(tabBarHeight, -1);
            }
        }
    }

    /**
     * Resets the saved position to 0, clears the cells and notifies the adapter; only with
     * clearAll does it also drop the list view, footer, control and header/footer manager and
     * clear initialized, so the next createContentList rebuilds them.
     */
    @Override
    public void clearList(boolean clearAll, Object object) {

        if(getOnContentInitPositionListener() != null) {
            getOnContentInitPositionListener().onContentSaveListPosition(getArguments().getInt("CONTENT_FRAGMENT_POSITION"), 0);
        }

        //내부적으로 listLayout 예약된 작업 없애기 이외는 하지말것!
        if(fluidListControl != null){
            fluidListControl.clearListCellAll(clearAll);
        }

        // lastItemCount takes the count read after the cells were cleared, so an insert notified
        // by the next createContentList starts from that count.
        if(listView != null && listView.getAdapter() != null){
            int count = listView.getAdapter().getItemCount();
            lastItemCount = count;
            listView.getAdapter().notifyDataSetChanged();
        }

        if(fluidList != null){
            fluidList.clearList(clearAll);
        }



        if (footerLayout != null) {
            footerLayout.removeAllViews();
        }

        if (clearAll) {
            listView = null;
            initialized = false;
            if (footerLayout != null) {
                footerLayout.removeAllViews();
                footerLayout = null;
            }

            //모든 페이지 다내리기
            if(fluidListControl != null){
                fluidListControl.removeListAll(clearAll);
                fluidListControl = null;
            }

            if (headerFooterManager != null) {
                headerFooterManager.clear();
                headerFooterManager = null;
            }


        }
    }


    @Override
    public void initSwipeRefreshCircle() {
        stopRefreshing();
    }

    @Override
    public View getProgress(Object object) {
        View progressView = null;
        if(fluidList != null && fluidList.getProgress() != null){
            progressView = fluidList.getProgress();
            // bringToFront keeps the progress view above its siblings; null is returned when there
            // is no list or no progress view.
            progressView.bringToFront();
        }
        return progressView;
    }

    @Override
    public FluidRecyclerLayout getFluidRecyclerLayout(Object object) {
        return fluidList;
    }

    /**
     * footer 영역 갱신하기
     */
    public void refreshFooter(ContentListBuilder builder) {
        // Rebuilds only the footer and does not notify the adapter.
        updateFooter(builder);
    }

}
