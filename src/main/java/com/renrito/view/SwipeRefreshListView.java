/*
 * Wraps a single list inside a SwipeRefreshLayout so that a downward pull can trigger a refresh.
 * init runs from every constructor and builds one of three child arrangements from the list type:
 * a plain ListView, a ListView placed inside a StickyHeaderListView, or a PinnedSectionListView
 * that also serves as listView. The public setters forward to whichever inner view exists for that
 * type, and they do nothing when that view is absent. Refresh requests made before the first
 * measure are held until onMeasure. The pull gesture is held back during horizontal drags and
 * while gnbGone is set.
 */
package com.renrito.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.fluidlist.layout.FluidListLayout;

public class SwipeRefreshListView extends SwipeRefreshLayout {

    /**
     * Chosen once in init. Several forwarding methods branch on it, while others rely only on
     * which inner view is non-null.
     */
    private FluidListLayout.ListType   listType;
    /**
     * After init this is always the ListView that holds the rows. For SwipeStickyHeader it is a
     * separate instance inside stickyHeaderListView, and for SwipeStickyCell it is the same object
     * as pinnedSectionListView.
     */
    private ListView                   listView;
    private StickyHeaderListView       stickyHeaderListView;
    private PinnedSectionListView      pinnedSectionListView;
    private boolean                    layoutDone            = false;
    /**
     * Only the last value passed before the first measure survives: setRefreshing(true) followed
     * by setRefreshing(false) leaves false, so no spinner is shown.
     */
    private boolean                    pendingRefreshing     = false;
    /**
     * Set by setGnbGone and read only by canChildScrollUp.
     */
    private boolean                    gnbGone               = false;
    /**
     * X position of the latest ACTION_DOWN, used as the reference for the horizontal-drag test in
     * onInterceptTouchEvent.
     */
    private float                      downX;
    private int                        touchSlop;
    /**
     * Once set during a gesture it stays set until the next ACTION_DOWN, so a drag that later
     * turns vertical is still left to the children.
     */
    private boolean                    isHorizontalDrag;
    private ListAdapter                adapter;

    /**
     * For SwipeStickyHeader the listener goes to the wrapping StickyHeaderListView rather than to
     * the inner ListView. In every case nothing is registered if the matching view was never
     * created.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listType == FluidListLayout.ListType.SwipeStickyHeader) {
            if (stickyHeaderListView != null) {
                stickyHeaderListView.setOnScrollListener(listener);
            }
        } else if (listType == FluidListLayout.ListType.SwipeStickyCell) {
            if (pinnedSectionListView != null) {
                pinnedSectionListView.setOnScrollListener(listener);
            }
        } else {
            if (listView != null) {
                listView.setOnScrollListener(listener);
            }
        }

    }

    /**
     * In sticky-header mode the adapter goes to the inner listView, not to the wrapper. For
     * SwipeStickyCell both branches reach the same object, because listView and
     * pinnedSectionListView are one view. The adapter is kept for getAdapter even when no view
     * received it.
     */
    public void setAdapter(ListAdapter adapter) {
        if (listType == FluidListLayout.ListType.SwipeStickyCell) {
            if (pinnedSectionListView != null) {
                pinnedSectionListView.setAdapter(adapter);
            }
        } else {
            if (listView != null) {
                listView.setAdapter(adapter);
            }
        }
        this.adapter = adapter;
    }

    // Until the first measure pass, the requested state is kept and applied in onMeasure.
    @Override
    public void setRefreshing(boolean refreshing) {
        if (layoutDone) {
            super.setRefreshing(refreshing);
        } else {
            pendingRefreshing = refreshing;
        }
    }

    public void setGnbGone(boolean gone) {
        gnbGone = gone;
    }

    /**
     * Returning true makes SwipeRefreshLayout treat the list as not being at its top, so the
     * refresh pull is ignored. Otherwise the library's own check decides.
     */
    @Override
    public boolean canChildScrollUp() {
        if (gnbGone) {
            return true;
        } else {
            return super.canChildScrollUp();
        }
    }

    /**
     * The shadow settings and setObtainAnimationOffset take effect only in SwipeStickyCell mode,
     * the only mode that creates pinnedSectionListView; in other modes they are ignored.
     */
    public void setShadowDrawable(Drawable drawable) {
        if (pinnedSectionListView != null) {
            pinnedSectionListView.setShadowDrawable(drawable);
        }
    }

