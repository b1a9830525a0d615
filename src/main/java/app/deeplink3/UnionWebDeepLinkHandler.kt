/*
 * Opens union web links in the app's web screen through UnionWebLauncher.startDeepLinkUnionWeb,
 * passing an optional fragment and the fixed value 200. Link input passes its value and option
 * through as they are. NPLink input first copies six option fields into a new Option, so no other
 * option data is carried over.
 */
package app.deeplink3

import android.content.Context
import androidx.fragment.app.Fragment
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.category.Option
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkKind
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTarget
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTargetList
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher

@AppLinkTypeList([AppLinkKind.UnionWeb])
@DeepLinkTargetList(DeepLinkTarget.RENRITO_WEBVIEW)
class UnionWebDeepLinkHandler : DeepLinkFragmentHandler() {

    override fun start(context: Context, fragment: Fragment?, link: Link) {
        UnionWebLauncher.startDeepLinkUnionWeb(context, fragment, link.value, link.option, 200)
    }

    override fun start(context: Context, fragment: Fragment?, npLink: NPLink) {
        val value = npLink.value
        // A null NPLink option leaves every copied field null.
        val option = Option().apply {
            titleInfo = npLink.option?.titleInfo
            navigationInfo = npLink.option?.navigationInfo
            swipeRefreshInfo = npLink.option?.swipeRefreshInfo
            webUrl = npLink.option?.webUrl
            webType = npLink.option?.webType
            packageName = npLink.option?.packageName
        }
        UnionWebLauncher.startDeepLinkUnionWeb(context, fragment, value, option, 200)
    }


}
