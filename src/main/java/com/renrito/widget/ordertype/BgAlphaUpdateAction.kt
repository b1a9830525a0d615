/*
 * Takes an alpha value, applies it to the provider's remote views as background alpha, then
 * updates the widget with those same views.
 */
package com.renrito.widget.ordertype

import android.content.Context

/**
 * BG Alpha 업데이트 동작 생성기
 */
internal class BgAlphaUpdateAction(
    private val provider: OrderCountTypeWidgetProvider, private val context: Context
) : (Int) -> Unit {

    override fun invoke(alpha: Int) {
        provider.remoteViews.also {
            provider.setBgAlpha(context, it, alpha)
            provider.updateAppWidgetRemoteViews(context, it, alpha)
        }
    }
}
