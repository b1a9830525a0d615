/*
 * Shows the post-payment review popup over an activity and handles its two buttons. show asks
 * ReviewGuide whether the popup is due, builds and shows it and keeps it in dialog; each button
 * closes it through dismissGuide, which saves the choice that later isShowGuidePopup calls read.
 */
package app.deal

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView


import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.extractor.d_2

class ReviewGuideDialog(val activity: Activity?) {
    private var dialog: Dialog? = null

    private val reviewListener = View.OnClickListener { view ->
        onReviewClicked(view)
    }

    private val laterListener = View.OnClickListener { view ->
        onLaterClicked(view)
    }

    /**
     * Does nothing, not even closing the popup, when activity is null. Otherwise it saves
     * REVIEW_POPUP_WRITTEN, which stops the popup from then on, sends a local broadcast, and opens
     * the store page through the market scheme, falling back to the web page when no app handles
     * that.
     */
    private fun onReviewClicked(view: View) {
        activity?.let {
            dismissGuide(ReviewGuide.REVIEW_POPUP_WRITTEN)
            val reviewIntent = Intent()
            reviewIntent.action = "broadcast_review_complete"
            LocalBroadcastManager.getInstance(it).sendBroadcast(reviewIntent)

            try {
                val link = "market://details?id=${it.packageName}"
                val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(link)
                }
                it.startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                val webIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}")
                }
                it.startActivity(webIntent)
            }

            if (view is TextView) {
                val attr = d_2.actionEvent("APP_주문완료", "리뷰유도_클릭").addLabel(view.text.toString())
                attr.send()
            }
        }
    }

    /**
     * Saving REVIEW_POPUP_NEXT postpones the popup for 60 days.
     */
    private fun onLaterClicked(view: View) {
        dismissGuide(ReviewGuide.REVIEW_POPUP_NEXT)

        if (view is TextView) {
            val attr = d_2.actionEvent("APP_주문완료", "리뷰유도_클릭").addLabel(view.text.toString())
            attr.send()
        }
    }

    /**
     * A failed dismiss is logged and dialog is still cleared; the preference is saved even when no
     * dialog is showing.
     */
    private fun dismissGuide(preference: Int) {
        dialog?.let {
            if (it.isShowing) {
                val result = runCatching {
                    it.dismiss()
                }
                if (result.isFailure) {
                    trace.TraceLogger.addTrace("ReviewGuide Line 84 dismiss Exception")
                }
                dialog = null
            }
        }
        ReviewGuide.setGuidePaymentPreference(preference)
    }

    /**
     * With a null or finishing activity the current dialog is returned unchanged; a dialog still
     * showing makes isShowGuidePopup return false, so no second one is opened.
     */
    fun show(): Dialog? {
        val act = activity
        if (act == null || act.isFinishing) {
            return dialog
        }

        if (ReviewGuide.isShowGuidePopup(act, dialog)) {
            val guideDialog = ReviewGuide.getGuideDialog(act, reviewListener, laterListener)
            guideDialog.show()
            dialog = guideDialog

            d_2.actionEventWithLabel("APP_주문완료", "리뷰유도_노출", "리뷰유도").send()
        }

        return dialog
    }
}
