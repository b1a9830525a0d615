/*
 * Gathers default helpers that widget code implements to build intents for three widget kinds:
 * explicit broadcasts back to each provider, configure and click pending intents chosen by widget
 * type 1 to 3, and deep-link URIs carrying a Gson-serialized Link. Menu links flow from
 * getMenuDeepLink through getMenuDeepLinkUrl into getDeepLinkPendingIntent, which attaches
 * analytics extras through getAddedGAInfo. Every pending intent built here uses the widget id as
 * its request code. The only state read comes from preferences, intent extras or the power
 * service.
 */
package app.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import app.analytics.GaEventInfo
import app.util5.ifNotNull
import org.jetbrains.anko.internals.AnkoInternals
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renrito.Intent_Reciver
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.category.Param
import com.renrito.network.parse.ParseNPLink
import com.renrito.widget.bestdealtype.BestDealTypeWidgetConfigure
import com.renrito.widget.bestdealtype.BestDealTypeWidgetProvider
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeConfigure
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeWidgetProvider
import com.renrito.widget.ordertype.OrderCountTypeConfigure
import com.renrito.widget.ordertype.OrderCountTypeWidgetProvider
import preference.PreferenceHelper
interface WidgetActions {
    fun isExistNetworkError(context: Context): Boolean {
        // 저장된 네트워크 상태 값이 1 이면 오류 상태
        return PreferenceHelper(context).getInt(
            "PREF_KEY_WIDGET_BEST_DEAL_NET_STATE",
            0
        ) == 1
    }

    fun broadcastUpdateBestDealWidget(context: Context, intentAction: String, appWidgetId: Int) {

        // Builds an explicit intent aimed only at this provider class, with the widget id in the
        // "appWidgetId" extra and the caller's action set next.
        val intent = AnkoInternals.createIntent(context, BestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId))

