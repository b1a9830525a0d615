package wmp

import android.webkit.WebView
import com.renrito.R
import error.logger.LogHelper
import renrito.com.wondershoplib.fragments.ShopWebFragment

/**
 * Adds the pay script interface, the class named by the string WmpPayInterfaceClassName, to the
 * fragment's web view. Returns its caller and the interface, or nulls when the class is not there.
 */
object WmpInterfaces {
    @JvmStatic
    fun addWmpInterface(fragment: ShopWebFragment): Pair<WmpInterface?, Any?> {
        return try {
            val webView = fragment.mWebview
            val type = Class.forName(webView.context.getString(R.string.WmpPayInterfaceClassName))
            val instance = type.getConstructor(WebView::class.java).newInstance(webView)
            webView.addJavascriptInterface(instance, type.getMethod("getJavaInterfaceName").invoke(instance) as String)
            val method = type.getMethod("onRequestPermissionsResult", Int::class.javaPrimitiveType, Array<String>::class.java, IntArray::class.java)
            Pair(WmpInterface(method), instance)
        } catch (e: Exception) {
            LogHelper.except(e)
            Pair(null, null)
        }
    }
}
