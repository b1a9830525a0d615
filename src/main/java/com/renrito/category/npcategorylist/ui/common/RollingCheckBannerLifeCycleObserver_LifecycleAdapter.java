/*
 * Routes lifecycle events to a RollingCheckBannerLifeCycleObserver: ON_RESUME calls onShowBanner,
 * ON_PAUSE calls onHiddenBanner, and every other event is ignored.
 */
package com.renrito.category.npcategorylist.ui.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RollingCheckBannerLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final RollingCheckBannerLifeCycleObserver observer;

    RollingCheckBannerLifeCycleObserver_LifecycleAdapter(RollingCheckBannerLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no any-event handlers, so onAny calls do nothing; when a logger is
        // present it must approve each call, which keeps a method from running twice for one
        // event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onShowBanner", 1)) {
                observer.onShowBanner();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onHiddenBanner", 1)) {
                observer.onHiddenBanner();
            }
            return;
        }
    }
}
