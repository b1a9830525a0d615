package app.web.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The data-binding refresh callback: hands each swipe refresh on to its binding with the callback's id. */
public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RefreshCallbackHandler handler;
    private final int sourceId;

    public WebViewRefreshListener(RefreshCallbackHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        handler._internalCallbackOnRefresh(sourceId);
    }

    public interface RefreshCallbackHandler {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
