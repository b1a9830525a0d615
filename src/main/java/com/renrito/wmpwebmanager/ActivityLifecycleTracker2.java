/*
 * Hooks every activity's lifecycle to keep the app environment's last-activity time current, to
 * register and unregister activities with the activity tracker and login manager, and to ask the
 * session's bridge for an app restart when the environment is not initialized or is in its
 * initialize time. The constructor hands two of its three exclusion arrays to those singletons and
 * keeps the third for its own filter. Every hook except the resume trace checks that filter first.
 */
package com.renrito.wmpwebmanager;

import com.renrito.tracking.ActivityTracker;
import log.Logger;
import app.login.AppEnvironment;
import app.login.AppLoginManager;
import app.login.AppSession;
import app.review.bridge.ReviewWebBridge;
import trace.TraceLogger;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Classes whose activities skip these hooks; matching is by exact class, so a subclass of a
     * listed class is still tracked.
     */
    private final Class[] excludedActivities;
    public ActivityLifecycleTracker2(final Class[] excludeTrackerActivities, final Class[] excludeActivities,
                                    final Class[] excludeLogOutActivities) {
        this.excludedActivities = excludeActivities;
        ActivityTracker.getInstance().setExcludeActivity(excludeTrackerActivities);
        AppLoginManager.getInstance().getLogOutAction().setExcludeLogOutActivity(excludeLogOutActivities);
    }

    private boolean isExcluded(final Activity activity) {
        for (final Class excluded : excludedActivities) {
            if (activity.getClass() == excluded) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        if (isExcluded(activity)) return;
        Logger.d("TAG_APP_INITIALIZE", "onActivityCreated = " + activity);
        if (AppEnvironment.getInstance().isInitializeTime()) Logger.d("TAG_APP_INITIALIZE", "Initialize Activity = " + activity);
        Logger.d("TAG_APP_INITIALIZE", "is init = " + AppEnvironment.getInstance().isInit());
        // A restart is only requested here; the method still goes on to stamp the time and
        // register the activity.
        if (!AppEnvironment.getInstance().isInit()) restartApp(activity);
        AppEnvironment.getInstance().setLastStopTimeMillis(System.currentTimeMillis());
        ActivityTracker.getInstance().register(activity);
        AppLoginManager.getInstance().checkUserActivityCreated(activity);
        AppLoginManager.getInstance().getLogOutAction().checkExcludeLogOutActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) { }

    @Override
    public void onActivityResumed(final Activity activity) {

        // Recorded before the exclusion check, so excluded activities still appear in the trace.
        TraceLogger.addTrace(activity.getClass().getSimpleName());

        if (isExcluded(activity)) return;
        Logger.d("TAG_APP_INITIALIZE", "onActivityResumed = " + activity);
        if (AppEnvironment.getInstance().isInitializeTime()) {
            // Returning here skips the time stamp and the forced-logout check for this resume.
            restartApp(activity);
            return;
        }
        AppEnvironment.getInstance().setLastStopTimeMillis(System.currentTimeMillis());
        AppLoginManager.getInstance().getLogOutAction().checkForceLogOutOnBackground(activity);
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        if (isExcluded(activity)) return;
        // Pause stamps the time too, so the value tracks the latest create, resume or pause of a
        // tracked activity.
        AppEnvironment.getInstance().setLastStopTimeMillis(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(final Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) { }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        if (isExcluded(activity)) return;
        Logger.d("TAG_APP_INITIALIZE", "onActivityDestroyed = " + activity);
        ActivityTracker.getInstance().unregister(activity);
        AppLoginManager.getInstance().checkUserActivityDestroyed(activity);
    }

    private static void restartApp(final Activity activity) {
        Logger.i("TAG_APP_INITIALIZE", "start check Activity = " + activity);
        ReviewWebBridge appActionExecute = AppSession.getInstance().getAppActionExecute();
        Logger.i("TAG_APP_INITIALIZE","appActionExecute = " + appActionExecute);
        // With no bridge in the session, the restart request is only logged and dropped.
        if(null != appActionExecute) {
            appActionExecute.restartApp(activity);
        }
    }
}
