/*
 * Function object that, given a widget id, applies the background alpha to the provider's remote
 * views, then pushes those views to that widget.
 */
package com.renrito.widget.bestdealtype

import android.content.Context

internal class BgAlphaUpdater(private val widgetProvider: BestDealTypeWidgetProvider, private val applicationContext: Context): (Int) -> Unit{
    override fun invoke(appWidgetId: Int) {
        widgetProvider.remoteViews.run {
            widgetProvider.setBgAlpha(applicationContext, this, appWidgetId)
            widgetProvider.updateAppWidgetRemoteViews(applicationContext, this, appWidgetId)
        }
    }
}
