package com.renrito.fluidlist.layout;

import resources.ViewIds;

import fluid.list.FluidListControl;

import listener.NextRequestListener;

import log.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.widget.TopButton;

/**
 * Holds the paging state for an endless list; onScroll asks for the next page once the scroll
 * passes scrollThreshold.
 */
public abstract class BaseFluidLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * With 20 lines per page and a ratio of 0.5, the next page is requested 10 lines before the
     * last loaded line.
     */
    public static final float INIT_NEXT_REQUEST_RATIO = 0.5f; //마지막 행 * 1/2 부터 다음페이지를 요청한다

    protected FluidListControl fluidListControl; //페이지 작업을 위한 Control
    private int lineCount;  //요청 갯수 - 이전 요청한 paging 처리에 필요한 값
    private int totalPageNumber;    //Total paging 처리에 필요한 값
    private int lastRequestedPage;      //마지막 요청한 paging 정보
    private int currentPageNumber;      //현재 paging 정보

    private int scrollThreshold; //요청 갯수 - Paging 생성 비율 값 : 해당 값을 계산하여 요청을 생성
    // 디자인에 따라 Null가능
    private View progressView; // 최초 페이지 호출시 생성되어 나가거나, clearPageInfo 호출시 clear
    private View listView; // 최초 페이지 호출시 생성되어 나가거나, clearListView 호출시 clear

    protected Object extraData; // Activity에 존재하는 Data값을 적용 설정함(GnbAnimator class에서 사용)
    protected GnbAnimator gnbAnimationManager; //Animation Object
    protected TopButton topButton; // Top button

    private NextRequestListener onNextRequestListener; //FluidList 요청을 위한 Listener

    public BaseFluidLayout(Context context) {
        super(context);
    }

    public BaseFluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 해당 layout에서 다음 페이지를 요청할 값을 출력한다.
     *
     * @return 다음페이지 호출 시점 값
     */
    public abstract int calculatePosition(int i, int offset, int len);

    /**
     * 해당 layout에서 column 수를 세팅한다.
     */
    public abstract void setLineColumn(int i, int columnCount, int lineCount);

    /**
     * Default로 add된 기준 progress 이외의 progress를 추가적으로 add할경우 호출
     *
     * @param view : FluidList의 progress layout
     */
    public void addProgress(View view) {

        //Default progress 보다 우선함 - 한번만 더해줌
        if (progressView == null) {
            // Only the first call adds a view; later calls ignore their argument and just bring
            // the existing progress view to the front.
            progressView = view;

            //Default progress
            if (view == null) {
                // A null argument on the first call falls back to a default ProgressBar, so
                // progressView is never null after this method.
                progressView = new ProgressBar(getContext());
            }

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);

            // addView throws if the view already has a parent; the exception is only logged and
            // progressView stays assigned.
            try {
                addView(progressView, params);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

        //Add View는 최 상단으로 가져온다.
        progressView.bringToFront();
    }

    /**
     * 현재 어댑터에 삽입 되어 있는 LineCount을 Get 요청 함
     *
     * @return 요청 갯수 - 이전 요청한 paging 처리에 필요한 값
     */
    protected final int getLineCount() {
        return lineCount;
    }

    /**
     * 요청 갯수 - 이전 요청한 paging 처리에 필요한 값에 값을 Set 할 경우 요청
     *
     * @param lineCount 요청 갯수 - 이전 요청한 paging 처리에 필요한 값
     */
    protected final void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * FluidList 삭제 및 다시 생성 요청하려 할 경우 호출
     *
     * @param clearListAdapter FluidListAdapter까지 삭제 여부
     */
    public void clearList(boolean clearListAdapter) {
        //List clear
        clearPageInfo();

        //top button은 다시만들때까지 안보임
        setVisibleTopButton(View.GONE);

        //Adapter 도 삭제할경우
        if (clearListAdapter) {

            //ListAdapter
            removeView(listView);
            // getListView returns null from here until initListView creates a new list.
            listView = null;
        }
    }

    /**
     * Fluid List 만을 Memory에서 삭제함
     */
    public void clearPageInfo() {
        //List의 Data를 Clear 했다면 더이상 list count값은 의미 없으므로 초기화 : 요청 값 clear
        setLineCount(0);

        //Total Page 정보 clear
        setTotalPageNumber(0);

        //Paging 정보 초기화
        scrollThreshold = 0;
        // Both page counters go back to 0 together, so onScroll sees no request in flight;
        // totalPageNumber 0 blocks all requests until setNextPageInfo sets it again.
        lastRequestedPage = 0;
        currentPageNumber = 0;
    }

    /**
     * FluidControl이 일치하는지 확인 및 Adapter 에 Cell 추가시 호출
     *
     * @throws NullPointerException FluidControl이 setting되지 않았을 경우 발생
     */
    public void createFluidList() throws NullPointerException {
        //Model 셋팅 Check
        if (fluidListControl == null) {
            // Thrown before any paging state is touched.
            throw new NullPointerException("Not find FluidControl");
        }

        final int cellCount = fluidListControl.getCellListSize();

        // An empty control leaves the paging state unchanged.
        if (0 < cellCount) {
            //현재 삽입될 Cell의 Count 값을 저장 : 다음 요청 값의 Paging 처리에 필요한 값
            fluidListControl.clearListCount();

            //다음 페이지 요청 설정
            final int pageNumeber = fluidListControl.getCell(cellCount - 1).getCurrentPage();

            //만약 들어오는 Cell 이 맨처음 부터라면, 즉 첫번째 추가를 할경우
            if (pageNumeber <= 1) {
                // A last cell on page 1 or lower means the list is starting over, so old paging
                // values are cleared before they are recomputed.
                this.clearPageInfo();
            }

            // Paging is always taken from the last cell, because that cell carries the most
            // recently loaded page.
            setNextPageInfo(cellCount - 1, pageNumeber, INIT_NEXT_REQUEST_RATIO);

        }
    }

    /**
     * 현재 Fluid List가 몇번 페이지를 호출하였는지 Get 요청
     *
     * @return 현재 요청 페이지 값
     */
    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    /**
     * 개발자 Fluid List Event 정보를 얻을 경우 호출
     *
     * @return FluidListControl: FluidList Control 설정 정보
     */
    public FluidListControl getFluidListControl() {
        return fluidListControl;
    }

    /**
     * @return Fluid List return
     */
    public View getListView() {
        return listView;
    }

    /**
     * @return FluidList의 progress layout
     */
    public View getProgress() {
        return progressView;
    }

    /**
     * @return 서버에서 넘어온 FluidList 최대 페이징 값
     */
    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    /**
     * FluidList 최초 설정시 호출하며, List Adapter 및 Top button이 존재하지 않으면 생성
     */
    public void initListView() {
        // ListAdapter Create
        listView = createListView();

        // Top button Create
        // 존재하지않는 경우에만 Layout 위치 설정 , Click Event
        if (topButton == null) {
            topButton = new TopButton(getContext());
            topButton.setOnClickListener(this);
            topButton.setId(ViewIds.bt_top);
            topButton.setContentDescription("화면 최상단으로 이동");
            topButton.setVisibility(View.GONE);

            LayoutParams params = new LayoutParams(0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            //default bottom
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            addView(topButton, params);
        }

        //top button은 무조건 위쪽
        topButton.bringToFront();

        // Runs after the top button is brought to the front, so the progress view ends up above
        // it.
        addProgress(progressView);
    }

    public void onClick(View v) {
        if (gnbAnimationManager != null) {
            //Gnb 상태 초기화
            gnbAnimationManager.clear(extraData);
        }
    }

    /**
     * Fluid List의 onScroll call할때 호출
     *
     * @param absListView  list view
     * @param firstVisible list visible 첫번째 index
     * @param visibleCount list visible view 개수
     * @param totalCount   list view copunt
     */
    public void onScroll(View absListView, int firstVisible, int visibleCount, int totalCount) {

        //header가 있을경우 layout 계산을 위하여 header count만큼 빼준다(위치 계산)
        if (absListView instanceof ListView) {
            ListView listView = ((ListView) absListView);
            // Header rows take up adapter positions, so they are removed before comparing against
            // scrollThreshold, which counts lines only.
            firstVisible = firstVisible - listView.getHeaderViewsCount();
        }

        // Three gates: pages remain, the scroll has reached scrollThreshold, and no request is in
        // flight (current page equals last requested page).
        if (getCurrentPageNumber() < getTotalPageNumber()) {
            if (firstVisible + visibleCount >= scrollThreshold) {
                if (getCurrentPageNumber() == lastRequestedPage) {

                    if (onNextRequestListener != null) {
                        // Raised before the callback, so later scroll events fail the in-flight
                        // gate until setNextPageInfo makes both counters equal again.
                        lastRequestedPage++;
                        // The position passed is the index of the last cell in the control.
                        onNextRequestListener.onNextRequestListener(fluidListControl.getCellListSize() - 1, lastRequestedPage);
                    }
                }
            }
        }
    }

    public void setGnbAnimationManager(GnbAnimator manager) {
        this.gnbAnimationManager = manager;
        //top bottom 만들어질때마다 셋팅
        if (gnbAnimationManager != null) {
            // topButton may still be null if initListView has not run yet; it is passed on as is.
            gnbAnimationManager.setTopBottom(topButton);
        }
    }

    /**
     * FluidList Endless 기능을 위한 paging setting시 호출
     *
     * @param fluidListControl {@link FluidListControl}
     */
    public void setListControl(FluidListControl fluidListControl) {
        // A null argument keeps the previous control.
        if (fluidListControl != null) {
            this.fluidListControl = fluidListControl;
        }
    }
    
    /**
     * FluidList Endless 기능을위한 다음 페이지 설정 Flag value 셋팅
     *
     * @param position  Fluid List index
     * @param page      Fluid List index에 해당되는 page번호
     * @param threshold 다음 요청 위치 설정 비율 값
     */
    public void setNextPageInfo(int position, int page, float threshold) {
        
        // Without a control, the paging values stay unchanged.
        if (fluidListControl == null) {
            return;
        }
        
        final int pageLimit = fluidListControl.getCell(position).getCountPerPage();
        
        //pageLimit이 0이면 전체 데이터 중 이미 데이터화 된 데이터를 제외한 값을 사용함
        int nextPageCount = pageLimit > 0 ? pageLimit : fluidListControl.getListCountAll() - getLineCount();
        
        int lineColumn;
        int cellCount = fluidListControl.getCellListSize();
        
        if (cellCount > 0) {
            
            //Cell의 column 수 확인
            lineColumn = fluidListControl.getCell(position) != null ? fluidListControl.getCell(position).getLineColumn() : 1;
            
            //한줄에 2,3개 이상 나오는 아이템에는 column 전체 나눔 값으로 Page counting 한다.
            if (lineColumn > 1) {
                // Multi-column cells put several items on one line, so the count is converted per
                // column to match the line count used below.
                nextPageCount = fluidListControl.getCountPerColumn(position, nextPageCount);
            }

            // The total page count comes from the last cell, not from the cell at position.
            setTotalPageNumber(fluidListControl.getCell(cellCount - 1).getTotalPage());
        }

        //line count 추가
        setLineCount(fluidListControl.getLineCountAll());
        //현재 페이지 셋팅
        lastRequestedPage = page;
        // Equal counters mark "no request in flight" for onScroll.
        currentPageNumber = lastRequestedPage;

        int calculatePosition = getLineCount() - (int) (nextPageCount * threshold);
        //다음 요청 위치는 0보다 클 때만 갱신한다.
        if (calculatePosition > 0) {
            // A result of 0 or less keeps the old threshold; right after clearPageInfo that is 0,
            // so any scroll meets it.
            this.scrollThreshold = calculatePosition;
        }
    }

    /**
     * 사용자가 사용할 object
     *
     * @param extraData listview위 activity에서 뿌려주는 data
     */
    public void setObject(Object extraData) {
        this.extraData = extraData;
    }

    /**
     * Override onNextRequestListener
     *
     * @param onNextRequestListener {@link NextRequestListener}
     */
    public void setOnNextRequestListener(NextRequestListener onNextRequestListener) {
        this.onNextRequestListener = onNextRequestListener;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }


    /**
     * topBottom visibility 값 셋팅
     *
     * @param visibility GONE, VISIBLE
     */
    public void setVisibleTopButton(int visibility) {
        if (topButton != null) {
            topButton.setVisibility(visibility);
            topButton.bringToFront();
        }
    }

    /**
     * progress 보여주기 / 안보여주기 : View Hierarchy에서 Visibility 결정
     *
     * @param show true면 보여주기 , false면 보여주지 않음
     */
    public void showProgress(boolean show) {

        if (progressView != null) {
            if (show) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                //GONE 일경우 위치 보존이 되지 않는다
                progressView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * fluid list ui 만드는 부분
     *
     * @return wrapper RecyclerView
     */
    abstract RecyclerView createListView();

}