        intent.action = intentAction
        context.sendBroadcast(intent)
    }

    fun broadcastUpdateOrderCountAndBestDealWidget(context: Context, intentAction: String, appWidgetId: Int) {
        val intent = AnkoInternals.createIntent(context, OrderCountAndBestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId))
        intent.action = intentAction
        context.sendBroadcast(intent)
    }

    fun broadcastUpdateOrderCountWidget(context: Context, intentAction: String, appWidgetId: Int) {
        val intent = AnkoInternals.createIntent(context, OrderCountTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId))
        intent.action = intentAction
        context.sendBroadcast(intent)
    }

    fun getAddedGAInfo(intent: Intent, gaEventInfo: GaEventInfo? = null): Intent {
        // Mutates and returns the same intent. With a null gaEventInfo nothing is added; otherwise
        // the widget flag, category, action and label are added, and dimensions only when
        // dimensionMap is non-null.
        gaEventInfo?.let {
            intent.apply {
                this.putExtra("WIDGET_INTENT_KEY_IS_FROM_WIDGET", true)
                this.putExtra("WIDGET_INTENT_KEY_CATEGORY", it.catagory)
                this.putExtra("WIDGET_INTENT_KEY_ACTION", it.action)
                this.putExtra("WIDGET_INTENT_KEY_LABEL", it.label)
                it.dimensionMap?.let { dimensionMap -> putExtra("WIDGET_INTENT_KEY_DIMENSIONS", dimensionMap) }
            }
        }
        return intent
    }

    fun getAppWidgetIdFromIntent(intent: Intent?): Int? {
        // appWidgetId starts null and is set only inside the nested blocks. A stored 0, which is
        // also getInt's default when the key is absent, becomes null, while an id of 17 returns
        // 17.
        var appWidgetId: Int? = null
        ifNotNull(intent) { mIntent ->
            ifNotNull(mIntent.extras) {
                val result = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                appWidgetId = if (result == 0) null else result
            }
        }
        return appWidgetId
    }


    fun isScreenWake(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Returns true while the device is in an interactive state, typically with the screen on.
        return powerManager.isInteractive()
    }

    fun getConfigurePendingIntent(context: Context, widgetType: Int, appWidgetId: Int): PendingIntent {
        // Any widgetType outside 1..3 throws IllegalArgumentException before an intent is built,
        // so the else branch below only serves type 3.
        require(widgetType in 1..3) { "지정되지 않은 Widget Type 입니다. widgetType = $widgetType" }
        val configIntent: Intent = when (widgetType) {
            // Every configure intent carries the widget id and IS_FROM_CLICKING_CONFIGURE_BTN set
            // to true.
            1 -> AnkoInternals.createIntent(context, BestDealTypeWidgetConfigure::class.java, arrayOf("appWidgetId" to appWidgetId, "IS_FROM_CLICKING_CONFIGURE_BTN" to true))
            2 -> AnkoInternals.createIntent(context, OrderCountTypeConfigure::class.java, arrayOf("appWidgetId" to appWidgetId, "IS_FROM_CLICKING_CONFIGURE_BTN" to true))
            else ->
                AnkoInternals.createIntent(context, OrderCountAndBestDealTypeConfigure::class.java, arrayOf("appWidgetId" to appWidgetId, "IS_FROM_CLICKING_CONFIGURE_BTN" to true))
        }

        // From API level S, a pending intent must state its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT on older versions.
        val pendingActivityFlag =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_IMMUTABLE
            };

        // The widget id doubles as the request code, so each widget instance gets its own pending
        // intent instead of sharing one whose extras differ.
        val configPendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            configIntent,
            pendingActivityFlag
        )
        return configPendingIntent
    }


    fun getMenuDeepLinkUrl(menuType: String, query: String? = null, addUtmCampaign: Boolean = false): Uri {
        // If building or serializing the requested link throws, the catch yields null and the
        // elvis falls back to the link for menu "1000". For example, a failure for "4030" still
        // produces a usable URI.
        val linkJsonStr = try {
            val menuLink = getMenuDeepLink(menuType, query, addUtmCampaign)
            Gson().toJson(menuLink)
        } catch (throwable: Throwable) {
            null
        } ?: Gson().toJson(getMenuDeepLink("1000"))

        // The link JSON is carried as the renrito_json_action query value.
        return Uri.parse("renrito://doEvent?renrito_json_action=" + Uri.encode(linkJsonStr))
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun getDeepLinkPendingIntent(context: Context, deepLinkUri: Uri, appWidgetId: Int, gaEventInfo: GaEventInfo?): PendingIntent {
        // The deep-link URI rides as intent data on an explicit intent to Intent_Reciver, while
        // the widget id goes into the extras.
        val intent = AnkoInternals.createIntent(context, Intent_Reciver::class.java, arrayOf("appWidgetId" to appWidgetId))
        intent.data = deepLinkUri
        val pendingActivityFlag = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The request code is the widget id, and analytics extras are added only when gaEventInfo
        // is non-null.
        return PendingIntent.getActivity(context, appWidgetId, getAddedGAInfo(intent, gaEventInfo), pendingActivityFlag)
    }

    fun getDealDetailDeepLink(dealLink: NPLink): Uri {
        // Converts the NPLink to a Link so the same JSON shape as menu links is placed into the
        // renrito_json_action query value.
        val converted = ParseNPLink.convertToLink(dealLink)
        val jsonConverted = Gson().toJson(converted)

        return Uri.parse("renrito://doEvent?renrito_json_action=" + Uri.encode(jsonConverted))
    }


    /**
     * @param menuType 메뉴 번호 값 ( "1000" 등의 숫자값으로 된 String)
     * @param query optional 값, "4030" 메뉴일 때 schType 으로 사용한다
     * @return deepLink 를 생성하여 Link를 반환한다.
     */
    fun getMenuDeepLink(menuType: String, query: String? = null, addUtmCampaign: Boolean = false): Link {
        // Always sets type 7, value menuType and mode 4. param.query is set only for "4030" with a
        // non-empty query: ("4030", "x") gives {"schType":"x"}, while ("4030", null) or ("1000",
        // "x") leave it unset.
        return Link().apply {
            type = 7
            value = menuType
            mode = 4
            param = Param().apply {
                if (menuType == "4030" && !query.isNullOrEmpty()) {
                    //if 가 query 쓰기 조건...
                    val navQueryParam: JsonObject = JsonObject()
                    navQueryParam.addProperty("schType", query)
                    this.query = navQueryParam
                } // 이외 모두 query 미사용.
            }
        }
    }

    fun getOnClickBroadCastPendingIntent(context: Context, action: String, widgetType: Int, appWidgetId: Int): PendingIntent {
        // Uses the same type check and mapping as the configure intent, but targets the matching
        // provider and carries the caller's action.
        require(widgetType in 1..3) { "지정되지 않은 Widget Type 입니다. widgetType = $widgetType" }
        val onClickBroadCastIntent = when (widgetType) {
            1 -> AnkoInternals.createIntent(context, BestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId)).apply {
                this.action = action
            }
            2 -> AnkoInternals.createIntent(context, OrderCountTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId)).apply { this.action = action }
            else ->
                AnkoInternals.createIntent(context, OrderCountAndBestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId)).apply { this.action = action }
        }

        val pendingActivityFlag =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_IMMUTABLE
            }

        // This is a broadcast pending intent keyed by widget id. Different actions for the same
        // widget still produce distinct pending intents, because the action takes part in intent
        // matching.
        val configPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, onClickBroadCastIntent, pendingActivityFlag)
        return configPendingIntent
    }
}
