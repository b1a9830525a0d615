/*
 * Handles a Branch session start. Only commands containing "doBranch" open the web link and record
 * the weblink visit type, the campaign data and the deep-link URI; other commands are ignored.
 */
package app.bridge

import analytics.branch.BranchSessionCallback
import android.app.Activity
import app.analytics.customlog.CustomLogManager
import app.util3.AppUtils2
import com.renrito.manager.UtmTracker

internal class BranchDeepLinkHandler : BranchSessionCallback {
	override fun branchInitSession(activity: Activity, branchDoCommand: String) {
		if (branchDoCommand.contains("doBranch")) {
			AppUtils2.getWebLinkEvent(activity, branchDoCommand, true, false)
			UtmTracker.setVisitType("weblink")
			UtmTracker.setCampaignData(branchDoCommand)
			CustomLogManager.deepLinkUri = branchDoCommand
		}
	}
}
