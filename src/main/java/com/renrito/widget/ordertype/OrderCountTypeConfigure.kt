/*
 * Configures the order count widget through the shared alpha background base: onCreate inflates
 * its layout, then calls loadIntentValues and initViews. The overrides broadcast to the widget
 * provider with the widget id, asking for a full UI refresh or only a background alpha update.
 */
package com.renrito.widget.ordertype

import android.os.Bundle
import org.jetbrains.anko.internals.AnkoInternals
import com.renrito.widget.common.WidgetAlphaBGConfigureBase

/**
 * 주문수 위젯 설정 Activity
 * alpha 값 변경
 */
class OrderCountTypeConfigure : WidgetAlphaBGConfigureBase() {

    /**
     * Sends an explicit intent to OrderCountTypeWidgetProvider carrying the id as the appWidgetId
     * extra.
     */
    override fun broadcastUpdateWidget(widgetId: Int) {
        sendBroadcast(
            AnkoInternals.createIntent(this, OrderCountTypeWidgetProvider::class.java, arrayOf("appWidgetId" to widgetId)).apply {
                action = "com.renrito.widget.EVENT_REFRESH_UI"
            }
        )
    }

    override fun broadcastUpdateWidgetBgAlpha(widgetId: Int) {
        sendBroadcast(
            AnkoInternals.createIntent(this, OrderCountTypeWidgetProvider::class.java, arrayOf("appWidgetId" to widgetId)).apply {
                action = "com.renrito.widget.EVENT_UPDATE_BG_ALPHA"
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.widget_order_count_type_configure)

        loadIntentValues()
        initViews()
    }
}
