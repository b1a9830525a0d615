/*
 * Handler callback that opens the tab or category screen for its stored event through
 * EventNavigator.showMenuForEvent whenever any message arrives, passing the stored flag as that
 * method's reset argument.
 */
package app.event2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrito.data.Event;

public final class EventMessageHandler implements Handler.Callback {

	public final Context context;
	public final Event event;
	public final boolean flag;

	public EventMessageHandler(Context context, Event event, boolean flag) {
		this.context = context;
		this.event = event;
		this.flag = flag;
	}

	@Override
	public final boolean handleMessage(Message message) {
		EventNavigator.showMenuForEvent(context, event, flag);
		return false;
	}
}
