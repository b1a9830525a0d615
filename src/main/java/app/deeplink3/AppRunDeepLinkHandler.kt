/*
 * Launches another app for RunApp links by passing the link's value to AppUtils.startApp; a null
 * value starts nothing, and NPLink input is accepted but does nothing.
 */
package app.deeplink3

import android.content.Context
import app.ad.id.AppUtils
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkKind
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList

@AppLinkTypeList([AppLinkKind.RunApp])
class AppRunDeepLinkHandler : DeepLinkHandler() {
    override fun start(context: Context, npLink: NPLink) {
    }

    override fun start(context: Context, link: Link) {
        link.value?.also {
            AppUtils.startApp(context, it);
        }
    }

}
