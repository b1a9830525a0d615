/*
 * Dispatches process lifecycle events to AppLifeCycleObserver by direct calls: ON_START runs
 * onStart, ON_STOP runs onStop, and any other event does nothing.
 */
package com.renrito.wmpwebmanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RenritoApplication_AppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
   final RenritoApplication.AppLifeCycleObserver observer;

   RenritoApplication_AppLifeCycleObserver_LifecycleAdapter(RenritoApplication.AppLifeCycleObserver observer) {
      this.observer = observer;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      // Calls made for the any-event pass are ignored, since the observer declares only start and
      // stop handlers.
      if (!onAny) {
         Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
         RenritoApplication.AppLifeCycleObserver target = this.observer;
         if (event == startEvent) {
            if (hasLogger) {
               // With a logger present, a call runs only if the logger approves it; a refusal
               // returns without calling.
               if (!logger.approveCall("onStart", 1)) {
                  return;
               }
            }

            target.onStart();
         } else if (event == Lifecycle.Event.ON_STOP) {
            if (hasLogger) {
               if (!logger.approveCall("onStop", 1)) {
                  return;
               }
            }

            target.onStop();
         }
      }

   }
}
