package app.resources3

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cart.CartViewRegistrar
import web.contract.JavaInterfaceProvider
import web.contract.UrlLoadingHandler
import java.io.File

/**
 * App-specific settings of the common web screens (WebActivityViewModel); a null entry leaves the
 * default behaviour.
 */
class WebEnvironment(
    val webRefreshActionList: List<String>? = null,
    val cartIconInfo: CartViewRegistrar? = null,
    val webAgentName: ((WebView) -> String?)? = null,
    val progressLayoutId: Int? = null,
    val saveFilePath: ((Activity) -> File?)? = null,
    val errorDialog: ((FragmentActivity, WebView?) -> Unit)? = null,
    val interfaceList: ((WebView, Fragment) -> Set<JavaInterfaceProvider>)? = null,
    val urlLoadListInterface: ((WebView, Fragment) -> Set<UrlLoadingHandler>)? = null,
    val webNavigationSetup: ((Fragment) -> Unit)? = null,
    val onReceivedHttpError: ((Fragment, WebView?, WebResourceRequest?, WebResourceResponse?) -> Unit)? = null,
    val excludeAppCustomScheme: (() -> List<String>?)? = null
)
