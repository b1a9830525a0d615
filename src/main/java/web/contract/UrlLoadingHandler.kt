/*
 * Base for URL-interception handlers. Subclasses implement the Uri overload, and instances compare
 * equal by class name, so collections treat any two handlers of one class as duplicates.
 */
package web.contract

import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

abstract class UrlLoadingHandler {

    companion object {
        val TAG: String = "javaClass"
    }

    abstract fun shouldOverrideUrlLoading(
        activity: ComponentActivity,
        fragment: Fragment?,
        view: WebView?,
        url: Uri
    ): Boolean

    /**
     * The String overload is not abstract and always returns false.
     */
    fun shouldOverrideUrlLoading(
        activity: ComponentActivity,
        fragment: Fragment?,
        view: WebView?,
        url: String?
    ) = false

    override fun equals(other: Any?): Boolean {
        // Equal when both have the same class name. For a null argument, the elvis falls back to
        // super.equals(null), which gives false.
        return other?.javaClass?.name?.equals(javaClass.name) ?: super.equals(other)
    }

    /**
     * Hashes the class name, which matches equals.
     */
    override fun hashCode(): Int = javaClass.name.hashCode()
}
