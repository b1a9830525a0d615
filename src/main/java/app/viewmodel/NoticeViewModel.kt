/*
 * Exposes the notification block of the app init info to the notice footer UI and handles clicks
 * on it. clickNoticeTerm routes each link bar by its linkType. getSubjectWidth sizes the
 * company-info subject column. showingCompanyInfo is Compose state that switchNoticeCompanyInfo
 * flips.
 */
package app.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.event2.EventNavigator
import app.util3.AppUtils
import app.util3.AppUtils2
import app.util4.DpPxConverter
import app.util4.StickerSlotHelper
import com.renrito.data.init.Notification
import com.renrito.data.init.NotificationLinkBar
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link

class NoticeViewModel : ViewModel() {
    /**
     * Read once when the view model is constructed, so later changes to the init info are not seen
     * here.
     */
    private val noticeData = ApiWizard.getInstance().getAppInitInfo().notification
    var showingCompanyInfo = mutableStateOf(false)

    fun getNoticeData(): Notification = noticeData
    fun useFooterBanner(): String? {
        return noticeData.footerBanner?.imageUrl
    }

    fun clickNoticeTerm(context: Context, notificationLinkBar: NotificationLinkBar) {
        // A null or empty url does nothing, whatever the link type.
        if (TextUtils.isEmpty(notificationLinkBar.url)) return
        // linkType 0 builds a Link and dispatches it through EventNavigator, and linkType 1 opens
        // the url through StickerSlotHelper.startWeb. Any other value is ignored.
        if (notificationLinkBar.linkType == 0) {
            val l = Link()
            l.mode = 0
            l.type = 9
            l.name = notificationLinkBar.name
            l.value = notificationLinkBar.url
            l.animation = 1
            EventNavigator.doEvent(context, l)
        } else if (1 == notificationLinkBar.linkType) {
            StickerSlotHelper.startWeb(context, notificationLinkBar.url)
        }
    }

    /**
     * Measures each subject with AppUtils2.getStringWidth at 11 and converts the widest through
     * DpPxConverter.getDp. A null or empty list yields getDp(0).
     */
    fun getSubjectWidth(): Int {
        var max = 0
        getNoticeData().companyInfoList?.let {
            it.forEach { issue ->
                val currentWidth = AppUtils2.getStringWidth(AppUtils.appContext, issue.subject, 11)
                if (currentWidth > max) {
                    max = currentWidth
                }
            }
        }
        return DpPxConverter.getDp(max)
    }

    fun switchNoticeCompanyInfo() {
        showingCompanyInfo.value = !showingCompanyInfo.value
    }
}
