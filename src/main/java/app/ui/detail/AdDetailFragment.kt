/*
 * Shows an ad's detail screen with a custom action-bar toolbar, a white light status bar and an
 * icon kept at a fixed aspect ratio. onCreateView inflates the layout, installs the toolbar when
 * the host is an AppCompatActivity, registers a global layout listener for the icon and stores the
 * root in mainView. loadAdDetail then reads the loaded ad through mainView to toggle the event
 * header and style the call-to-action button. showMessage maps a message type to a dialog.
 * onDestroyView unregisters the layout listener that onCreateView added.
 */
package app.ui.detail

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.data.Ad
import detail.OfferwallView.OfferMessage as CallType
import detail.DetailFragment
import log.RewardStore
import offerwall.ColorRes
import offerwall.ContentType
import offerwall.DrawableRes2
import offerwall.IdRes2
import offerwall.LayoutRes2
import offerwall.OfferwallSdk

open class AdDetailFragment : DetailFragment() {

    /**
     * Multiplies by screen density and truncates: 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Kept so onDestroyView can remove the same listener instance that onCreateView registered.
     */
    private var iconLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: ViewGroup =
            inflater.inflate(
                LayoutRes2.vellezo_ofw_renew_fragment_detail,
                container,
                false
            ) as ViewGroup

        (requireActivity() as? AppCompatActivity)?.let { activity ->
            val contentView = layoutInflater.inflate(LayoutRes2.renew_ofw_layout_toolbar, null)
            val backButton = contentView.findViewById<ImageButton>(IdRes2.btn_back)
            // Back finishes the whole host activity, not just this fragment.
            backButton.setOnClickListener { activity.finish() }
            val helpButton = contentView.findViewById<Button>(IdRes2.btn_help)
            // The help button is optional in the toolbar layout; without it, only the back button
            // is wired.
            if (helpButton != null) {
                helpButton.visibility = View.VISIBLE
                helpButton.setOnClickListener {
                    getTimeSubject().onNext(System.currentTimeMillis())
                }
                // With the text style, the drawables are cleared and a fixed Korean label replaces
                // them; any other type keeps the layout's drawables.
                if (OfferwallSdk.config.navigationHelpButtonType == ContentType.Text) {
                    helpButton.setCompoundDrawables(null, null, null, null)
                    helpButton.text = "이용문의"
                }
            }
            // The toolbar was inflated with no parent, so its size comes from these match-parent
            // params; with no support action bar it is built but never shown.
            activity.supportActionBar?.setCustomView(
                contentView, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
        }

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            try {
                // If the icon view is not found, the next lines throw and the catch prints the
                // error instead of breaking layout.
                val imageIconView = view.findViewById<ImageView>(IdRes2.image_icon)
                val iconParam = imageIconView.layoutParams
                imageIconView.layoutParams = iconParam.apply {
                    // Integer division comes first: a 100 px wide icon gives 100 / 12 = 8, then 8
                    // * 13 = 104 px tall.
                    height = (imageIconView.width / 12) * 13 //12:13비율
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        iconLayoutListener = layoutListener
        // The listener fires on every layout pass of the tree, not just the first, so the height
        // follows later width changes.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // loadAdDetail finds its views through mainView, which is assigned here.
        mainView = view
        setStatusBarColor(Color.WHITE)
        setLightStatusBar()

        return view
    }

    override fun onDestroyView() {
        // The view is already out of its container here, so its own observer is a fresh one; the
        // listener sits in the window's observer, into which it was merged on attach.
        iconLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Cleared so a later onCreateView starts with its own listener.
        iconLayoutListener = null
        super.onDestroyView()
    }

    override fun loadAdDetail(ad: Ad) {
        super.loadAdDetail(ad)
        // Reads this.ad after super.loadAdDetail rather than the ad parameter; if it or its
        // viewItemsInfo is null, nothing here changes.
        this.ad?.viewItemsInfo?.let { viewItemInfo ->

            if (viewItemInfo.eventNoticeImage?.isNotBlank() == true) {
                mainView.findViewById<View>(IdRes2.event_head).visibility = View.VISIBLE
            }
            else {
                mainView.findViewById<View>(IdRes2.event_head).visibility = View.GONE
            }

            val btnCta = mainView.findViewById<Button>(IdRes2.btn_call_to_action)

            // Only an explicit false gives the disabled look; null counts as enabled. Only
            // background and text color change, not whether the button takes clicks.
            if (viewItemInfo.callToActionEnabled == false) {

                btnCta.setBackgroundResource(DrawableRes2.renew_call_to_action_button_disable)
                btnCta.setTextColor(resources.getColor(ColorRes.colorVellezoButtonDisableText))
            }
            else {
                btnCta.setBackgroundResource(DrawableRes2.renew_call_to_action_button_enable)
                btnCta.setTextColor(resources.getColor(ColorRes.colorVellezoButtonEnableText))
            }
        }
    }

    override fun showMessage(type: CallType) {
        val ad = ad
        // Falls back to a fixed default label when there is no ad or RewardStore has no type for
        // its rewardTypeId; only the time-cap message uses the name.
        var rewardName = ""
        if (ad != null) {
            rewardName =
                RewardStore.getRewardTypeWithId(ad.rewardTypeId)?.name ?: "리워드"
        } else {
            rewardName = "리워드"
        }
        // Types are compared by identity; any type other than these four gives an empty message.
        val message =
            if (type === CallType.ALREADY_DONE) {
                "이미 참여한 이벤트입니다."
            }
            else if (type === CallType.ALREADY_INSTALLED) {
                "앱이 이미 설치되어 있습니다."
            }
            else if (type === CallType.NOT_FOUND_PLAYSTORE) {
                "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
            }
            else if (type === CallType.EXCEED_TIME_CAP) {
                "준비된 수량이 모두 소진되었습니다.\n" +
                    rewardName +
                    " 준비가 완료되면\n다시 참여 하실 수 있습니다."
            }
            else
                ""

        // An empty message shows no dialog at all.
        if (message.isEmpty()) return

        // A single confirm button with no listener attached.
        val dialog = co.vellezo.offerwall.ui.VellezoDialog.Builder(context)
                .setMessage(message)
                .setSubmitButton("확인", null).create()
        dialog.show()
    }
}
