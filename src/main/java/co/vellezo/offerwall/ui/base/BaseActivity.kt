/*
 * Base activity that applies the no-action-bar theme, saves the SDK app id and uid into instance
 * state, and restores them on recreation, initializing the SDK first if it is not yet initialized.
 * It also handles up navigation as back and toggles dark status bar icons using one path for newer
 * Android versions and another for older ones. The companion object hands out view ids, either
 * from the platform or from a shared atomic counter.
 */
package co.vellezo.offerwall.ui.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import compat.WindowInsetsHelper
import java.util.concurrent.atomic.AtomicInteger
import log.Logger
import offerwall.OfferwallSdk
import offerwall.R

open class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared counter for generateViewIdSdk17Under; it starts at 1, so the first id handed out
         * is 1.
         */
        val sNextGeneratedId = AtomicInteger(1)
        fun generateViewId(): Int = View.generateViewId()

        /**
         * Returns the current counter value and advances it with compare-and-set, so concurrent
         * callers get distinct ids; a failed CAS means another thread moved the counter, and the
         * loop retries. Example: a counter of 0x00FFFFFF returns 0x00FFFFFF and stores 1.
         */
        fun generateViewIdSdk17Under(): Int {
            // Gives up after a fixed number of attempts and returns a constant id.
            for (attempt in 0..10) {
                val result = sNextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }
            return 432432532
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in effect when the window and views are
        // created.
        setTheme(R.style.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        // Only a bundle written by onSaveInstanceState carries APP_ID, so a fresh launch skips the
        // restore.
        if (savedInstanceState?.containsKey("APP_ID") == true) {
            val appId = savedInstanceState.getString("APP_ID")
            try {
                // Any exception during restore is printed and swallowed, so activity creation
                // continues without the SDK state.
                if (!OfferwallSdk.isInitialized)
                    OfferwallSdk.initialize(applicationContext, appId)

                savedInstanceState.getString("UID", null)?.let {
                    OfferwallSdk.params.uid = it
                    Logger.i("load uid from state : ${OfferwallSdk.params.uid}")
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are written even when null; on restore a null UID leaves params.uid
        // untouched.
        outState.putString("APP_ID", OfferwallSdk.params.appId)
        outState.putString("UID", OfferwallSdk.params.uid)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true marks the up navigation as handled after the back handling runs.
        onBackPressed()
        return true
    }

    fun setSystemUiLightStatusBar(isLight: Boolean) {
        window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val appearance =
                    if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0

                window.insetsController?.let {
                    WindowInsetsHelper.setAppearance(it, appearance)
                }
            } else {
                // Older versions flip only the LIGHT_STATUS_BAR bit and keep every other
                // systemUiVisibility flag as it was.
                val newUiOptions = if (isLight) {
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                }

                window.decorView.systemUiVisibility = newUiOptions
            }
        }
    }
}
