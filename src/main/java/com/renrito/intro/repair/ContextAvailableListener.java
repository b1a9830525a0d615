/*
 * Runs the host activity's one-time injection once the activity's context becomes available.
 */
package com.renrito.intro.repair;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class ContextAvailableListener implements OnContextAvailableListener {
	final Hilt_RepairActivity host;

	ContextAvailableListener(Hilt_RepairActivity host) {
		this.host = host;
	}
	@Override
	public void onContextAvailable(Context context) {
		host.injectActivity();
	}
}
