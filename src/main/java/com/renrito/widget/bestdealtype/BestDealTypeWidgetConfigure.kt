/*
 * Configuration screen for the best-deal widget that shows six background preview cases and
 * notifies the widget provider. onCreate fills each preview image, then runs loadIntentValues and
 * initViews. The two broadcast overrides each send an explicit intent to
 * BestDealTypeWidgetProvider with the widget id under the appWidgetId extra. They differ only in
 * action: one asks for a full UI refresh, the other for a background alpha update.
 */
package com.renrito.widget.bestdealtype

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.renrito.R
import org.jetbrains.anko.internals.AnkoInternals
import com.renrito.widget.common.WidgetAlphaBGConfigureBase

class BestDealTypeWidgetConfigure : WidgetAlphaBGConfigureBase() {

    /**
     * Paired by index with drawableIds: the preview in the n-th container gets the n-th drawable.
     * Both lists must keep the same length and order.
     */
    @LayoutRes
    private val layoutIds = listOf(
            R.id.configure_bg_layout_case1,
            R.id.configure_bg_layout_case2,
            R.id.configure_bg_layout_case3,
            R.id.configure_bg_layout_case4,
            R.id.configure_bg_layout_case5,
            R.id.configure_bg_layout_case6
    )
    @DrawableRes
    private val drawableIds = listOf(
            R.drawable.bg_best_deal_type_widget_case1_n,
            R.drawable.bg_best_deal_type_widget_case2_n,
            R.drawable.bg_best_deal_type_widget_case3_n,
            R.drawable.bg_best_deal_type_widget_case4_n,
            R.drawable.bg_best_deal_type_widget_case5_n,
            R.drawable.bg_best_deal_type_widget_case6_n
    )

    override fun broadcastUpdateWidget(appWidgetId: Int) {
        // createIntent targets the provider class directly, so the broadcast goes to that
        // receiver.
        val updateIntent = AnkoInternals.createIntent(this, BestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId)).apply {
            action = "com.renrito.widget.EVENT_REFRESH_UI"
        }
        sendBroadcast(updateIntent)
    }

    override fun broadcastUpdateWidgetBgAlpha(appWidgetId: Int) {
       val updateIntent = AnkoInternals.createIntent(this, BestDealTypeWidgetProvider::class.java, arrayOf("appWidgetId" to appWidgetId)).apply {
            action = "com.renrito.widget.EVENT_UPDATE_BG_ALPHA"
        }
        sendBroadcast(updateIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mw_configure_activity)
        // Each case container has its own img_preview, so the lookup is scoped to that container
        // and not the whole screen.
        layoutIds.forEachIndexed { index, layoutId ->
            findViewById<ViewGroup>(layoutId).findViewById<ImageView>(R.id.img_preview).setImageResource(drawableIds[index])
        }
        loadIntentValues()
        initViews()
    }
}
