/*
 * Relays each session-init call from this shared object to whichever executor is currently
 * assigned.
 */
package analytics.branch

import android.app.Activity

object BranchAnalyticsHolder: BranchSessionCallback {

    /**
     * Calls that arrive while this is null are dropped, not queued.
     */
    var analyticsExecutor:BranchSessionCallback? = null

    override fun branchInitSession(activity: Activity, branchDoCommand: String) {
        analyticsExecutor?.branchInitSession(activity, branchDoCommand)
    }
}
