/*
 * Lifecycle adapter for MainLogObserver that forwards only the ON_RESUME event to the observer's
 * onResume.
 */
package com.renrito.list.manager.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeLogManager_MainLogObserver_LifecycleAdapter implements GeneratedAdapter {
    final HomeLogManager.MainLogObserver observer;


    HomeLogManager_MainLogObserver_LifecycleAdapter(HomeLogManager.MainLogObserver observer) {
        this.observer = observer;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOwn, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (hasOwn) {
            return;
        }
        // When a logger is given, approveCall decides whether onResume may be called for this
        // dispatch, so a repeat request is skipped.
        if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
            this.observer.onResume();
        }
    }
}
