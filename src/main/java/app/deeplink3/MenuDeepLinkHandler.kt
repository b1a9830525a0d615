/*
 * Handles menu-type links. Value 1000 moves to the main screen with the option's redirect URL, and
 * 1010 clears back to main. Any other value, null included, goes to a new MyPageDeepLinkHandler,
 * which matches it against NpLinkType keys. NPLink input does nothing.
 */
package app.deeplink3

import android.content.Context
import app.login.AppSession
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkMenuType
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkKind
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList

@AppLinkTypeList([AppLinkKind.MenuType])
abstract class MenuDeepLinkHandler : DeepLinkHandler() {

    /**
     * Abstract hooks that a concrete subclass implements for home, category, cart and search
     * navigation; the home hook also takes an isClear flag.
     */
    abstract class MenuCallback {
        abstract fun onHome(context: Context, isClear: Boolean)
        abstract fun onCategory(context: Context)
        abstract fun onCart(context: Context)
        abstract fun onSearch(context: Context, link: Link)
    }

    abstract class MyPageCallback {
        abstract fun onMyPage(context: Context, npLink: NPLink)
    }

    abstract val detailMenuAppLink : AppLinkMenuType?

    override fun start(context: Context, link: Link) {
        when(link.value) {
            "1000" -> AppSession.getInstance().webCommandCallback.moveToMain(context, link.option?.redirectUrl)
            "1010" -> AppSession.getInstance().webCommandCallback.onClearToMain(context)
            else -> {
                MyPageDeepLinkHandler().start(context, link)
            }
        }
    }

    override fun start(context: Context, npLink: NPLink) {

    }

}
