/*
 * A search-refinement panel that slides in over the screen. It inflates its layout and wires a
 * horizontal tag list (TagAdapter) and a result list (ResultAdapter), and both adapters read from
 * one shared TagStore. Search requests from the listener callbacks and the reset button all go
 * through requestSearch to tagAdapter.search; every request except a keyword search first raises
 * the progress overlay. setItem then loads the returned ResultSet into the store and refreshes
 * both lists. animateExpand slides the panel in from the right screen edge or back out, and
 * reports the start of expansion and picked results to the ExpandListener.
 */
package com.renrito.search.expand;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bj;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.c.GaParam;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.network.api.data.search.ResultSet;

/**
 * Every constructor calls initViews, so the views, store and adapters exist before any other
 * method can run.
 */
public class SearchExpandLayout extends RelativeLayout implements SearchEventListener, ExpandEventListener, View.OnClickListener, View.OnTouchListener {

	/**
	 * Kept for inflating the layout, building the store and adapters, and hiding the soft
	 * keyboard.
	 */
	private Context context;
	
	private RelativeLayout backgroundLayout;
	private LinearLayout initButton;
	private LinearLayout closeButton;
	/**
	 * Handed to TagAdapter and made clickable again after each result pick.
	 */
	private FrameLayout tagBackground;
	/**
	 * While this overlay is visible, animateExpand starts no slide, and its touch listener
	 * swallows touches.
	 */
	private RelativeLayout progressBackground;
	
	private ResultAdapter resultAdapter;
	private com.renrito.view.superslim.LayoutManager resultLayoutManager;
	TagAdapter tagAdapter;
	/**
	 * One store shared by both adapters, so a change made through one is seen by the other after a
	 * refresh.
	 */
	private TagStore tagStore;

	RecyclerView tagList;
	RecyclerView resultList;

	/**
	 * Shown or hidden only by updateGradations.
	 */
	ImageView leftGradation;
	ImageView rightGradation;

    /**
     * 확장 검색창의 표시 여부
     */
	private boolean expanded;

	/**
	 * May be null; every use checks it first.
	 */
	private ExpandListener listener;
	
	public SearchExpandLayout(Context context) {
		super(context);

		this.context = context;
		initViews();
	}
	
