/*
 * A Runnable that asks ShortcutHelper to add a shortcut when it runs. It passes the activity's
 * application context, the given id, label, launch URI and icon URI, and also
 * AppResources.ws_appicon.
 */
package app.task3

import app.util2.ShortcutHelper
import resources.AppResources
import renrito.com.wondershoplib.WonderShopActivitiy

class AddShortcutTask(val activity: WonderShopActivitiy, val shortcutId: String, val label: String, val launchUri: String, val iconUri: String, val mode: Int): Runnable
{
    override fun run() {
        // Both branches make the same call, so mode does not change the result.
        when (mode)
        {
            MODE_FIRST -> ShortcutHelper.addShortcut(
                    activity.applicationContext,
                    shortcutId,
                    label,
                    launchUri,
                    iconUri,
                    AppResources.ws_appicon
            )
            else -> ShortcutHelper.addShortcut(
                    activity.applicationContext,
                    shortcutId,
                    label,
                    launchUri,
                    iconUri,
                    AppResources.ws_appicon
            )
        }
    }

    companion object {
        /**
         * This is the only named mode; any other value takes the else branch.
         */
        const val MODE_FIRST = 0
    }
}
