/*
 * Shows a web page in a bottom sheet dialog. showWebDialog stores the url in this fragment's
 * arguments before showing it under FragmentTag, and onCreateView hands those same arguments to an
 * embedded MainWebViewFragment, so the order matters. onActivityCreated then sizes the container,
 * which binding must already hold, and sets up the sheet's drag behavior. The back key goes first
 * to the activity's WebActivityViewModel. Every dismissal uses dismissAllowingStateLoss inside
 * runCatching and only logs a failure.
 */
package webdialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import log.Logger
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.WebFragmentActivity
import app.web.binding.WebDialogFragmentBinding
import resources.R
import app.util4.ScreenUtil
import app.webview2.MainWebViewFragment

class WebBottomSheetDialogFragment : SafeBottomSheetDialogFragment() {
    /**
     * Part of the screen height, minus the nav bar, left above the sheet. With 2300px usable and
     * an 80px status bar, topOffset is 230 - 80 = 150 and the container is 2300 - 150 - 80 =
     * 2070px, which is 90% of 2300.
     */
    protected val heightRatio = 0.1f

    /**
     * Used only in the dismiss threshold: (0.3*2 - 0.1)*2 - 1 comes to about 0.
     */
    protected val peekRatio = 0.3f

    /**
     * Set in onCreateView and read in onActivityCreated.
     */
    private var binding: WebDialogFragmentBinding? = null
    private var webFragment: MainWebViewFragment? = null
    private var topOffset = 0


    /**
     * Only the key-up of back is consumed. The key-down and other keys return false, so the dialog
     * still receives them.
     */
    private fun onBackKey(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK,
                -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // Let the web page handle back first; dismiss directly if that is not possible
                    (try {
                        webFragment.run {
                            if (this != null) {
                                requireActivity().viewModels<WebActivityViewModel>().value.clickBackButton(this) {
                                    kotlin.runCatching {
                                        this@WebBottomSheetDialogFragment.dismissAllowingStateLoss()
                                    }.onFailure {
                                        Logger.d("WebBottomSheetDialogFragment dismiss4")
                                    }
                                }
                                // A non-null result means the back press went to the view model,
                                // so the direct dismiss after ?: is skipped. A null web fragment
                                // or any exception, such as requireActivity on a detached
                                // fragment, falls through to it.
                                webFragment
                            } else {
                                null
                            }
                        }
                    } catch (_: Exception) {
                        null
                    }) ?: kotlin.runCatching {
                        dismissAllowingStateLoss()
                    }.onFailure {
                        Logger.d("WebBottomSheetDialogFragment dismiss3")
                    }

                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    override fun getTheme(): Int {
        return R.style.WebBottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a context the container keeps its layout height.
        context?.let { ctx ->
            val screenRealHeight = ScreenUtil.getScreenRealHeight(ctx)
            val result = screenRealHeight - ScreenUtil.getNavigationBarHeight(ctx)
            val statusBarHeight = ScreenUtil.getStatusBarHeight(ctx)
            binding?.webDialogContainer?.let { container ->
                topOffset = ((result.toFloat() * heightRatio) - statusBarHeight).toInt()
                container.layoutParams?.height = result - topOffset - statusBarHeight
            }
        }

        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With this set, a hide from the expanded state does not stop at the collapsed height.
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // Slide offset below which a settling sheet is dismissed
                val offset: Float =
                    (peekRatio * 2 - heightRatio) * 2 - 1

                var slideOffset = 0f
                // Keeps the latest drag position so onStateChanged can judge where the sheet was
                // released.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    this.slideOffset = slideOffset
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Only a settling sheet that was let go below about offset 0, at or under the
                    // peek height, is dismissed. Higher releases settle normally.
                    if (newState == BottomSheetBehavior.STATE_SETTLING) {
                        if (offset > slideOffset) {
                            kotlin.runCatching {
                                dismissAllowingStateLoss()
                            }.onFailure {
                                Logger.d("WebBottomSheetDialogFragment dismiss2")
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = WebDialogFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        binding = viewBinding
        // The child gets this dialog's arguments, including the url, and has swipe refresh turned
        // off.
        webFragment = MainWebViewFragment.newInstance().apply {
            arguments = this@WebBottomSheetDialogFragment.arguments
            mainFragmentUIData = WebFragmentActivity.WebUiBuilder().apply {
                swipeRefreshInfo = false
            }.create()
        }

        childFragmentManager.beginTransaction().replace(
            viewBinding.webFragmentContainerView.id,
            webFragment!!,
            "BottomSheetWebFragment",
        ).commitAllowingStateLoss()

        // The back key goes through onBackKey rather than closing the dialog right away.
        dialog?.apply {
            setOnKeyListener { _, keyCode, event ->
                onBackKey(keyCode, event)
            }
        }

        return viewBinding.root
    }

    companion object {
        /**
         * The same tag is used by showWebDialog and dismiss, so dismiss finds only sheets shown
         * through showWebDialog.
         */
        const val FragmentTag = "BottomSheetDialogWebFragment"

        /**
         * Returns true whenever a sheet is found under FragmentTag, even if its dismiss failed.
         * Returns false when no sheet is found.
         */
        fun dismiss(supportFragmentManager: FragmentManager): Boolean {
            return (
                    supportFragmentManager.findFragmentByTag(FragmentTag) as? WebBottomSheetDialogFragment
                    ).run {
                    if (this != null) {
                        kotlin.runCatching {
                            dismissAllowingStateLoss()
                        }.onFailure {
                            Logger.d("WebBottomSheetDialogFragment dismiss")
                        }
                        true
                    } else {
                        false
                    }
                }
        }
    }

    /**
     * Replaces any existing arguments with a bundle that holds only the url. The inherited show
     * first dismisses a sheet already added under the same tag.
     */
    fun showWebDialog(fragmentManager: FragmentManager, url: String?) {
        Bundle().apply {
            putString("IntentNameWebUrl", url)
            arguments = this
        }.also {
            show(fragmentManager, FragmentTag)
        }
    }
}
