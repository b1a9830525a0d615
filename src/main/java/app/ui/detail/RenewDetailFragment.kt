/*
 * Customizes the offerwall list screen on top of the parent fragment. It lets the parent build the
 * view, then adjusts the parent's tabBar. It replaces the action-bar content with the same back
 * and help toolbar used on the ad detail screen and sets a white light status bar. Help taps push
 * the current time into getThrottleClickListener() instead of acting directly.
 */
package app.ui.detail

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import listpager.OfferwallListFragment
import offerwall.ContentType
import offerwall.IdRes2
import offerwall.LayoutRes2
import offerwall.OfferwallSdk

open class RenewDetailFragment : OfferwallListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The tab bar is adjusted only after the parent has created the view, and the same view is
        // returned unchanged.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        tabBar.showType = 1
        tabBar.MIN_HORITONTAL_MARGIN = 20
        tabBar.selectedBold = true

        (requireActivity() as? AppCompatActivity)?.let { activity ->
            val contentView = layoutInflater.inflate(LayoutRes2.renew_ofw_layout_toolbar, null)
            val backButton = contentView.findViewById<ImageButton>(IdRes2.btn_back)
            // Back finishes the host activity, not just this fragment.
            backButton.setOnClickListener { activity.finish() }
            val helpButton = contentView.findViewById<Button>(IdRes2.btn_help)
            // The help button is optional in the toolbar layout; without it, only back is wired.
            if (helpButton != null) {
                helpButton.visibility = View.VISIBLE
                helpButton.setOnClickListener {
                    getThrottleClickListener().onNext(System.currentTimeMillis())
                }
                // With the text style, the drawables are cleared and a fixed Korean label is shown
                // instead.
                if (OfferwallSdk.config.navigationHelpButtonType == ContentType.Text) {
                    helpButton.setCompoundDrawables(null, null, null, null)
                    helpButton.text = "이용문의"
                }
            }
            // The toolbar has no parent, so these match-parent params size it; without a support
            // action bar it is never shown.
            activity.supportActionBar?.setCustomView(
                contentView, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
        }

        setStatusBarColor(Color.WHITE)
        setLightStatusBar()
        return view
    }
    /**
     * Only delegates to the parent; this class holds no fields of its own to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
