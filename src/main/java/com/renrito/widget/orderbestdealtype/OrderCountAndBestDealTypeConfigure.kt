/*
 * Configures the order count and best deal widget through the shared alpha background base.
 * onCreate inflates the layout, puts a preview drawable into each of three items, then calls the
 * base's loadIntentValues and initViews. The overrides broadcast to the widget provider with the
 * widget id, asking for a full UI refresh or just a background alpha update.
 */
package com.renrito.widget.orderbestdealtype

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import org.jetbrains.anko.internals.AnkoInternals
import com.renrito.widget.common.WidgetAlphaBGConfigureBase

/**
 * 주문 수 및 베스트 타입 이미지 위젯 설정 Activity
 * alpha 값 변경
 */
class OrderCountAndBestDealTypeConfigure : WidgetAlphaBGConfigureBase() {

    /**
     * Paired by index with drawableResIds in onCreate, so both lists need equal length and
     * matching order.
     */
    @LayoutRes
    private val layoutResIds = listOf(
        R.id.widget_order_count_and_best_deal_type_alpha_bg_item_1,
        R.id.widget_order_count_and_best_deal_type_alpha_bg_item_2,
        R.id.widget_order_count_and_best_deal_type_alpha_bg_item_3
    )

    @DrawableRes
    private val drawableResIds = listOf(
        R.drawable.wiget_order_count_and_best_deal_type_previews_1x1,
        R.drawable.wiget_order_count_and_best_deal_type_previews_2x2,
        R.drawable.widget_second_alpha_bg_order_count_and_best_deal_type_previews_2x4
    )

    override fun broadcastUpdateWidget(widgetId: Int) {
        sendBroadcast(
            AnkoInternals.createIntent(this, OrderCountAndBestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to widgetId)).apply {
                action = "com.renrito.widget.EVENT_REFRESH_UI"
            }
        )
    }

    override fun broadcastUpdateWidgetBgAlpha(widgetId: Int) {
        sendBroadcast(
            AnkoInternals.createIntent(this, OrderCountAndBestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to widgetId)).apply {
                action = "com.renrito.widget.EVENT_UPDATE_BG_ALPHA"
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.widget_order_count_and_best_deal_type_configure)

        // Runs after setContentView so the item lookups find views; each item's ivPreview gets the
        // drawable at the same index.
        layoutResIds.forEachIndexed { index, layoutResId ->
            findViewById<View>(layoutResId).findViewById<ImageView>(R.id.ivPreview)
                .setImageResource(drawableResIds[index])
        }

        loadIntentValues()
        initViews()
    }
}
