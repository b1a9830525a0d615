/*
 * Base share callback whose two overloads by default do nothing.
 */
package cloud.ixmerio.sdk

import android.content.Intent

import androidx.annotation.Keep

@Keep
abstract class OnShareListener {
    open fun onShare(url: String) {}
    open fun onShare(intent: Intent) {}
}
