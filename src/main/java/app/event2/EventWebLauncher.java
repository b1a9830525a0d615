/*
 * AppModeHandler subclass that opens the in-app web screen for an event once a mode is reported to
 * it. onStartCulture and onStartNP first run the superclass hook, then build a fresh intent
 * carrying the mode, the depth and type 17; onStartWmp skips those extras and uses mode 0. Both
 * paths end in startEventWeb. It adds the URL, title and display flags, lets UnionWebLauncher
 * update the intent, and starts it from the fragment, from the Activity, or, failing both, as a
 * new task.
 */
package app.event2;

import app.ad.id.AppUtils;
import app.login.AppModeHandler;
import app.util3.AppUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renrito.data.Event;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

import log.Logger;
final class EventWebLauncher extends AppModeHandler {

	final int depth;
	final boolean historyBack;
	Intent intent;
	final Event event;
	final Context context;
	final Fragment fragment;
	final boolean screenOption;

	EventWebLauncher(int depth, Event event, Context context, boolean historyBack, boolean screenOption, Fragment fragment) {
		this.depth = depth;
		this.event = event;
		this.context = context;
		this.historyBack = historyBack;
		this.screenOption = screenOption;
		this.fragment = fragment;
	}

	private void launchForMode(int mode) {
		Logger.d(EventWebLauncher.class.getName(), "EventWeb Info : Mode = " + mode + " / Depth = " + depth);
		intent = new Intent();
		// Depth 2 brings back an existing instance through CLEAR_TOP with SINGLE_TOP; any other
		// depth, including the -1 that EventNavigator passes, stacks a new one.
		if (2 == depth) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		intent.putExtra("KEY_MODE", mode);
		intent.putExtra("key_depth", depth);
		intent.putExtra("key_type", 17);

		startEventWeb(mode, intent);
	}

     private void startEventWeb(int mode, Intent targetIntent) {
          if(targetIntent != null) {
			Event eventInfo = event;
               String url = eventInfo.getLink();
			// Only link type 9 gets os_type and app_version query parameters added through
			// AppUtils.getUrlParam.
			if (9 == eventInfo.getLink_type())
				url = AppUtils.getUrlParam(url, "os_type=android&app_version=" + AppUtils.getVersion(context));
			targetIntent.putExtra("url_string", url);
			targetIntent.putExtra("title", eventInfo.getName());
			targetIntent.putExtra("type_history_back", historyBack);
			targetIntent.putExtra("screen_option", screenOption);

			boolean isAnimated = false;
			// Animation value 1 selects type 2 and transition style 2; any other value selects
			// type 1 and style 1.
			if (eventInfo.getAnimation() == 1) {
				targetIntent.putExtra("type", 2);
				isAnimated = true;
			} else {
				targetIntent.putExtra("type", 1);
				isAnimated = false;
			}

			UnionWebLauncher.updateUnionWebInfo(context, targetIntent, eventInfo.getLink_type(), eventInfo.getDepth(), eventInfo.getName(), mode, url, isAnimated);

            Logger.d("WmpGlobalInterface", "Fragment = " + fragment);
            // Starting from the fragment sends result 200 to it. A non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (fragment != null) {
                fragment.startActivityForResult(targetIntent, 200);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(targetIntent, 200);
            } else {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(targetIntent);
            }

			if (isAnimated) {
				AppUtils2.animateStartActivity(context, 2);
			}else {
				AppUtils2.animateStartActivity(context, 1);
			}
          }
     }

	@Override
	public void onStartCulture(int mode) {
		super.onStartCulture(mode);
		launchForMode(mode);
	}

	@Override
	public void onStartNP(int mode) {
		super.onStartNP(mode);
		launchForMode(mode);
	}

	@Override
	public void onStartWmp(int mode) {
		intent = new Intent();
		startEventWeb(0, intent);
	}
}
