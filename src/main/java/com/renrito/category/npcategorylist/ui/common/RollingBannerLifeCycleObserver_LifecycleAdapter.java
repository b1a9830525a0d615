/*
 * Implements androidx GeneratedAdapter to route lifecycle events to a
 * RollingBannerLifeCycleObserver. ON_RESUME calls onShowBanner, ON_PAUSE calls onHiddenBanner, and
 * every other event is ignored.
 */
package com.renrito.category.npcategorylist.ui.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RollingBannerLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final RollingBannerLifeCycleObserver observer;

    RollingBannerLifeCycleObserver_LifecycleAdapter(RollingBannerLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        boolean hasLogger2 = logger != null;
        // When the third argument is true, the method returns at once and neither observer method
        // runs.
        if (hasLogger) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger the observer is called directly; otherwise it is called only if
            // approveCall allows that method name.
            if (hasLogger2 == false || logger.approveCall("onShowBanner", 1)) {
                observer.onShowBanner();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (hasLogger2 == false || logger.approveCall("onHiddenBanner", 1)) {
                observer.onHiddenBanner();
            }
            return;
        }
    }
}
