/*
 * Counts the activities that are currently started so the SDK can tell when the app leaves the
 * foreground and when offerwall screens come back. Each resume of one of the four offerwall
 * activity types, or of shared's tempActivity, runs an installed-package check. When the started
 * count falls back to zero, both repository caches are flagged dirty and an impression is sent.
 * The count is only right if this object is registered before the first activity starts.
 */
package offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import log.Logger

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is OfwListActivity || activity is OfwDetailActivity || activity is OfwDetailWebViewActivity || activity is OfwSupportActivity
            || activity == OfferwallSdk.shared?.tempActivity) {
            OfferwallSdk.checkInstallPackages()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity is OfwListActivity || activity == OfferwallSdk.shared?.tempActivity) {
        }
        startedCount -= 1
        // Moving between activities keeps the count above zero: A started gives 1, B starts and
        // gives 2, A stops and gives 1, so the caches are not flagged.
        if (startedCount == 0) {
            Logger.i("cache is dirty - background")
            OfferwallSdk.repository.cacheIsDirty = true
            OfferwallSdk.repository.placementCacheIsDirty = true
            OfferwallSdk.shared?.sendImpression()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
