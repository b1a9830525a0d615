/*
 * Base activity that injects RepairActivity's members when its context becomes available, using a
 * listener registered in the constructor. The component comes from a lazily created
 * ActivityComponentManager.
 */
package com.renrito.intro.repair;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RepairActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
	private volatile ActivityComponentManager cachedComponentManager;
	private final Object lock = new Object();
	/**
	 * Makes injectActivity run its injection only once, even if the context-available callback
	 * fires again.
	 */
	private boolean injected = false;

	Hilt_RepairActivity() {
		this.addOnContextAvailableListener(new ContextAvailableListener(this));
	}

	protected final void injectActivity() {
		if (!injected) {
			injected = true;
			((RepairActivityInjector) generatedComponent()).injectRepairActivity((RepairActivity) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Passes the superclass's factory to DefaultViewModelFactories.getActivityFactory and
		// returns the factory it builds.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked locking on the volatile field creates a single manager even when threads
		// race on first use.
		if (cachedComponentManager == null) {
			synchronized (lock) {
				if (cachedComponentManager == null) {
					cachedComponentManager = new ActivityComponentManager(this);
				}
			}
		}
		return cachedComponentManager;
	}
}
