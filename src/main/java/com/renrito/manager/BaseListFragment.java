/*
 * List-page fragment that asks the host activity for data and restores a saved scroll position.
 * Every request goes through onNextRequestListener to the activity's onRequestCommonApi, passing
 * this fragment as the argument. The first load happens in onActivityCreated, refresh uses
 * PROGRESS_REFRESH, and becoming visible re-requests page 1. A position and offset stored by
 * requestListPosition or setInitListPosition are used once by setSelectionListPosition and then
 * reset to 0. Subclasses assign fluidListControl; while it is null, clearList does nothing and
 * countListItems returns 0.
 */
package com.renrito.manager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cell.StickyCellAdapter;
import listener.GnbStateListener2;
import listener.NextRequestListener;
import fluid.list.FluidListControl;
import log.Logger;

@SuppressWarnings("unused")
public abstract class BaseListFragment extends BaseContentFragment
                                       implements ContentListView, GnbStateListener2, NextRequestListener, InitPositionHolder {
	//*********************************************************
	// CONSTANTS
	//*********************************************************
    public static final int LIST_FOOTER_NOTHING_COUNT 	= 0;
    public static final int LIST_FOOTER_NOTICE_COUNT 	= 5;
    /**
     * Same values as in BaseContentFragment, hiding the inherited constants; code in either class
     * sees identical numbers.
     */
    public static final int KEY_REQUEST_DEFAULT = -1;
    public static final int KEY_REQUEST_PULL_TO_REFRESH = -2;
    public static final int KEY_REQUEST_PROGRESS_REFRESH = -3;
    
	/**
	 * When this argument is true, onActivityCreated skips the initial request.
	 */
	public static final String FLAG_RESERVED_FINISH_FRAGMENT = "flag_reserved_finish_fragment";


	//*********************************************************
	// FIELDS
	//*********************************************************
	private int initListPosition 	= 0;        // 화면 전환시 초기 리스트 위치
	/**
	 * Measured in pixels; setSelectionListPosition adds its top argument to it.
	 */
	private int offset 			 	= 0;        // 화면 전환시 초기 오프셋 값
	/**
	 * Stored and returned only; this class never invokes it.
	 */
	private ContentSaveListener contentInitPositionListener;

	protected FluidListControl fluidListControl;

	//*********************************************************
	// CONSTRUCTOR
	//*********************************************************
	public BaseListFragment() {
		super();
	}

	//*********************************************************
	// ABSTRACT METHODS
	//*********************************************************
	@Override
	public abstract void createContentList(ContentListBuilder contentListBuilder);
    @Override
    public abstract View getProgress(Object arg);

	//*********************************************************
	// OVERRIDDEN METHODS
	//*********************************************************
	@Override
	public void clearList(boolean forcible, Object arg) {
		if (fluidListControl != null) {
			fluidListControl.clearListCellAll(forcible);
		}
	}

    @Override
    public FluidListControl getFluidListControl(Object arg) {
        return fluidListControl;
    }

    @Override
    public int getInitListPosition() {
        return initListPosition;
    }

	/**
	 * Same value as getInitListPosition; setSelectionListPosition reads it before resetting it.
	 */
	public int getListPosition() {
	    return initListPosition;
	}

	public int getOffset() {
        return offset;
    }

    @Override
    public InitPositionHolder.ContentSaveListener getOnContentInitPositionListener() {
        return contentInitPositionListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	Logger.d("d", "onActivityCreated TAG : "+ getTag() + " //  " + getUserVisibleHint());

    	/* 재생성 요청된 Fragment가 아닌 경우만 최초 데이터 요청한다. */
        if (getArguments() != null && !getArguments().getBoolean( FLAG_RESERVED_FINISH_FRAGMENT )) {
            // The first page is requested with the default key before super.onActivityCreated
            // runs. It is also skipped when there are no arguments.
            onNextRequestListener(KEY_REQUEST_DEFAULT, 1);
		}

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onNextRequestListener(int key, int page) {
    	Logger.d("d", "onNextRequestListener TAG : "+ getTag() + " //  " + getUserVisibleHint());
    	Logger.i("d", "++ onNextRequestListener() : "+ key +", "+ page);

        // If the activity is not a ContentListHost, the request is dropped. The host's boolean
        // result is ignored.
        if (getActivity() instanceof ContentListHost) {
            ((ContentListHost)getActivity()).onRequestCommonApi(key, page, this);
        }
    }

    @Override
	public void onRefresh() {
        Logger.i("d", "++ onRefresh()");

        // A refresh always restarts from page 1.
        onNextRequestListener(KEY_REQUEST_PROGRESS_REFRESH, 1);
	}

    /**
     * Sets both values; requestOffset changes the offset alone.
     */
    public void requestListPosition(int position, int offset) {
        this.initListPosition = position;
        this.offset = offset;
    }

	public void requestOffset(int offset) {
	    this.offset = offset;
	}

    @Override
    public void setInitListPosition(int p) {
        // When a manager exists and the GNB is shown, the position shifts by one: p = 4 stores 5.
        // With the GNB gone or no manager, it stores 4.
        this.initListPosition = (gnbAnimationManager != null && !gnbAnimationManager.getGnbGone()) ? p + 1 : p;
    }

	@Override
	public void setOnContentInitPositionListener(ContentSaveListener listener) {
		contentInitPositionListener = listener;
	}

    /**
     * Vertical shortcut; downThreshold is passed through as the extra top offset.
     */
    public void setSelectionListPosition(ViewGroup listView, int curPage, int downThreshold) {
        setSelectionListPosition(listView, curPage, false, downThreshold);
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
    	Logger.d("d", "setUserVisibleHint TAG : "+ getTag() + " //  " + isVisibleToUser);

    	/* 뷰가 생성된 상태에서 노출되면 마지막 KEY 로 리스트를 요청한다. */
    	View view = getView();
    	// Needs an existing view, so visibility hints before the view is created send no request;
    	// the first load comes from onActivityCreated instead.
    	if (view != null && isVisibleToUser == true) {
    		int requestKey = KEY_REQUEST_DEFAULT;
    		
    		if (fluidListControl != null) {
	    		// Re-requests page 1 under the key of the last cell in the list.
	    		requestKey = fluidListControl.getKey(fluidListControl.getCellListSize()-1);
	    	}
    		onNextRequestListener(requestKey, 1);
    	}
	}

	//*********************************************************
	// INSTANCE METHODS
	//*********************************************************
	protected final int countListItems() {
	    // Skips null cells, cells flagged by getExcludeNothingList and cells without a list.
	    // Example: cells of 10 and 3 items plus one excluded cell give 13.
	    if(fluidListControl != null) {
	        int lastCount = 0;
	        int slotSize = fluidListControl.getCellListSize();

	        for(int i = 0; i < slotSize; i++) {
	            StickyCellAdapter stickyAdapter = fluidListControl.getCell(i);
	            if(stickyAdapter != null && !stickyAdapter.getExcludeNothingList() && stickyAdapter.getList() != null) {
	                lastCount += stickyAdapter.getList().size();
	            }
	        }

	        return lastCount;
	    }
        return 0;
	}

    /** 저장된 포지션과 오프셋으로 리스트를 이동시키고, 저장된 값을 초기화한다. */
	public void setSelectionListPosition(ViewGroup listView, int curPage, boolean isHorizon, int top) {
        // Returns early for pages after the first or for horizontal lists; the saved values are
        // kept until a later first-page call.
        if (1 < curPage || isHorizon) {
            return;
        }

        /* GNB 타이틀이 노출된 상태면 타이틀 높이만큼 오프셋을 더한다. */
        if (animLayoutEnabled && gnbAnimationManager != null) {
            // Adds the title height when the GNB is shown. Example: offset 20 with a 48 px title
            // becomes 68; with the GNB gone it stays 20.
            int currentOffset = getOffset();
            currentOffset = gnbAnimationManager.getGnbGone() ? currentOffset : currentOffset + getGnbTitleHeight(this);
            requestOffset(currentOffset);
        }

		int curPosition = getListPosition();
		// Example: a stored 68 plus top 10 places the item 78 px from the top.
		int totalOffset = offset + top;

		// The zero-distance smoothScrollBy stops any running scroll so it cannot override the jump
		// made by setSelectionFromTop.
		if (listView instanceof ListView) {
			((ListView) listView).smoothScrollBy(0,0);
			((ListView) listView).setSelectionFromTop(curPosition, totalOffset);
		} else if (listView instanceof RecyclerView) {
            // Only LinearLayoutManager accepts an offset; other layout managers scroll to the
            // position and ignore totalOffset.
            if (((RecyclerView)listView).getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager)((RecyclerView)listView).getLayoutManager()).scrollToPositionWithOffset(curPosition, totalOffset);
            } else {
                ((RecyclerView)listView).scrollToPosition(curPosition);
            }
        }

		// Resetting both means a later call without a new request scrolls to position 0 with only
		// the top offset.
		initListPosition = 0;
		offset = 0;
	}

    @Override
	public void setMenuVisibility(boolean menuVisible) {
		// Only adds logging.
		super.setMenuVisibility(menuVisible);
    	Logger.d("d", "setMenuVisibility TAG : "+ getTag() + " //  " + menuVisible);
	}
}
