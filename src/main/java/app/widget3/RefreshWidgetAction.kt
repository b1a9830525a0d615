/*
 * Makes the refresh area of one widget's RemoteViews send the refresh-UI broadcast, using a
 * PendingIntent that the owning OrderWidgetProvider builds for the given widget id and request
 * code; calling the object as a function applies this.
 */
package app.widget3

import android.content.Context
import android.widget.RemoteViews
import com.renrito.R

internal class RefreshWidgetAction(
    private val views: RemoteViews,
    private val parentHandler: OrderWidgetProvider,
    private val context: Context,
    private val widgetId: Int,
    private val requestCode: Int,
) : () -> Unit {
    override fun invoke() {
        setRefreshClickIntent()
    }

    fun setRefreshClickIntent() {
        val onClickPendingIntent = parentHandler.getOnClickBroadCastPendingIntent(
            context,
            "com.renrito.widget.EVENT_REFRESH_UI",
            widgetId,
            requestCode,
        )
        views.setOnClickPendingIntent(R.id.refresh_widget_layout, onClickPendingIntent)
    }
}
