/*
 * Copies each theme from the response onto the theme banner in the tab's paged data at the same
 * position, then runs the callback so the caller can redraw.
 */
package app.home.listener

import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickThemeData
import com.renrito.network.api.data.wpick.WmpPickTabInfo

class ThemeBannerResponse(
    private val info: WmpPickTabInfo,
    private val callback: () -> Unit
) : ApiWizard.IApiResponse {
    override fun onSuccess(apiSender: ApiSender) {
        // Any exception thrown here is swallowed, and the callback is then skipped; non-theme
        // responses and errors are ignored as well.
        runCatching {
            apiSender.dataInfo.data.let {
                if (it is WPickThemeData) {
                    for (theme in it.data) {
                        for (data in info.pagedData) {
                            if (data is WPickThemeBanner && data.position == theme.position) {
                                data.themeData = theme
                                // Only the first banner at a given position receives the theme.
                                break
                            }
                        }
                    }
                    callback.invoke()
                }
            }
        }
    }

    override fun onError(apiSender: ApiSender) {}
}
