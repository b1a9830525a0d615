/*
 * Attaches impression registry, analytics and Branch session handling to activity lifecycle
 * events. Create and destroy bracket ImpressionLogRegistry, and start and stop go to
 * AnalyticsTracker. Start also updates the top activity and opens a Branch session when that
 * update returns true. Resume and pause pass deep-link state to BranchManager, and pause also
 * flushes the analytics log queue.
 */
package app.tracking

import analytics.AnalyticsLogQueue
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics3.AnalyticsTracker
import app.deal.tracking.ImpressionLogRegistry
import analytics.branch.mapping.BranchManager
import analytics.branch.mapping.TopActivityTracker

/**
 * 액티비티 생명주기에 맞춰 트래킹을 처리한다.
 */
class LifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Compared with activity.javaClass.simpleName, so renaming that activity class changes
         * which one counts as the launch activity.
         */
        const val LAUNCH_ACTIVITY = "Act_Intro"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ImpressionLogRegistry.onCreate(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AnalyticsTracker.activityOnStart(activity)

        // updateTopActivity 가 true 를 반환하면 세션을 시작한다.
        val activityName = activity.javaClass.simpleName
        // The second argument is true only for the launch activity; on a true result, initSession
        // runs with this activity.
        if (TopActivityTracker.getInstance().updateTopActivity(
                activityName,
                activityName == LAUNCH_ACTIVITY)
        ) {
            BranchManager.getInstance().initSession(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Passes false for the launch activity and true for every other activity.
        BranchManager.getInstance().isDeepLinkOnActivityResumed(activity, activity.javaClass.simpleName != LAUNCH_ACTIVITY)
    }

    /**
     * The queue is flushed on every activity pause, including moves between activities.
     */
    override fun onActivityPaused(activity: Activity) {
        BranchManager.getInstance().isDeepLinkOnActivityPaused()

        // Log 큐에 저장된 로그를 전송한다.
        AnalyticsLogQueue.sendAll(activity, null)
    }

    override fun onActivityStopped(activity: Activity) {
        AnalyticsTracker.activityOnStop(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ImpressionLogRegistry.onDestroy(activity)
    }
}
