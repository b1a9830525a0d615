/*
 * A ListView that hands its lifecycle, focus, scroll, adapter, child and saved-state events to an
 * AdBannerListViewProxy built for it during construction, after the ListView behaviour has run.
 * The view registers itself as the list's real scroll listener, so a listener set by callers is
 * kept aside and called before the proxy on every scroll event. Saved state is the list's own
 * state wrapped by the proxy, and restoring unwraps it in the reverse order.
 */
package com.renrito.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrito.videoplayer.data.VideoAutoPlayOption;
import com.renrito.videoplayer.widget.AdBannerExoPlayer;
import com.renrito.videoplayer.widget.AdBannerListViewProxy;

public class AdWonderShopVideoListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Created in init, after the ListView constructor returns; each override checks it for null
     * because a call made while the superclass constructor is still running would find it unset.
     */
    private AdBannerListViewProxy proxy;
    /**
     * The caller's listener, called ahead of the proxy on each scroll callback; null means only
     * the proxy receives events.
     */
    private AbsListView.OnScrollListener scrollListener;

    public AdWonderShopVideoListView(Context context) {
        super(context);
        init(context);
    }

    public AdWonderShopVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdWonderShopVideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.proxy = new AdBannerListViewProxy(context, this);
        ListView lv = this;
        // Focus changes of the list itself go to the proxy; a later setOnFocusChangeListener call
        // from outside replaces this listener and the proxy stops hearing about focus.
        lv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View v, boolean hasFocus) {
                AdWonderShopVideoListView.this.proxy.onFocusChange(v, hasFocus);
            }
        });
        // Calls the ListView implementation directly because this class's own setOnScrollListener
        // only stores the listener and would never register this view.
        super.setOnScrollListener(this);
    }

    @Override // android.widget.ListView, android.widget.AdapterView
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The proxy sees the adapter only after ListView has installed it.
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.setAdapter(adapter);
        }
    }

    @Override // android.view.ViewGroup
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onAttachedToWindow();
        }
    }

    @Override // android.view.View
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onDetachedFromWindow();
        }
    }

    @Override // android.view.View
    public void onRestoreInstanceState(Parcelable state) {
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            // The proxy pulls the ListView's own state back out of the wrapped object made by
            // onSaveInstanceState; when it yields null the list's state is skipped, but the proxy
            // still restores its part.
            Parcelable proxyState = adBannerListViewProxy.getListSuperState(state);
            if (proxyState != null) {
                super.onRestoreInstanceState(proxyState);
            }
            this.proxy.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override // android.view.View
    public Parcelable onSaveInstanceState() {
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        // The list's state is saved first and then handed to the proxy to wrap, which is the form
        // onRestoreInstanceState expects back.
        Parcelable superState = super.onSaveInstanceState();
        return adBannerListViewProxy != null ? adBannerListViewProxy.onSaveInstanceState(superState) : superState;
    }

    @Override // android.view.View
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onScreenStateChanged(screenState);
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The caller's listener runs before the proxy, so it sees each scroll position first.
        AbsListView.OnScrollListener onScrollListener = this.scrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AbsListView.OnScrollListener onScrollListener = this.scrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onScrollStateChanged(view, scrollState);
        }
    }

    @Override // android.view.ViewGroup
    public void onViewAdded(View child) {
        // Each child added to or removed from the list is reported to the proxy after the
        // ViewGroup bookkeeping.
        super.onViewAdded(child);
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onViewAdded(child);
        }
    }

    @Override // android.view.ViewGroup
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onViewRemoved(child);
        }
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus, window visibility and screen state all reach the proxy after ListView has
        // handled them.
        super.onWindowFocusChanged(hasWindowFocus);
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override // android.view.View
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.onWindowVisibilityChanged(visibility);
        }
    }

    // This view stays the list's real scroll listener and forwards events to the one stored here.
    @Override // android.widget.AbsListView
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * Passes the option to the proxy when present; the return value is always null, so callers
     * cannot use it.
     */
    public AdBannerExoPlayer setVideoAutoPlayOption(VideoAutoPlayOption option) {
        AdBannerListViewProxy adBannerListViewProxy = this.proxy;
        if (adBannerListViewProxy != null) {
            adBannerListViewProxy.setVideoAutoPlayOption(option);
        }
        return null;
    }
}
