/*
 * Hosts one ListView inside a BaseFluidLayout and builds it lazily in the form listType asks for:
 * a plain list inflated from a layout, a list handed in for AdVideoListView, or a
 * SwipeRefreshListView wrapper whose inner list is used for the swipe types. listType is read only
 * when ensureListView builds, so a change takes effect once listView is null again, as after
 * clearList(true). The layout registers itself as the list's scroll listener, updates the sticky
 * header and forwards events to an optional outside listener. Rows come from a FluidListAdapter
 * over fluidListControl, installed or refreshed by createListViewAdapter.
 */
package com.renrito.fluidlist.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.fluid.R;
import com.renrito.fluid.adapter.FluidListAdapter;
import com.renrito.fluid.control.FluidListControl;
import com.renrito.view.PinnedSectionListView;
import com.renrito.view.StickyHeaderListView;
import com.renrito.view.SwipeRefreshListView;

public class FluidListLayout extends BaseFluidLayout implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Set only for the swipe list types; its inner list is also stored in listView.
     */
    private SwipeRefreshListView swipeRefreshListView;
    private ListView listView;
    /**
     * List supplied by the caller; ensureListView uses it only when listType is AdVideoListView.
     */
    private ListView extraBottomListView = null;
    
    private ListType listType = ListType.SwipeListView;
    private AbsListView.OnScrollListener scrollListener;
    private boolean pullToRefresh;
    private View focusableView;
    private int fluidPageIndex;
    
    public FluidListLayout(Context context) {
        super(context);
    }

    public FluidListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    
    /**
     * When headers or footers are added, ListView wraps the adapter in a HeaderViewListAdapter, so
     * the wrapped adapter is taken out first. Returns null when there is no list, no adapter, or
     * the adapter is not a BaseAdapter.
     */
    private BaseAdapter getBaseAdapter() {
        ListView listView = getListView();
        if(listView != null) {
        	ListAdapter adapter = listView.getAdapter();
            if(adapter != null) {
                if(adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
                }
                if(adapter instanceof BaseAdapter) {
                    return (BaseAdapter)adapter;
                } else {
                    return null;
                }
            }
        }
        return null;
    }
    
    private void notifyAdapterChanged() {
        BaseAdapter adapter = getBaseAdapter();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Records the type and, only for AdVideoListView with a non-null list, the list to reuse; a
     * list stored earlier stays stored for other types but ensureListView ignores it. Then runs
     * the no-argument initListView.
     */
    public void initListView(ListType listType, ListView listView) {
    	this.listType = listType;
    	
    	if(listType==ListType.AdVideoListView && listView!=null) {
    		extraBottomListView = listView;
    	}
    	
    	this.initListView();
    }
    
    /**
     * Builds the list only while listView is null; later calls return the same list.
     */
    @Override
    View ensureListView() {
        if(this.listView == null) {
            // clearList(true) drops listView but leaves any swipe wrapper attached, so the old
            // wrapper is removed here before a new one is added.
            if(this.swipeRefreshListView != null) {
                this.swipeRefreshListView.removeAllViews();
                this.removeView(this.swipeRefreshListView);
                this.swipeRefreshListView = null;
            }
            
            if(this.listView != null) {
                this.listView.removeAllViews();
                this.removeView(this.listView);
                this.listView = null;
            }
            
            if(listType == ListType.ListView) {
                this.listView = (ListView) ListView.inflate(getContext(), R.layout.fluidlist_listview, null);
                this.addView(this.listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.pullToRefresh = false;
                
            } else if(listType == ListType.AdVideoListView) {
            	if(extraBottomListView != null) {
            		this.listView = extraBottomListView;
            	} else {
            		this.listView = (ListView) ListView.inflate(getContext(), R.layout.fluidlist_listview, null);
            	}
                this.addView(this.listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.pullToRefresh = false;
            } else {
                // SwipeListView, SwipeStickyHeader and SwipeStickyCell all land here; the wrapper
                // owns the list and listView points at it.
                this.swipeRefreshListView = new SwipeRefreshListView(getContext(), listType);
                this.addView(this.swipeRefreshListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.listView = this.swipeRefreshListView.getListView();
                this.pullToRefresh = true;
            }
            
            ListView listView = this.listView;
            if(this.swipeRefreshListView!=null) {
                this.swipeRefreshListView.setOnScrollListener(this);
            } else if(listView != null) {
                listView.setOnScrollListener(this);
            }
            
            this.setListState(1);
        }
        return this.listView;
    }
    

    BaseAdapter createAdapter() {
        return new FluidListAdapter(this, this.fluidListControl);
    }

	/**
	 * With init true, the adapter and listener are detached and the list removed and dropped, so
	 * the next ensureListView builds a fresh one; listView must be non-null at that point.
	 * Otherwise only the current adapter is told its data changed.
	 */
	@Override
	public void clearList(boolean init) {
		super.clearList(init);
		if(init) {
			listView.setAdapter(null);
			listView.setOnScrollListener(null);
			removeView(listView);
			listView = null;
		} else {
			notifyAdapterChanged();
		}
	}

    /**
     * Does nothing without a list. A list with no adapter gets a new FluidListAdapter, through the
     * wrapper for swipe types; a list that already has one keeps it, rebinds it to the current
     * fluidListControl when it is a FluidListAdapter, and refreshes it.
     */
    public void createListViewAdapter() {
        final FluidListControl fluidListControl = this.fluidListControl;
        final ListView listView = this.listView;
        if(listView != null) {
            if(listView.getAdapter() == null) {
                if(ListType.ListView == this.getListType() || ListType.AdVideoListView == this.getListType()) {
                    final BaseAdapter adapter = this.createAdapter();
                    if(this.listView != null) {
                        this.listView.setAdapter(adapter);
                    }
                } else {
                    final SwipeRefreshListView swipeRefreshListView = this.swipeRefreshListView;
                    if(swipeRefreshListView != null) {
                        swipeRefreshListView.setAdapter(this.createAdapter());
                    }
                }
            } else {
                BaseAdapter adapter = this.getBaseAdapter();
                if(adapter != null && adapter instanceof FluidListAdapter) {
                    ((FluidListAdapter)adapter).setControl(fluidListControl);
                }
                this.notifyAdapterChanged();
            }
        }
    }

    /**
     * Returns the zero-based page of a row in a cell: the row's offset from the cell's first
     * position is multiplied by the cell's line column, and the loop stops at the first i with
     * that value below (i+1)*displayCount. Example: first position 10, position 17, line column 2,
     * displayCount 5 gives 7*2=14, and 14 < 15 stops at i=2. A negative value gives 0; from 0 up
     * the result equals value / displayCount.
     */
    @Override
    public int calculatePosition(int cell, int position, int displayCount) {
        int count = 0;
        int nextPosition = position - this.fluidListControl.getFirstPosition(cell);
        position = nextPosition * this.fluidListControl.getCell(cell).getLineColumn();
        for(int i=0;;i++) {
            if(position < (i+1) * displayCount) {
                count = i;
                break;
            }
        }
        return count;
    }

    public int getFluidPageIndex() {
		return fluidPageIndex;
	}

	public ListType getListType() {
        return listType;
    }
    
    public SwipeRefreshListView getSwipeRefreshListView() {
        return swipeRefreshListView;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        
        // The bt_top button jumps to the first row; the zero-distance smooth scroll after it is a
        // common way to stop a fling still running.
        final int id = v.getId();
        if(id==R.id.bt_top) {
            if(this.getListView()!=null) {
                this.getListView().setSelectionFromTop(0, 0);
                this.getListView().smoothScrollBy(0, 0);
            }
        }
    }

    /**
     * Set on the first ACTION_MOVE, when the layout re-registers itself as scroll listener; it is
     * never cleared, so later moves skip that step.
     */
    private boolean touchInitialized;
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if(!this.touchInitialized) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                     final ListView listView = this.getListView();
                    final SwipeRefreshListView swipeRefreshListView = this.swipeRefreshListView;
                    if(swipeRefreshListView != null) {
                        swipeRefreshListView.setOnScrollListener(this);
                    } else if(listView != null) {
                        listView.setOnScrollListener(this);
                    }
                    
                    this.touchInitialized = true;
                    break;
            }
        }
        
        // When a gnbTouchListener is set, its result alone decides interception and the base class
        // is not asked.
        final GnbTouchListener gnbTouchListener = this.gnbTouchListener;
        if(gnbTouchListener != null) {
            return gnbTouchListener.onTouch(FluidListLayout.this, ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    /**
     * Per AbsListView.OnScrollListener, the argument named newState carries the first visible
     * position; it drives the sticky header, whose visibility follows whether the gnb is gone,
     * with null passed when no gnbTouchListener is set. The outside listener runs next, then the
     * base class.
     */
    @Override
    public void onScroll(final AbsListView view, final int newState, final int arg2, final int arg3) {
        final SwipeRefreshListView swipeRefreshListView = this.swipeRefreshListView;
        if(swipeRefreshListView != null) {
            final GnbTouchListener gnbTouchListener = this.gnbTouchListener;
            if(gnbTouchListener == null) {
                swipeRefreshListView.updateStickyHeader(newState, null);
            } else {
                if(gnbTouchListener.isGnbGone()) {
                    swipeRefreshListView.updateStickyHeader(newState, StickyHeaderListView.HeaderVisibility.GONE);
                } else {
                    swipeRefreshListView.updateStickyHeader(newState, StickyHeaderListView.HeaderVisibility.VISIBLE);
                }
            }
        }
        if(this.scrollListener != null) {
            this.scrollListener.onScroll(view, newState, arg2, arg3);
        }
        super.onScroll(view, newState, arg2, arg3);
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if(this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
        
        //스크롤 중일때, 포커스 있는 뷰 클리어 
        if(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
        	if(this.focusableView != null) {
        		this.focusableView.clearFocus();
        	}
        }
    }
    
    public void setFluidPageIndex(int fluidPageIndex) {
		this.fluidPageIndex = fluidPageIndex;
	}
    
    public void setFocusableView(View focusableView) {
		this.focusableView = focusableView;
	}
    
    /**
     * Changes how many columns a cell shows, then rebuilds the adapter; the cell's count per
     * column is taken off the total before the new line column is set, so the old count is what
     * gets removed. Nothing happens without a fluidListControl.
     */
    @Override
    public void setLineColumn(final int position, final int lineColumn, final int maxLineColumn) {
        if(this.fluidListControl != null) {
            int listCount = this.getTotalCount()
                    - this.fluidListControl.getCountPerColumn(this.fluidListControl.getCell(position));
            this.setTotalCount(listCount);
            this.fluidListControl.clearListCount();
            this.fluidListControl.clearListType();
            
            this.fluidListControl.getCell(position).setLineColumn(lineColumn);

            // Setting a new adapter resets the scroll, so the first visible row and its offset are
            // saved and restored; a child top of 40 with top padding 10 restores at offset 30, and
            // an empty list uses 0.
            int positon = this.getListView().getFirstVisiblePosition();
            View childAt = this.getListView().getChildAt(0);
            int padding = (childAt==null)
                    ? 0
                    : childAt.getTop()
                            - this.getListView().getPaddingTop();
            this.getListView().setAdapter(this.createAdapter());
            this.getListView().setSelectionFromTop(positon, padding);
            this.setNextPageInfo(position, this.getCurrentPageNumber(), 0.5f);
            this.notifyAdapterChanged();
        }
    }
    
    public void setObtainAnimationOffset(int offset) {
        if (this.swipeRefreshListView != null)
        	swipeRefreshListView.setObtainAnimationOffset(new AnimOffsetProvider(offset));
    }
    
    public void setOnScrollListener(final AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }
    
    /**
     * Copies the control's sticky-change listener to the wrapper; call it after the wrapper
     * exists, since nothing is kept when the control, its listener or the wrapper is missing.
     */
    public void setOnStickyChangeListener() {
        if(this.getFluidListControl() != null && 
           this.getFluidListControl().getOnStickyChangeListener() != null) {
            if(this.swipeRefreshListView != null) {
                this.swipeRefreshListView.setOnStickyChangeListener(this.getFluidListControl().getOnStickyChangeListener());
            }
        }
        
    }
    
    /**
     * Disabling a SwipeRefreshLayout turns off its pull gesture; for plain list types only the
     * flag changes.
     */
    public void setPullToRefresh(final boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
        final SwipeRefreshLayout swipeRefreshListView = this.getSwipeRefreshListView();
        if(swipeRefreshListView != null) {
            swipeRefreshListView.setEnabled(pullToRefresh);
        }
    }

    @Override
    public ListView getListView() {
        return listView;
    }
    
    /**
     * Measures the offset each time it is asked, so it follows the selector view as it moves:
     * screen y 200 with offset 50 gives 150. It gives -1 when the context is not a
     * GnbScrollSelectorHost or the host returns no view.
     */
    class AnimOffsetProvider implements PinnedSectionListView.AnimOffsetSource {
        int offset;
        public AnimOffsetProvider(int offset) {
            this.offset = offset;
        }

        @Override
        public int getAnimOffset() {
            if(FluidListLayout.this.getContext() instanceof GnbScrollSelectorHost) {
                View view = ((GnbScrollSelectorHost) FluidListLayout.this
                        .getContext()).getGnbScrollSelector(null);
                if(view != null) {
                    int[] position = new int[2];
                    view.getLocationOnScreen(position);
                    return (int) (position[1] - this.offset);
                }
            }
            return -1;
        }
    }
    
    /**
     * ListView and AdVideoListView build plain lists without pull-to-refresh; the other three
     * build a SwipeRefreshListView.
     */
    public enum ListType {
        ListView,
        SwipeListView,
        SwipeStickyHeader,
        SwipeStickyCell,
        AdVideoListView;
    }
    
    public static enum Position{
        TOP,
        BOTTOM,
    }
}
