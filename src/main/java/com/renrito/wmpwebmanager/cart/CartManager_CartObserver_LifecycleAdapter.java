/*
 * Dispatches lifecycle events to a CartManager.CartObserver. ON_CREATE, ON_RESUME and ON_DESTROY
 * map to its onCreate, onResume and onDestroy, and every other event is ignored.
 */
package com.renrito.wmpwebmanager.cart;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CartManager_CartObserver_LifecycleAdapter implements GeneratedAdapter {
    final CartManager.CartObserver receiver;

    CartManager_CartObserver_LifecycleAdapter(CartManager.CartObserver receiver) {
        this.receiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass has no handler to call, so only the specific-event pass does work.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall prevents the same handler from running twice
            // for one event.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.receiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.receiver.onDestroy();
            }
        } else if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
            this.receiver.onResume();
        }
    }
}
