package com.renrito

import app.cart.ui.CartViewRegistry
import app.resources3.WebEnvironment
import app.util3.AppConfig
import app.web.command.DeepLinkUrlHandler
import app.web.command.DomainCheckWebHandler
import app.web.command.WebEventDispatcher
import app.web.command.WonderPageListener
import com.renrito.wmpwebmanager.webview.javainterface.GlobalWebInterface
import com.renrito.wmpwebmanager.webview.javainterface.LogJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.ProductJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.PurchaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.ReviewJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.SearchJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.WebAppInterface
import com.renrito.wmpwebmanager.webview.javainterface.WebViewJavaInterface

/**
 * The app's settings for the common web screens, handed out by RenritoApplication.getWebEnvironment:
 * the title bar's cart icon follows CartManager, every page gets the app's script interfaces (with the shop pages'
 * `andwebview`, which ScriptInjector looks up in a page's interface set), and a page's links go
 * through the blocked-domain check, the page commands (WebEventDispatcher) and the app's deep links (the app's own schemes are not handed to other apps).
 */
object WebEnvironmentHolder {
    val webEnvironment: WebEnvironment by lazy {
        WebEnvironment(
            cartIconInfo = CartViewRegistry,
            interfaceList = { webView, fragment ->
                setOf(
                    WebAppInterface(webView, fragment),
                    GlobalWebInterface(webView, fragment),
                    ProductJavaInterface(webView, fragment),
                    SearchJavaInterface(webView),
                    ReviewJavaInterface(webView),
                    PurchaseJavaInterface(webView),
                    LogJavaInterface(webView),
                    WebViewJavaInterface(webView)
                )
            },
            urlLoadListInterface = { webView, fragment ->
                setOf(DomainCheckWebHandler(webView), WonderPageListener(webView, fragment), WebEventDispatcher(webView, fragment), DeepLinkUrlHandler())
            },
            excludeAppCustomScheme = { listOf("renrito", "renrito-link", AppConfig.SCHEME_NAME_WMP) }
        )
    }
}
