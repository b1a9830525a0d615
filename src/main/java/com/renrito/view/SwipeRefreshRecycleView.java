/*
 * Wraps one RecyclerView in a SwipeRefreshLayout so it fills the refresh container, either
 * creating the list or adopting one passed in, and forwards scroll-listener and layout-manager
 * calls to it.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshRecycleView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;

    public SwipeRefreshRecycleView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The supplied RecyclerView becomes the only child, so it must not already have a parent, and
     * its item animator must be a SimpleItemAnimator; a null or other animator makes the cast or
     * call throw.
     */
    public SwipeRefreshRecycleView(Context context, RecyclerView recyclerView) {
        super(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.recyclerView = recyclerView;
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        addView(this.recyclerView, params);
    }

    /**
     * Change animations are turned off on the item animator, so an item updated in place is
     * redrawn without the cross-fade.
     */
    private void init(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.recyclerView = new RecyclerView(context);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        addView(this.recyclerView, params);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    public RecyclerView getRecyclerView() {
        // Exposes the inner list for adapter and other setup that is not forwarded here.
        return this.recyclerView;
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
        }
    }
}
