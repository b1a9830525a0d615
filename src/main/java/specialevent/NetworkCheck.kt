package specialevent

import android.content.Context
import com.renrito.manager.PrefsStore
import com.renrito.network.ApiWizard
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Whether the init answer's special event banner is to be shown: it is present and the user did
 * not close it for today.
 */
object NetworkCheck {
    @JvmStatic
    fun checkShowSpecialEventBanner(context: Context?): Boolean {
        val banner = ApiWizard.getInstance().appInitInfo.appConfiguration.specialEventBanner ?: return false
        if (context == null || banner.popupNo < 0) return false
        return PrefsStore.getPref_specialEventBannerId(context) != banner.popupNo.toString()
                || PrefsStore.getPref_specialEventBannerDate(context) != today()
    }

    /** Hides the banner for the rest of the day. */
    @JvmStatic
    fun hideToday(context: Context, popupNo: Int) {
        PrefsStore.setPref_specialEventBannerId(context, popupNo.toString())
        PrefsStore.setPref_specialEventBannerDate(context, today())
    }

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date())
}
