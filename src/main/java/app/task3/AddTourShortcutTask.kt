/*
 * A Runnable that asks ShortcutHelper to add the tour shortcut for the activity's application
 * context when it runs. Every mode value leads to that same call.
 */
package app.task3

import app.util2.ShortcutHelper
import renrito.com.wondershoplib.WonderShopActivitiy

class AddTourShortcutTask(val activity: WonderShopActivitiy, val mode: Int): Runnable
{
    override fun run() {
        when (mode)
        {
            MODE_FIRST -> ShortcutHelper.addTourShortcut(activity.applicationContext)
            else -> ShortcutHelper.addTourShortcut(activity.applicationContext)
        }
    }

    companion object {
        const val MODE_FIRST = 0
    }
}
