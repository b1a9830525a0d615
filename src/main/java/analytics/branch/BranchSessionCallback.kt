package analytics.branch

import android.app.Activity

/**
 * Implemented both by the holder and by the executor it forwards to.
 */
interface BranchSessionCallback {
    /**
     * branch init session callback
     *
     * @param branchDoCommand branch do command 값
     */
    fun branchInitSession(activity: Activity, branchDoCommand: String)
}
