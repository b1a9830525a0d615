/*
 * Blocks navigation in external-web screens when the URL matches a configured domain or URL block
 * list. It shows the block message and finishes the activity on confirm. The web type and block
 * list are read once at construction, so this instance never sees later changes to the init info.
 */
package app.web.command

import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog2.WmpAlertDialogFragment.AlertBuilder
import com.renrito.data.init.Affiliate
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher.WebType
import web.contract.UrlLoadingHandler

/**
 * 도메인 및 url을 체크하여 지정된 URL 및 도메인의 경우 차단.
 */
class DomainCheckWebHandler(webView: WebView) : UrlLoadingHandler() {

    companion object {
        const val INITIAL_CODE = 0
    }

    private var wonderWebBlock: Affiliate.WonderWeb.Block? = null

    private var webType: WebType? = null

    init {
        // webType stays null when the WebView's context is not a UnionWebFragmentActivity, and
        // then no URL is blocked.
        val activity: UnionWebFragmentActivity? = webView.context as? UnionWebFragmentActivity
        webType = activity?.getWebType()
        // Null when no wonder-web block config exists; the check below then yields false.
        wonderWebBlock = ApiWizard.getInstance().appInitInfo.affiliate.wonderWeb?.block
    }

    override fun shouldOverrideUrlLoading(
            activity: ComponentActivity,
            fragment: Fragment?,
            view: WebView?, uri: Uri
    ): Boolean {
        var isBlocked = false

        // Only the two external web types are checked. Example: domain "example.com" blocks host
        // m.example.com by suffix match, and a url entry blocks any URL that contains it.
        if (webType == WebType.WonderWebExternalWeb ||
            webType == WebType.WmpUnionExternalWeb) {
            // 외부웹 이동 시 실행.
            isBlocked = (wonderWebBlock?.let { block ->
                DomainUrlChecker.hasDomain(uri, block.domain)
                        || DomainUrlChecker.hasUrl(uri, block.url)
            } ?: false)

            if (isBlocked) {
                (activity as? FragmentActivity)?.let { activity ->
                    wonderWebBlock?.let { block ->
                        activity.run {
                            // Shown only when the activity is a FragmentActivity; confirming the
                            // dialog finishes that activity.
                            AlertBuilder()
                                    .setMessage(block.message, true)
                                    .setOnConfirmClickListener { _, _ ->
                                        activity.finish()
                                    }
                                    .create()
                                    .show(activity.supportFragmentManager, "DomainCheckUrlLoading")
                        }
                    }
                }
            }
        }

        // True whenever the URL matched, even if no dialog could be shown.
        return isBlocked
    }

}
