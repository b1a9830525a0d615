/*
 * Builds deep-link PendingIntents that take the widget to the order lookup menu, one for the
 * order-count page and one for login, both through getDeepLinkPendingIntent from WidgetActions. An
 * analytics event is attached only when orderType is 2 or 3, which picks the 4X2 or 4X3 action
 * name; any other value sends no event.
 */
package app.widget3

import app.analytics.GaEventInfo
import android.app.PendingIntent
import android.content.Context
import app.text.TextUtils2
import app.widget.WidgetActions

interface WidgetIntentProvider : WidgetActions {
    fun getGoToOrderCountPagePendingIntent(context: Context, orderType: Int, requestCode: Int, orderSchType: String) : PendingIntent {
        val deepLinkUri = getMenuDeepLinkUrl("4030", orderSchType)
        val gaEventInfo = when(orderType) {
            2, 3 -> {
                val customAction = when(orderType) {
                    2 -> "주문배송조회_4X2_클릭"
                    3 -> "주문배송조회_4X3_클릭"
                    else -> ""
                }
                val customCategory = TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_")
                val customLabel = "주문배송조회"
                GaEventInfo(customCategory, customAction, customLabel)
            }
            else -> null
        }
        return getDeepLinkPendingIntent(context, deepLinkUri, requestCode, gaEventInfo)
    }

    fun getLoginPendingIntent(context: Context, orderType: Int, requestCode: Int) : PendingIntent {
        //메인 주문조회 URL
        val deepLinkUri = getMenuDeepLinkUrl("4030")
        val customAction = when(orderType) {
            2 -> "주문배송조회_4X2_클릭"
            3 -> "주문배송조회_4X3_클릭"
            else -> ""
        }
        // Here the empty action string, rather than orderType itself, decides whether an event is
        // sent, which gives the same 2-or-3 rule as above but with the login label.
        val gaEventInfo = if (customAction.isNotEmpty()) {
            val customCategory = TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_")
            val customLabel = "로그인"
            GaEventInfo(customCategory, customAction, customLabel)
        } else {
            null
        }
        return getDeepLinkPendingIntent(context, deepLinkUri, requestCode, gaEventInfo)
    }
}
