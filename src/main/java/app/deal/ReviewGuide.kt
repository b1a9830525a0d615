/*
 * Keeps the state of two review prompts in EncryptedPrefs: a guide view stepped through step1,
 * step2_1 and step2_2, and a popup after payment that the user can postpone or complete. Display
 * checks combine the login flag from PrefsStore, the stored status and the appReviewInduction
 * texts from ApiWizard's init info, showing nothing when those texts are missing or blank.
 * ReviewGuideDialog calls isShowGuidePopup, then getGuideDialog, and records the choice with
 * setGuidePaymentPreference, which the next isShowGuidePopup call reads.
 */
package app.deal

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.renrito.data.init.Notification
import com.renrito.manager.PrefsStore
import com.renrito.network.ApiWizard

import app.securestore.EncryptedPrefs

import java.util.Calendar

class ReviewGuide {
    companion object {

        private const val REVIEW_DISPLAY_STATUS_PREF = "review_gudie_display_status"
        private const val REVIEW_AFTER_PAYMENT_PREF = "review_gudie_after_payment"
        private const val REVIEW_AFTER_PAYMENT_STATUS_PREF = "review_gudie_after_payment_status"
        private const val REVIEW_GUIDE_POPUP_TIME_PREF = "review_guide_popup_time"
        private const val REVIEW_VERSION = "review_gudie_version"

        /**
         * Held only in memory, so it resets when the process restarts; sendReviewGuideShow sets it
         * once.
         */
        private var reviewGuideShown = false

        /**
         * Values of REVIEW_DISPLAY_STATUS_PREF; REJECT and WRITTEN stop the guide view until
         * refreshReviewGuideStatus resets them.
         */
        const val REVIEW_STATUS_DEFAULT = 0
        const val REVIEW_STATUS_STEP1 = 1
        const val REVIEW_STATUS_STEP2_1 = 2
        const val REVIEW_STATUS_STEP2_2 = 3
        const val REVIEW_STATUS_REJECT = 4
        const val REVIEW_STATUS_WRITTEN = 5

        /**
         * Values stored under REVIEW_AFTER_PAYMENT_STATUS_PREF; before any choice that key reads
         * back as REVIEW_STATUS_DEFAULT, 0, which matches neither.
         */
        const val REVIEW_POPUP_NEXT = 1   // 다음에
        const val REVIEW_POPUP_WRITTEN = 2   // 리뷰작성

        /**
         * Returns false while the passed dialog is showing, so a second popup is not stacked, and
         * for logged-out users; otherwise true only when no review was chosen, any postponement
         * has expired, and payment step1 has message1, button1 and button2 all non-empty.
         */
        fun isShowGuidePopup(context: Context?, dialog: Dialog?): Boolean {
            if (dialog != null && dialog.isShowing) {
                return false
            }

            val isLogined = PrefsStore.getPref_IsLogin(context)
            if (!isLogined) return false

            val reviewGuideAfterPayment = EncryptedPrefs.getInstance().getInt(REVIEW_AFTER_PAYMENT_STATUS_PREF, REVIEW_STATUS_DEFAULT)
            if (reviewGuideAfterPayment == REVIEW_POPUP_WRITTEN) return false

            if (reviewGuideAfterPayment == REVIEW_POPUP_NEXT) {
                val popupDisplayTime = EncryptedPrefs.getInstance().getLong(REVIEW_GUIDE_POPUP_TIME_PREF, -1)
                val afterPaymentCalendar = Calendar.getInstance()
                // Example: postponed at time T, the popup stays hidden until T plus 60 calendar
                // days; the default of -1 fails the > 0 test, so no wait applies.
                afterPaymentCalendar.timeInMillis = popupDisplayTime
                afterPaymentCalendar.add(Calendar.DAY_OF_MONTH, 60)

                val popupDisplayTimeAfter60DaysFromThatDate = afterPaymentCalendar.timeInMillis
                val nowTimeInMillis = System.currentTimeMillis()
                if (popupDisplayTime > 0 && nowTimeInMillis < popupDisplayTimeAfter60DaysFromThatDate) {
                    return false
                }
            }


            val appReviewInduction = ApiWizard.getInstance().getAppInitInfo().notification.appReviewInduction
            val isValidateData: Boolean = appReviewInduction?.let {
                val payment = appReviewInduction.payment ?: return@let false
                val step1 = payment.step1 ?: return@let false
                // Elvis binds tighter than &&, so each of the three texts must be non-null and
                // non-empty.
                return@let step1.message1?.isNotEmpty()?:false && step1.button1?.isNotEmpty()?:false && step1.button2?.isNotEmpty()?:false
            } ?: false

            if (isValidateData) {
                return true
            }

            return false
        }

        /**
         * Builds the payment popup from step1 texts, wiring the left button to clickReview and the
         * right to clickLater; if step1 is null the layout is used without texts or listeners.
         */
        fun getGuideDialog(context: Context, clickReview: View.OnClickListener?, clickLater: View.OnClickListener?): Dialog {
            val dialog = Dialog(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val layout = inflater.inflate(R.layout.popup_review_guide2, null) as LinearLayout
            val appReviewInduction = ApiWizard.getInstance().getAppInitInfo().notification.appReviewInduction

            val address = appReviewInduction?.payment?.step1

            if (address != null) {
                val bntL = layout.findViewById<TextView>(R.id.btn_left)
                val bntR = layout.findViewById<TextView>(R.id.btn_right)


                // Without message2 the multi-line block is hidden and message1 goes to the
                // single-line view; otherwise the single-line block is hidden.
                if (TextUtils.isEmpty(address.message2)) {
                    layout.findViewById<View>(R.id.message_multi).visibility = View.GONE
                    layout.findViewById<TextView>(R.id.message1_s).text = address.message1
                } else {
                    layout.findViewById<View>(R.id.message_s).visibility = View.GONE
                    layout.findViewById<TextView>(R.id.message1).text = address.message1
                    layout.findViewById<TextView>(R.id.message2).text = address.message2
                }

                bntL.text = address.button1
                bntR.text = address.button2

                bntL.setOnClickListener(clickReview)
                bntR.setOnClickListener(clickLater)
            }

            val window = dialog.window!!
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Android requires requestWindowFeature before setContentView, so this order must
            // stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layout)
            // Not cancelable, so only the button listeners close it.
            dialog.setCancelable(false)
            return dialog
        }

        /**
         * Returns whether the guide view should show for the current step; as a side effect, a
         * logged-in user still at DEFAULT is saved as STEP1.
         */
        fun isShowGuideView(context: Context?): Boolean {
            // 1 step1
            // 2 step2_1
            // 3 step2_2
            // 4 : 거절한 경우
            // 5 : 리뷰 작성한 경우

            var reviewStatus = EncryptedPrefs.getInstance().getInt(REVIEW_DISPLAY_STATUS_PREF, REVIEW_STATUS_DEFAULT)


            if (reviewStatus == REVIEW_STATUS_DEFAULT) {

                if (PrefsStore.getPref_IsLogin(context)) {
                    setGuideDisplayStatus(REVIEW_STATUS_STEP1)
                    reviewStatus = REVIEW_STATUS_STEP1
                }
            }

            if (reviewStatus == REVIEW_STATUS_DEFAULT ||
                    reviewStatus == REVIEW_STATUS_REJECT ||
                    reviewStatus == REVIEW_STATUS_WRITTEN) {

                return false
            }

            val api = ApiWizard.getInstance()
            val reviewGuideSetting = api.getAppInitInfo().notification.appReviewInduction

            reviewGuideSetting ?: return false
            reviewGuideSetting.main ?: return false

            var address: Notification.AppReviewInduction.Step? = null
            when (reviewStatus) {
                REVIEW_STATUS_STEP1 -> address = reviewGuideSetting.main?.step1
                REVIEW_STATUS_STEP2_1 -> address = reviewGuideSetting.main?.step21
                REVIEW_STATUS_STEP2_2 -> address = reviewGuideSetting.main?.step22
            }

            // Trimming every char up to ' ' drops spaces and control characters, so
            // whitespace-only texts count as empty and hide the view; a status with no matching
            // step leaves address null and returns false.
            val message1 = address?.message1?.trim { it <= ' ' }

            val buttonleft = address?.button1?.trim { it <= ' ' }

            val buttonright = address?.button2?.trim { it <= ' ' }

            return !message1.isNullOrEmpty() && !buttonleft.isNullOrEmpty() && !buttonright.isNullOrEmpty()

        }

        fun sendReviewGuideShow() {
            if (!reviewGuideShown) {
                reviewGuideShown = true
            }
        }

        fun setGuideDisplayStatus(type: Int) {
            EncryptedPrefs.getInstance().setInt(REVIEW_DISPLAY_STATUS_PREF, type)
        }

        /**
         * Only step2_1 and step2_2 go back to STEP1; DEFAULT, REJECT and WRITTEN stay as they are.
         */
        fun backToFirstStep() {
            val reviewGuideStatus = EncryptedPrefs.getInstance().getInt(REVIEW_DISPLAY_STATUS_PREF, REVIEW_STATUS_DEFAULT)

            if (reviewGuideStatus == REVIEW_STATUS_STEP2_1 || reviewGuideStatus == REVIEW_STATUS_STEP2_2) {
                setGuideDisplayStatus(REVIEW_STATUS_STEP1)
            }
        }

        /**
         * Only REVIEW_POPUP_NEXT stamps the current time that starts the 60-day wait in
         * isShowGuidePopup.
         */
        fun setGuidePaymentPreference(nextGuide: Int) {

            if (nextGuide == REVIEW_POPUP_NEXT) {
                EncryptedPrefs.getInstance().setLong(REVIEW_GUIDE_POPUP_TIME_PREF, System.currentTimeMillis())
            }

            EncryptedPrefs.getInstance().setInt(REVIEW_AFTER_PAYMENT_STATUS_PREF, nextGuide)
        }

        /**
         * A stored version of 0 is set to 1 with no reset. The reset block runs only for a stored
         * version below 1 other than 0: it moves REJECT or WRITTEN to STEP1 or DEFAULT by login
         * state, clears the payment popup keys, then stores version 1.
         */
        fun refreshReviewGuideStatus(context: Context?) {
            val prefs = EncryptedPrefs.getInstance()
            val reviewGuideVer = prefs.getInt(REVIEW_VERSION, 0)

            if (reviewGuideVer == 0) {
                prefs.setInt(REVIEW_VERSION, 1)
                return
            }

            if (1 > reviewGuideVer) {
                val reviewDisplayStatus = prefs.getInt(REVIEW_DISPLAY_STATUS_PREF, REVIEW_STATUS_DEFAULT)

                if (reviewDisplayStatus == REVIEW_STATUS_REJECT || reviewDisplayStatus == REVIEW_STATUS_WRITTEN) {
                    if (PrefsStore.getPref_IsLogin(context)) {
                        setGuideDisplayStatus(REVIEW_STATUS_STEP1)
                    } else {
                        setGuideDisplayStatus(REVIEW_STATUS_DEFAULT)
                    }
                }

                prefs.setBoolean(REVIEW_AFTER_PAYMENT_PREF, false)
                prefs.setLong(REVIEW_GUIDE_POPUP_TIME_PREF, -1)
                prefs.setInt(REVIEW_AFTER_PAYMENT_STATUS_PREF, REVIEW_STATUS_DEFAULT)

                prefs.setInt(REVIEW_VERSION, 1)
            }
        }
    }
}
