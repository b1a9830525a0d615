/*
 * A full-width, transparent, non-cancelable dialog that hosts the Compose review-writing screen
 * backed by ReviewWriteViewModel. newInstance packs the product, satisfaction score and timestamp
 * into the arguments, and onCreateView reads them back to initialize the view model or, when the
 * request is invalid, hands a Failure to absoluteDismiss. States from registerFlow close the
 * dialog: each Success or Failure is reported to dismissListener, then the dialog dismisses
 * itself. Call show so that the listener is set, because onResume closes the dialog when there is
 * no listener or the home tab is not current.
 */
package app.velledex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import log.Logger
import app.login.AppLoginManager
import app.velledex.ReviewWriteViewModel.RegisterState
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.network.api.data.wpick.WPickReviewData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VelleDexWriteDialog : DialogFragment(), ReviewWriteCompose {
    /**
     * A plain field that is not kept in the arguments, so a recreated instance starts with null
     * here and onResume will dismiss it.
     */
    var dismissListener: OnDismissListener? = null
    private val viewModel by viewModels<ReviewWriteViewModel>()

    interface OnDismissListener {
        fun onDismiss(refresh: Boolean, message: String)
    }

    companion object {
        private const val ARG_HOME_REVIEW_WRITE_DATA = "ARG_HOME_REVIEW_WRITE_DATA"
        private const val ARG_HOME_REVIEW_WRITE_SATISFACTION = "ARG_HOME_REVIEW_WRITE_SATISFACTION"
        private const val ARG_HOME_REVIEW_WRITE_TIMESTAMP = "ARG_HOME_REVIEW_WRITE_TIMESTAMP"

        fun newInstance(
            data: WPickReviewData.UserWritableProducts,
            satisfaction: Int,
            timestamp: Long
        ): VelleDexWriteDialog {
            return VelleDexWriteDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_HOME_REVIEW_WRITE_DATA, data)
                    putInt(ARG_HOME_REVIEW_WRITE_SATISFACTION, satisfaction)
                    putLong(ARG_HOME_REVIEW_WRITE_TIMESTAMP, timestamp)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeLayout(vm = viewModel)
            }
            // The flow is collected in viewModelScope but gated by the fragment lifecycle, so
            // states are handled only while the fragment is at least STARTED. collectLatest
            // cancels an unfinished handler when a newer state arrives.
            viewModel.viewModelScope.launch {
                viewModel.registerFlow.flowWithLifecycle(lifecycle).collectLatest {
                    when (it) {
                        is RegisterState.Success -> {
                            // Success always asks the listener to refresh and passes a fixed
                            // message.
                            dismissListener?.onDismiss(true, "리뷰 등록이 완료되었습니다.")
                            runCatching {
                                // A failed dismiss is caught and logged, never rethrown.
                                dismissAllowingStateLoss()
                            }.onFailure { Logger.e("VelleDexWriteView dismiss Exception2") }
                        }
                        is RegisterState.Failure -> {
                            // Failure passes on its own refresh flag, and a null message falls
                            // back to the generic network-error string.
                            dismissListener?.onDismiss(it.isRefresh, it.message ?: getString(R.string.net_error_unknown))
                            runCatching {
                                dismissAllowingStateLoss()
                            }.onFailure { Logger.e("VelleDexWriteView dismiss Exception3") }
                        }
                        else -> {}
                    }
                }
            }

            // If the arguments are missing, the product is null and the score and timestamp fall
            // back to 0 and 0L, which sends the dialog down the Failure branch below.
            val userWritableProducts = arguments?.getSerializable(ARG_HOME_REVIEW_WRITE_DATA) as? WPickReviewData.UserWritableProducts
            val satisfaction = arguments?.getInt(ARG_HOME_REVIEW_WRITE_SATISFACTION) ?: 0
            val timestamp = arguments?.getLong(ARG_HOME_REVIEW_WRITE_TIMESTAMP) ?: 0L
            // The view model is set up only for a logged-in user whose product has a non-empty
            // orderOptionNo. For example, an orderOptionNo of "" goes to absoluteDismiss.
            if (AppLoginManager.getInstance().isLogin(requireContext()) && userWritableProducts != null && !userWritableProducts.orderOptionNo.isNullOrEmpty()) {
                viewModel.init(
                    products = userWritableProducts,
                    score = satisfaction,
                    timestamp = timestamp
                )
            } else {
                viewModel.absoluteDismiss(RegisterState.Failure(isRefresh = true, message = "잘못된 요청입니다."))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is made full width, with its height wrapping the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close the dialog, so only the register states or
        // the check below dismiss it.
        dialog?.setCancelable(false)
        // The dialog only stays open while a listener is set and the home tab is shown.
        if (dismissListener != null && (requireActivity() as? MainTabActivity)?.currentPage == MainTabActivity.PageType.Home.ordinal) return
        runCatching {
            dismissAllowingStateLoss()
        }.onFailure { Logger.e("VelleDexWriteView dismiss Exception") }
    }

    /**
     * Only one dialog exists per class-name tag. If one is already shown, only its listener is
     * replaced and this instance is never added. Failures are logged, not rethrown.
     */
    fun show(context: Context, onDismissListener: OnDismissListener) {
        if (context is FragmentActivity && !context.isFinishing) {
            try {
                val transaction = context.supportFragmentManager.beginTransaction()
                val prevDialog = context.supportFragmentManager.findFragmentByTag(VelleDexWriteDialog::class.java.simpleName)
                if (prevDialog == null) {
                    dismissListener = onDismissListener
                    transaction.add(this, VelleDexWriteDialog::class.java.simpleName)
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    transaction.commitAllowingStateLoss()
                } else if (prevDialog is VelleDexWriteDialog) {
                    prevDialog.dismissListener = onDismissListener
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }
}
