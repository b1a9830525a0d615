/*
 * Handles API errors published by FavoriteStoreModifyDialogFragment with an error popup. Its close
 * button finishes the activity, and its retry button runs the error's retry callback through
 * FavoriteDialogClickListener with id 1.
 */
package app.category.favorite

import android.app.Activity
import api.call.ApiErrorDispatcher
import api.call.ApiErrorDispatcher.ErrorInfo
import log.Logger
import app.ad.id.AppUtils
import io.reactivex.rxjava3.functions.Consumer

class FavoriteModifyErrorHandler(private val fragment: FavoriteStoreModifyDialogFragment) :
    Consumer<ErrorInfo> {
    override fun accept(errorInfo: ErrorInfo) {
        // Errors from any other publisher, or with no publisher, are ignored.
        if (errorInfo.publisher == null || errorInfo.publisher != "FavoriteStoreModifyDialogFragment") return

        val activity: Activity? = fragment.activity
        // Skipped when the fragment has no activity or the activity is destroyed, since the popup
        // and the close action need a live activity.
        if (activity != null && !activity.isDestroyed) {
            var errorMessage = ApiErrorDispatcher.getErrorMessage(activity, errorInfo)
            if (errorMessage.isNullOrEmpty()) {
                errorMessage = ApiErrorDispatcher.getErrorMessage(activity, errorInfo)
            }
            Logger.d("FavoriteStoreModifyDialogFragment", ">> error[" + errorInfo + "]")
            AppUtils.createErrorPopup(fragment.context, errorMessage)
                .setNegativeButton(
                    R.string.close
                ) {
                    activity.finish()
                }
                .setPositiveButton(
                    R.string.str_api_retry,
                    FavoriteDialogClickListener(errorInfo, 1)
                )
                .show()
        }
    }
}
