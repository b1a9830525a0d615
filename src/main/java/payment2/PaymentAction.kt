/*
 * Tracks the outcome of an order flow from web page URLs and, after a successful order, offers the
 * Play in-app review. onOrderStateCheck sets orderStatus from the URL path, sends a payment log
 * for a new purchase number and restores cookies on success or failure. showInAppReview proceeds
 * only when that status is success. A stored display time gates the guide popup: it is written
 * once review info arrives and read back by isShowInAppReviewGuidePopup. Purchase info is passed
 * on to the session's web command callback.
 */
package payment2

import app.ad.id.HashUtils
import app.cookie.OrderCallbacks
import app.cookie.WebConstants
import app.cookie.WmpCookieManager
import app.login.AppSession
import app.review.bridge.AuthManager
import preference.PreferenceHelper
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo
import java.util.Calendar
import log.Logger
class PaymentAction(val activity: ComponentActivity?) : OrderCallbacks {

    enum class OrderStatus {
        None,
        Susses,
        Fail,
    }

    /**
     * showInAppReview reads this, so onOrderStateCheck must run first for a review to start.
     */
    var orderStatus = OrderStatus.None

    override fun onOrderStateCheck(uri: Uri) {
        uri ?: return

        var finalState = OrderStatus.None
        // The first segment equal to either marker wins; a path holding the fail marker before the
        // success marker yields Fail.
        for (path in uri.pathSegments) {
            when (path) {
                WebConstants.NP_ORDER_SUSSES -> {
                    finalState = OrderStatus.Susses
                    break
                }

                WebConstants.NP_ORDER_FAIL -> {
                    finalState = OrderStatus.Fail
                    break
                }
            }
        }

        Logger.i(TAG, "orderResult = $uri")
        when (finalState) {
            OrderStatus.Susses -> {
                orderStatus = OrderStatus.Susses

                // Only the SHA-256 digest of the last logged purchase number is kept, so reloading
                // the same success URL does not send the log again.
                uri.getQueryParameter(WebConstants.NP_ORDER_SUSSES_PURCHASE_PARAM)?.let {
                    HashUtils.getSha256(it).run {
                        if (this != PreferenceHelper.getPrefer(activity).getString(WebConstants.PURCHASE_NUMBER_DUPLICATE_CHECK, "")) {
                            // commit writes synchronously, so the digest is saved before the log
                            // request is made.
                            PreferenceHelper.getPrefer(activity).edit().putString(WebConstants.PURCHASE_NUMBER_DUPLICATE_CHECK, this).commit()
                            // 결제 완료 로그 요청, Callback은 없음.
                            AuthManager.getInstance().requestNpPaymentLog(activity!!, it)
                        }
                    }
                }

                activity?.let {
                    WmpCookieManager.restoreWmpCookie(it)
                }
            }

            OrderStatus.Fail -> {
                orderStatus = OrderStatus.Fail

                activity?.let {
                    WmpCookieManager.restoreWmpCookie(it)
                }
            }

            // A URL with neither marker resets the status, clearing an earlier success.
            OrderStatus.None -> {
                orderStatus = OrderStatus.None
            }

            else -> {}
        }
    }

    override fun onPaymentSchemeCheck(view: WebView, uri: Uri): Boolean {
        return false
    }

    override fun onPurchaseInfo(context: Context, info: PurchaseInfo) {
        AppSession.getInstance().webCommandCallback.onPurchaseInfo(context, info)
    }

    fun clear() {
    }

    fun setInAppGuidePaymentPreference() {
        PreferenceHelper.getPrefer(activity).edit().putLong("inapp_review_guide_popup_display_time", System.currentTimeMillis()).apply()
    }

    fun showInAppReview() {
        if (activity == null || orderStatus != OrderStatus.Susses) {
            return
        }

        val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        // The flow is launched only from onReviewFlowComplete, once this request task finishes.
        request.addOnCompleteListener { onReviewFlowComplete(this, reviewManager, it) }
    }

    // True when the guide popup was never shown or 60 days have passed since it was.
    fun isShowInAppReviewGuidePopup(): Boolean {

        // A missing value reads as -1, which the first branch treats as never shown.
        val prestTime = PreferenceHelper(activity).getLong("inapp_review_guide_popup_display_time", -1)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = prestTime
        // Days are added on the calendar, keeping the wall-clock time, so across a daylight saving
        // change the span is not exactly 60 times 24 hours.
        calendar.add(Calendar.DAY_OF_MONTH, 60)
        val limitTime = calendar.timeInMillis
        val currentTime = System.currentTimeMillis()

        return when {
            prestTime <= 0 -> {
                true
            }

            currentTime >= limitTime -> {
                true
            }

            else -> {
                false
            }
        }
    }

    companion object {
        private val TAG = PaymentAction::class.java.simpleName

        private fun onReviewFlowComplete(
            paymentAction: PaymentAction,
            reviewManager: ReviewManager,
            task: Task<ReviewInfo>
        ) {
            // Task complete
            if (!task.isSuccessful) return
            // Review resultInfo
            task.result?.let {
                // The display time is recorded whenever review info is returned, before the flow
                // is launched.
                paymentAction.setInAppGuidePaymentPreference()
                reviewManager.launchReviewFlow(paymentAction.activity!!, it)
            }
        }
    }
}
