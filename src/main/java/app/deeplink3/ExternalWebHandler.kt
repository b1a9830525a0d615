/*
 * Opens ExCallWeb link values in an outside app through an ACTION_VIEW intent; NPLink input is not
 * supported.
 */
package app.deeplink3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkKind
import com.renrito.wmpwebmanager.deeplink.app.applink.type.AppLinkTypeList

@AppLinkTypeList([AppLinkKind.ExCallWeb])
class ExternalWebHandler : DeepLinkHandler() {
    override fun start(context: Context, npLink: NPLink) {
        // 지원하지 않음
    }

    override fun start(context: Context, link: Link) {
        link.value?.also { url ->
            val isValidUrl = URLUtil.isValidUrl(url)
            // Values that URLUtil does not accept as URLs are dropped, and a failed startActivity,
            // such as when no app can open the URL, is swallowed.
            if (isValidUrl) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // 열수 있는 앱 없음
                }
            }
        }
    }


}