	public SearchExpandLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		this.context = context;
		initViews();
	}

	public SearchExpandLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		initViews();
	}

	/**
	 * 확장 검색창을 열거나 닫는 애니메이션 액션
	 */
	public final void animateExpand(boolean expand)
	{
        // Cancels any slide still running so a new one does not start on top of it.
        clearAnimation();

        if (expand)
        {
            // Calling expand twice in a row does nothing the second time.
            if (!expanded)
            {
                expanded = true;
                // Moves from one screen width to the right back to the laid-out position, e.g. on
                // a 1080 px wide screen from x+1080 to x.
                TranslateAnimation aniExpand = new TranslateAnimation(DensityUtils.getScreenWidth(), 0, 0, 0);
                aniExpand.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // The panel becomes VISIBLE only once the slide-in has finished.
                        setVisibility(VISIBLE);
                    }
                });
                aniExpand.setDuration(200);
                // With the progress overlay showing, no slide starts and the listener is not told,
                // though the expanded flag above has already been set.
                if (progressBackground.getVisibility() != View.VISIBLE)
                {
                    startAnimation(aniExpand);

                    if (listener != null)
                    {
                    	listener.onExpandStarted();
                    }
                }
            }
        }
        else
        {
            if (expanded)
            {
                expanded = false;

                // The mirror of the expand slide: from the laid-out position to one screen width
                // to the right.
                TranslateAnimation aniClose = new TranslateAnimation(0, DensityUtils.getScreenWidth(), 0, 0);
                aniClose.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // GONE after the slide-out, so the hidden panel no longer takes space or
                        // touches.
                        setVisibility(GONE);
                    }
                });
                aniClose.setDuration(200);
                if (progressBackground.getVisibility() != View.VISIBLE)
                {
                    startAnimation(aniClose);
                }
            }
        }
	}
	
	/**
	 * - 저장소 인스턴스에 입력한 데이터를 적재한다. 
	 * - 입력한 데이터를 기반으로 화면에 필요한 요소들을 갱신한다. 
	 *  
	 * @param result - 원본 데이터
	 * @param filter - 전체 검색 결과 중 해당하는 데이터 정보
	 */
	public void setItem(ResultSet result, ExpandFilter filter)
	{
		// A null result skips everything, including the filter.
		if (result != null)
		{
			if( tagStore != null )
			{
				// The store is loaded before the adapters are touched, since both adapters draw
				// from it.
				tagStore.setData(result);

				resultAdapter.clear();
				resultAdapter.notifyChanged();
				resultList.b(0);
			}
			
			// Runs even when the store is missing, but only if the tag adapter has an item list.
			if( tagAdapter != null && tagAdapter.getItems() != null )
			{
				tagAdapter.getItems().clear();
				tagAdapter.refresh(false, -1);
			}
			
			if( filter != null )
			{
				// GROUP_CATEGORY adds a group built from the filter's gno, bno and sort; RESET
				// empties the store; any other type keeps the store as just loaded.
				if( filter.getType() == ExpandType.GROUP_CATEGORY )
				{	
					tagStore.addGroup( 
							GroupType.GroupCategory, 
							filter.getGno(), filter.getBno(), filter.getSort(), true);
					resultAdapter.notifyChanged();
				}
				else if( filter.getType() == ExpandType.RESET )
				{
					tagStore.clear();
					resultAdapter.notifyChanged();
				}
				
				// Any non-null filter is handed to the tag adapter, whatever its type.
				tagAdapter.setFilter(filter);
			}
		}
	}

	@Override
	public final void onResultPicked(ExpandFilterData selectedItem, int position)
	{
		// Posted to the tag list's queue, so it runs on a later pass of the UI thread.
		tagList.post(new Runnable()
		{
			@Override
			public void run()
			{
				tagBackground.setClickable(true);
			}
		});
		
		resultAdapter.notifyChanged();
		// A negative position skips the list call; the value is copied to a final local so the
		// Runnable can use it.
		if( position >= 0 )
		{
			final int pos = position;
			
			// Posted so it runs after the refresh from notifyChanged above.
			resultList.post(new Runnable()
			{
				@Override
				public void run()
				{
					resultList.b(pos);
				}
			});
		}
		
		if( listener != null )
		{
			// The listener is told last, after both lists have been updated.
			listener.onExpandResult(selectedItem);
		}
	}

	/**
	 * 데이터 요청중임을 알려주기 위한 프로그레스 오버레이 표시 상태값
	 * 
	 * @param visible - true : 오버레이 표시, false : 오버레이 hide
	 */
	public final void setProgressVisible(boolean visible)
	{
		// Besides showing the overlay, this also blocks animateExpand for as long as it stays
		// visible.
		if (visible)
		{
			progressBackground.setVisibility(View.VISIBLE);
		}
		else
		{
			progressBackground.setVisibility(View.GONE);
		}
	}

	/**
	 * 리스너를 설정한다.
	 * @param listener - 이벤트 리스너
	 */
	public void setOnSearchExpandLayoutEventListener(ExpandListener listener) 
	{
		this.listener = listener;
	}
	
	/**
	 * 화면 구분값을 설정한다.
	 * @param value - 화면 구분값
	 */
	public void setActivityType(int value)
	{
		// No null check is made; resultAdapter is created in initViews, so the call is only valid
		// after construction.
		this.resultAdapter.setActivityType(value);
	}
	
	/**
	 * GA param 설정
	 * @param param
	 */
	public void setGaParam(GaParam param) {
		if (resultAdapter != null) {
			resultAdapter.setGaParam(param);			
		}
	}
	
	/**
	 * keepOld picks the nine-argument search, otherwise the overload with a trailing true. The
	 * argument order is dataType, keyword, gno, bno, minPrice, maxPrice, sort, tags, fullKeyword.
	 */
	private void requestSearch(int dataType, String keyword, String gno, String bno, int minPrice, int maxPrice, int sort, String tags, String fullKeyword, boolean keepOld)
	{
		if( keepOld)
			tagAdapter.search(dataType, keyword, gno, bno, minPrice, maxPrice, sort, tags, fullKeyword);
		else
			tagAdapter.search(dataType, keyword, gno, bno, minPrice, maxPrice, sort, tags, fullKeyword, true);
	}

	@Override
	public final void onCategoryRequested(boolean keepFilter, String keyword, String gno)
	{
		setProgressVisible(true);
		// Unused integer slots get -1 and unused text slots get an empty string.
		requestSearch(ExpandType.CATEGORY, gno, keyword, "", -1, -1, -1, "", "", keepFilter);
	}

	@Override
	public final void onBrandRequested(boolean keepFilter, String keyword, String bno)
	{
		setProgressVisible(true);
		requestSearch(ExpandType.BRAND, bno, "", keyword, -1, -1, -1, "", "", keepFilter);
	}

	@Override
	public final void onTagRequested(boolean keepFilter, String tLocator, String tTag)
	{
		setProgressVisible(true);
		// The tag goes in the keyword slot and tLocator in the tags slot.
		requestSearch(ExpandType.TAG, tTag, "", "", -1, -1, -1, tLocator, "", keepFilter);
	}

	@Override
	public final void onSortRequested(int gno, int bno, int sort, String keyword)
	{
		setProgressVisible(true);
		// gno, bno and sort fill the three integer slots in that order, and the old selection is
		// always kept.
		requestSearch(ExpandType.GROUP_CATEGORY, keyword, "", "", gno, bno, sort, "", "", true);
	}

	@Override
	public final void onKeywordRequested(String keyword)
	{
		// A keyword search shows no overlay and closes the panel at once; the keyword fills both
		// the keyword and fullKeyword slots.
		requestSearch(ExpandType.KEYWORD, keyword, "", "", -1, -1, -1, "", keyword, true);
		
		animateExpand(false);
	}
	
	private void initViews() 
	{
		// Attaching to this layout makes the inflated views its children, so the findViewById
		// calls below resolve against them.
		LayoutInflater.from(context).inflate(R.layout.search_expand_layout, this, true);

		// 배경 영역
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_bg);
		// This layout, the background and the progress overlay all share onTouch, which consumes
		// every touch.
		backgroundLayout.setOnTouchListener(this);
		
		// 검색 초기화 버튼
		initButton = (LinearLayout) findViewById(R.id.ll_init);
		initButton.setOnClickListener(this);
		
		// 확장 검색창을 닫을 수 있는 닫기 버튼
		closeButton = (LinearLayout) findViewById(R.id.ll_close);
		closeButton.setOnClickListener(this);
		
		// 태그 영역 배경
		tagBackground = (FrameLayout) findViewById(R.id.fl_tag_bg);

		leftGradation = (ImageView)findViewById(R.id.iv_gradation_left);
		rightGradation = (ImageView)findViewById(R.id.iv_gradation_right);

		// 프로그레스 영역
		progressBackground = (RelativeLayout) findViewById(R.id.rl_progress_bg);
		progressBackground.setOnTouchListener(this);

		// The store must exist before either adapter, because both take it.
		tagStore = new TagStore(context);
		
		// 현재 선택한 항목을 태그 형식으로 보여주는 영역
		tagList = (RecyclerView) findViewById(R.id.rv_list_tag);

		// Created before the result adapter, which receives it as a constructor argument.
		tagAdapter = new TagAdapter(context, tagList, tagBackground, tagStore);
		tagAdapter.setListener(this);
		LinearLayoutManager horizontalLayoutManagaer 
				= new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		tagList.setLayoutManager(horizontalLayoutManagaer);
		tagList.setAdapter(tagAdapter);

		tagList.addOnScrollListener(new TagScrollListener(this));
		

		// 검색 결과 리스트 영역
		resultList = (RecyclerView) findViewById(R.id.rv_list);

		resultLayoutManager = new com.renrito.view.superslim.LayoutManager(context);
		resultList.setLayoutManager(resultLayoutManager);
		// The result adapter gets the store, its layout manager and the tag adapter, and calls
		// back into this layout.
		resultAdapter = new ResultAdapter(context, resultList, resultLayoutManager, tagStore, tagAdapter);
		resultAdapter.setListener(this);
		resultList.setAdapter(resultAdapter);
		
		// 초기 설정
		expanded = false;
		// A fully transparent ARGB colour, so only the inflated children draw.
		setBackgroundColor(Color.parseColor("#00000000"));
		// The panel starts hidden and collapsed; animateExpand(true) is the way it appears.
		setVisibility(GONE);
		setOnTouchListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 닫기
		case R.id.ll_close:
			animateExpand(false);
			break;

		// 초기화
		case R.id.ll_init:
			// The overlay goes up and the old results are cleared before the INIT request goes out
			// with sort -2.
			setProgressVisible(true);
			resultAdapter.clear();
			requestSearch(ExpandType.INIT, "", "", "", -1, -1, -2, "", "", true);
			break;

		default:
			// NOP
			break;
		}

		// This runs after every click routed here, matched or not, whenever the adapter has a
		// search param.
		if(resultAdapter != null && resultAdapter.getSearchParam() != null)
		{
			CommonUtils.hideSoftInput(context, resultAdapter.getSearchParam());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// A touch closes the panel only while the soft keyboard is up, and never from the
		// background or the progress overlay, so in practice only touches on this layout itself
		// close it.
		if (CommonUtils.isSoftKeyboardShown())
		{
			if (v.getId() != R.id.rl_bg && v.getId() != R.id.rl_progress_bg)
				animateExpand(false);
		}

		// Always true, so no touch passes through to views underneath.
		return true;
	}
	
	/**
	 * 확장된 상태이면 확장 검색창을 닫는다.
	 * @return 확장된 상태였는지 여부 (True - 확장된 상태, False - 축소된 상태)
	 */
	public final boolean hideIfExpanded()
	{
		// The state is captured before closing, so the caller learns whether the call actually did
		// anything.
		boolean hasExpanded = false;
		
		if( expanded )
		{
			hasExpanded = true;
			
			animateExpand(false);
		}
		
		return hasExpanded;
	}
    
    /**
     * 초기화 버튼 클릭을 수행한다.
     */
    public final void performInitClick() {
    	// Takes the exact path of tapping reset, including the keyboard hiding at the end of
    	// onClick.
    	onClick(initButton);
    }

	public final ExpandFilterData getSearchParam()
	{
		return tagAdapter.getSelected();
	}

	/**
	 * 태그 리스트의 첫/마지막 항목 위치에 따라 좌우 그라데이션 표시 여부를 갱신한다.
	 */
	final void updateGradations(RecyclerView view)
	{
		// With zero or one tag, both gradients are hidden in the else branch below.
		if (view != null && tagAdapter != null)
		{
			bj holder = null;
			if (tagAdapter.getItems().size() > 1)
			{
				// If the first visible tag is item 0, the left gradient shows only when that tag
				// is partly scrolled off, e.g. left -12 shows it and left 0 hides it. If a later
				// tag is first, earlier tags are off-screen, so the gradient shows.
				View firstChild = view.getChildAt(0);
				if (firstChild != null)
				{
					holder = view.a(firstChild);
				}
				if (firstChild != null && holder != null && holder instanceof TagViewHolder)
				{
					if (((TagViewHolder) holder).position == 0)
					{
						if (firstChild.getLeft() < 0)
						{
							leftGradation.setVisibility(View.VISIBLE);
						}
						else
						{
							leftGradation.setVisibility(View.GONE);
						}
					}
					else
					{
						leftGradation.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					leftGradation.setVisibility(View.GONE);
				}

				// The same check on the right: with a list 720 px wide, a last tag whose right
				// edge is at 740 shows the gradient, and one at 700 hides it.
				View lastChild = view.getChildAt(view.getChildCount() - 1);
				if (lastChild != null)
				{
					holder = view.a(lastChild);
				}
				if (lastChild != null && holder != null && holder instanceof TagViewHolder)
				{
					if (((TagViewHolder) holder).position == tagAdapter.getItems().size() - 1)
					{
						if (lastChild.getRight() > view.getWidth())
						{
							rightGradation.setVisibility(View.VISIBLE);
						}
						else
						{
							rightGradation.setVisibility(View.GONE);
						}
					}
					else
					{
						rightGradation.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					rightGradation.setVisibility(View.GONE);
				}
			}
			else
			{
				leftGradation.setVisibility(View.GONE);
				rightGradation.setVisibility(View.GONE);
			}
		}
	}
}