    public void setShadowHeight(int height) {
        if (pinnedSectionListView != null) {
            pinnedSectionListView.setShadowHeight(height);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns null in any mode other than SwipeStickyHeader.
     */
    public View getCurrentStickyView() {
        if (listType == FluidListLayout.ListType.SwipeStickyHeader) {
            if (stickyHeaderListView != null) {
                return stickyHeaderListView.getCurrentStickyView();
            }
        }
        return null;
    }

    public FluidListLayout.ListType getListType() {
        return listType;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Builds the child matching listType and adds it to fill this layout. Any type other than the
     * two sticky ones, SwipeListView included, takes the plain ListView branch. The sticky-header
     * branch gives the inner ListView to the wrapper, so only the wrapper becomes a direct child
     * here. touchSlop is read here for onInterceptTouchEvent.
     */
    public void init(FluidListLayout.ListType listType) {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listType == FluidListLayout.ListType.SwipeStickyHeader) {
            stickyHeaderListView = new StickyHeaderListView(getContext());
            stickyHeaderListView.setSetStickyScrollListener(true);
            listView = new ListView(getContext());
            stickyHeaderListView.addListView(listView);
            addView(stickyHeaderListView, layoutParams);
        } else if (listType == FluidListLayout.ListType.SwipeStickyCell) {
            pinnedSectionListView = new PinnedSectionListView(getContext());
            listView = pinnedSectionListView;
            addView(pinnedSectionListView, layoutParams);
        } else {
            listView = new ListView(getContext());
            addView(listView, layoutParams);
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.listType = listType;
    }

    public void setObtainAnimationOffset(PinnedSectionListView.ObtainAnimationOffset obtainAnimationOffset) {
        if (pinnedSectionListView != null) {
            pinnedSectionListView.setObtainAnimationOffset(obtainAnimationOffset);
        }
    }

    /**
     * Registered only in SwipeStickyCell mode.
     */
    public void setOnStickyChangeListener(PinnedSectionListView.StickyChangeListener listener) {
        if (listType == FluidListLayout.ListType.SwipeStickyCell) {
            if (pinnedSectionListView != null) {
                pinnedSectionListView.setOnStickyChangeListener(listener);
            }
        }
    }

    // Horizontal drags beyond the touch slop are left to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Example with a touch slop of 16 px: down at x=100, then a move to x=110, gives deltaX
        // 10, and the parent may still intercept a vertical pull. A move to x=120 gives 20, so
        // this move and every later move of the gesture return false. Only the horizontal distance
        // is measured.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = MotionEvent.obtain(e).getX();
                isHorizontalDrag = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float deltaX = Math.abs(e.getX() - downX);

                if (isHorizontalDrag || (deltaX > touchSlop)) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * The sticky-header setters below have no effect outside SwipeStickyHeader mode, where
     * stickyHeaderListView stays null.
     */
    public void setStickyTopHeaderContainer(StickyHeaderListView.TopHeaderProvider topHeaderProvider) {
        if (stickyHeaderListView != null) {
            stickyHeaderListView.setStickyTopHeaderContainer(topHeaderProvider);
        }
    }

    public void setStickyHeaderOffset(float offset) {
        if (stickyHeaderListView != null) {
            stickyHeaderListView.setStickyHeaderOffset(offset);
        }
    }

    /**
     * After the header update, pull-to-refresh stays enabled only while the wrapper reports a list
     * top of exactly 0; any other value disables it.
     */
    public void updateStickyHeader(int visibleItemCount, StickyHeaderListView.HeaderVisibility headerVisibility) {
        if (stickyHeaderListView != null) {
            stickyHeaderListView.updateStickyTopHeader(visibleItemCount, headerVisibility);
            setEnabled(stickyHeaderListView.getListViewTop() == 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // layoutDone is set before calling setRefreshing so that the call reaches
        // super.setRefreshing instead of storing the value again.
        if (!layoutDone) {
            layoutDone = true;
            setRefreshing(pendingRefreshing);
        }
    }

    /**
     * The Context and XML constructors always build a plain ListView; only the third constructor
     * lets the caller pick the list type.
     */
    public SwipeRefreshListView(Context context) {
        super(context);
        init(FluidListLayout.ListType.SwipeListView);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(FluidListLayout.ListType.SwipeListView);
    }

    public SwipeRefreshListView(Context context, FluidListLayout.ListType listType) {
        super(context);
        init(listType);
    }
}
