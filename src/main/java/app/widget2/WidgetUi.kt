/*
 * Sets which views of a home-screen widget's RemoteViews are shown, based on login, network-error
 * and best-deal state, and can then push the views to the widget. The single default method calls
 * initNetFailLayout, isExistNetworkError and updateAppWidgetRemoteViews, which WidgetUi inherits
 * from its supertypes. Every boolean visibility goes through getIsVisibilityValue.
 */
package app.widget2

import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.util5.elze
import app.util5.ifNotNull
import app.util5.then
import app.widget.WidgetPrefs
import app.widget.bestdeal.BestDealTypeWidgetUi
import app.widget3.OrderCountWidget
import app.widget3.WidgetIntentProvider

interface WidgetUi : OrderCountWidget, BestDealTypeWidgetUi, WidgetIntentProvider, WidgetPrefs {

    override val layoutResId: Int
    override val providerComponentName: ComponentName

    fun setVisibleOrderCountAndBestDealProgress(
        context: Context,
        remoteViews: RemoteViews,
        index: Int,
        appWidgetId: Int,
        needLogin: Boolean,
        bestDealVisible: Boolean? = null,
        orderCountVisible: Boolean? = null,
        hasBestDeal: Boolean,
        autoUpdate: Boolean = false,
    ) {
        needLogin.then {
            remoteViews.setViewVisibility(2131363070, getIsVisibilityValue(!needLogin))
            remoteViews.setViewVisibility(2131363145, getIsVisibilityValue(!needLogin))
            initNetFailLayout(context, remoteViews, index, appWidgetId, !needLogin)
        }.elze {
            orderCountVisible.ifNotNull {
                remoteViews.setViewVisibility(2131363070, getIsVisibilityValue(it))
            }
            bestDealVisible.ifNotNull {
                // The view shows only when both flags hold; for example, bestDealVisible = true
                // with hasBestDeal = false gives GONE.
                remoteViews.setViewVisibility(2131363145, getIsVisibilityValue(it && hasBestDeal))
            }
            initNetFailLayout(
                context,
                remoteViews,
                index,
                appWidgetId,
                orderCountVisible == false && bestDealVisible == false,
            )
        }
        isExistNetworkError(context).then {
            remoteViews.setViewVisibility(2131363106, getIsVisibilityValue(needLogin))
            remoteViews.setViewVisibility(2131363146, View.GONE)
            remoteViews.setViewVisibility(2131363069, View.GONE)
            // INVISIBLE keeps the view's layout space, unlike the GONE used for the views above.
            remoteViews.setViewVisibility(2131363817, View.INVISIBLE)
        }.elze {
            remoteViews.setViewVisibility(2131363106, View.GONE)
            remoteViews.setViewVisibility(2131363146, getIsVisibilityValue(needLogin && hasBestDeal))
            remoteViews.setViewVisibility(2131363069, getIsVisibilityValue(needLogin))
            remoteViews.setViewVisibility(2131363817, View.VISIBLE)
        }
        // autoUpdate defaults to false, so unless it is set, the caller must apply remoteViews to
        // the widget itself.
        autoUpdate.then {
            updateAppWidgetRemoteViews(context, remoteViews, appWidgetId)
        }
    }

    /**
     * Returns VISIBLE for true and GONE for false, never INVISIBLE.
     */
    private fun getIsVisibilityValue(isVisible: Boolean): Int = if (isVisible) View.VISIBLE else View.GONE
}
