/*
 * Passes lifecycle events on to a SearchKeywordManager.UpdateObserver: create maps to onCreate,
 * resume to onResume, and destroy to onDestroy. Start, pause, stop and the "any event" pass call
 * nothing.
 */
package com.renrito.gnb.selector.title;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchKeywordManager_UpdateObserver_LifecycleAdapter implements GeneratedAdapter {
    final SearchKeywordManager.UpdateObserver target;

    SearchKeywordManager_UpdateObserver_LifecycleAdapter(SearchKeywordManager.UpdateObserver receiver) {
        this.target = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger every matching event is delivered; with one, approveCall decides per
        // method name.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.target.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.target.onDestroy();
                }
            } else if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
                this.target.onResume();
            }
        }
    }
}
