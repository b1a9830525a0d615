/*
 * Passes app lifecycle events on to a SearchKeywordManager.AppLifecycleListener: start maps to
 * onMoveToForeground, stop to onMoveToBackground, and destroy to onDestroy. Any other event, and
 * every call made for the "any event" pass, is ignored.
 */
package com.renrito.gnb.selector.title;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchKeywordManager_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final SearchKeywordManager.AppLifecycleListener target;

    SearchKeywordManager_AppLifecycleListener_LifecycleAdapter(SearchKeywordManager.AppLifecycleListener receiver) {
        this.target = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A null logger means no gating, so each matching event calls the target directly.
        boolean hasLogger = logger != null;
        // The target has no handler for every event, so the onAny pass does nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger, the call goes ahead only when approveCall grants this method name
                // with call type 1.
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.target.onMoveToForeground();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                    this.target.onMoveToBackground();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.target.onDestroy();
            }
        }
    }
}
