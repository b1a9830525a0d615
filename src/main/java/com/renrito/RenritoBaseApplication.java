/*
 * Application base that creates the app-wide Dagger component from this application's context when
 * it is first needed. It injects the application into that component at most once per instance,
 * before the superclass onCreate runs.
 */
package com.renrito;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

abstract class RenritoBaseApplication extends com.renrito.wmpwebmanager.RenritoApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private boolean injected = false;

  // Generated component holder
  private final ApplicationComponentManager componentManagerHolder =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The manager calls this to create the component; the context module wraps this
          // application as the application context.
          return DaggerAppComponent.builder()
              .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(RenritoBaseApplication.this))
              .build();
        }
      });

  // Generated component access
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Generated component holder access
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManagerHolder;
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag stops a second onCreate call from injecting again, and injection comes first so
    // injected fields are already set when the superclass onCreate runs.
    if (!injected) {
      injected = true;
  
      ((ApplicationInjector) generatedComponent()).injectRenritoApplication((RenritoApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
    super.onCreate();
  }

}
