/*
 * Gives fragments helpers that act on the host activity's window: tinting and coloring the status
 * bar, showing or hiding a loading indicator found in the window's root view, and opening
 * one-button error dialogs built with d_2. The status bar helpers do nothing when no activity is
 * attached, while getRootView and getContentView need one.
 */
package base

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.VellezoDialog.Builder as d_2
import offerwall.IdRes2

abstract class BaseFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * From API 30 the insets controller sets or clears only the light-status-bar bit, because the
     * mask limits the change to that bit; older versions toggle the same flag in
     * systemUiVisibility and keep the other flags.
     */
    fun setSystemUiLightStatusBar(light: Boolean) {
        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val appearance = if (light) {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                } else {
                    0
                }
                window.insetsController?.setSystemBarsAppearance(
                    appearance,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                val appearance = if (light) {
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                window.decorView.systemUiVisibility = appearance
            }
        }
    }

    /**
     * Translucent status is cleared and system bar backgrounds are enabled so that the
     * statusBarColor value is drawn.
     */
    fun setStatusBarColor(@ColorInt color: Int) {
        activity?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = color
        }
    }

    /**
     * Replaces every systemUiVisibility flag with the light-status-bar flag alone, unlike
     * setSystemUiLightStatusBar, which keeps the others.
     */
    fun setLightStatusBar() {
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * The indicator is looked up anywhere in the window and toggled on the UI thread, and an
     * AnimationDrawable is started or stopped to match; a detached fragment makes requireActivity
     * throw, which is caught and printed.
     */
    open fun setLoadingIndicator(active: Boolean) {
        try {
            requireActivity().runOnUiThread {
                val progressBar: ImageView? =
                    getRootView().findViewById(IdRes2.loading_indicator)
                progressBar?.visibility = if (active) View.VISIBLE else View.GONE
                progressBar?.drawable?.let {
                    when {
                        it is AnimationDrawable && active -> {
                            it.start()
                        }
                        it is AnimationDrawable && !active -> {
                            it.stop()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getRootView(): ViewGroup {
        // Throws when the fragment has no activity.
        return activity!!.window.decorView.rootView as ViewGroup
    }

    fun getContentView(): ViewGroup {
        return getRootView().findViewById(android.R.id.content)
    }

    open fun showError(message: String) {
        d_2(requireContext())
            .setMessage(message)
            .setSubmitButton("확인", null)
            .create()
            .show()
    }

    /**
     * Unlike showError, passes the nullable context straight to the builder.
     */
    open fun showErrorMessage(errorResponse: VellezoError) {
        d_2(context)
            .setMessage(errorResponse.message)
            .setSubmitButton("확인", null)
            .create()
            .show()
    }
}
