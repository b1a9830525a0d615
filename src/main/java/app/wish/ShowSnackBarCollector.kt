/*
 * Collects the view model's isShowSnackBar string flow while the fragment is at least STARTED. For
 * a logged-in user, it shows a custom wish snackbar when the emitted value equals the PRODUCT or
 * COMPARE_PRICE category label. collectSnackBars suspends for as long as it collects, so it has to
 * run in a coroutine scoped to the fragment. The emitter builds the bar, stores it in the shared
 * fragment.snackBar field and shows it. Any other value, or a null binding or flWishView, produces
 * nothing.
 */
package app.wish

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.login.AppLoginManager
import app.util4.DpPxConverter
import app.wish3.WishCategory
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import ui.snackbar.applyCustomSnackBar

/**
 * 스낵바를 표시하는 클래스
 */
class ShowSnackBarCollector(
    private val fragment: WishFragment
) {

    /**
     * If viewModel or isShowSnackBar is null, the safe calls make this return at once without
     * collecting anything.
     */
    suspend fun collectSnackBars() {
        fragment.viewModel?.isShowSnackBar?.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.STARTED
        )?.collect(
            SnackBarEmitter(fragment = fragment)
        )
    }

    class SnackBarEmitter(
        private val fragment: WishFragment
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Login is checked on every emission, so a value that arrives while the user is logged
            // out is dropped, not held back.
            if (!AppLoginManager.getInstance().isLogin(fragment.requireContext())) {
                return
            }
            if (value == WishCategory.PRODUCT.label ||
                value == WishCategory.COMPARE_PRICE.label
            ) {
                fragment.binding?.flWishView?.let { view ->
                    val wishSnackBar = Snackbar.make(
                        view,
                        "",
                        fragment.viewModel?.DISPLAY_WISH_SNACK_BAR ?: 2000
                    )
                    wishSnackBar.animationMode = Snackbar.ANIMATION_MODE_FADE

                    // The host is matched by the simple class name of its runtime activity.
                    // "UnionViewPagerCartWebActivity" gets DpPxConverter.getPx(12); any other
                    // activity uses the full_bottom_navigation_height dimension, truncated to an
                    // Int.
                    val bottomMargin = if (fragment.requireActivity()::class.java.simpleName ==
                        "UnionViewPagerCartWebActivity"
                    ) {
                        DpPxConverter.getPx(12)
                    } else {
                        fragment.resources.getDimension(R.dimen.full_bottom_navigation_height).toInt()
                    }

                    wishSnackBar.applyCustomSnackBar<ViewDataBinding>(
                        inflater = fragment.layoutInflater,
                        layoutRes = R.layout.snack_bar_wish_popup,
                        offsetY = bottomMargin
                    )

                    // addCallback returns the same Snackbar instance, so fragment.snackBar refers
                    // to the bar that is shown.
                    fragment.snackBar = wishSnackBar.addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // Only DISMISS_EVENT_TIMEOUT clears the field; a swipe, action, manual
                            // or consecutive dismissal leaves the old reference in place.
                            if (event == DISMISS_EVENT_TIMEOUT) {
                                fragment.snackBar = null
                            }
                        }
                    })
                    fragment.snackBar?.show()
                }
            }
        }
    }
}
