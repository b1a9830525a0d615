/*
 * Optional hooks for activity results and destruction, with no-op or false defaults.
 */
package web.contract

import android.app.Activity
import android.content.Intent

interface ActivityEventListener {
    fun startActivityForResult(intent: Intent, requestCode: Int) = Unit
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
    fun onActivityDestroyed(activity: Activity?) = Unit
}
