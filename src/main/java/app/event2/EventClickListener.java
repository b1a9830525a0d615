/*
 * Click callback that passes a view click to one of two static EventActivity handlers, chosen by
 * the mode fixed at construction: 0 for the don't-show handler, any other value for close.
 */
package app.event2;

import android.view.View;

import com.renrito.event.EventActivity;

public final class EventClickListener implements View.OnClickListener {

	public final int mode;
	public final EventActivity activity;

	public EventClickListener(EventActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				EventActivity.onDontShowClicked(activity, v);
				break;
			default:
				EventActivity.onCloseClicked(activity);
				break;
		}
	}
}
