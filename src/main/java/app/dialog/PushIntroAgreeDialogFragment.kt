/*
 * Shows a non-cancelable push-consent dialog whose buttons and image follow the app-init
 * configuration and whose choice goes to the listener given to show. show adds this instance under
 * the class's simple name or, when a fragment with that tag already exists, passes the listener to
 * that one instead. onCreateView reads the popup settings from the ApiWizard singleton, and each
 * button notifies the listener and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.databinding3.ButtonPairBinding
import app.image2.ImageLoader
import log.Logger
import app.util5.StringUtils
import com.renrito.data.init.AppConfiguration
import com.renrito.network.ApiWizard

class PushIntroAgreeDialogFragment : DialogFragment() {

    /**
     * Set only through show; while null, the buttons neither notify nor dismiss.
     */
    private var listener: PushIntroAgreeListener? = null

    interface PushIntroAgreeListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            try {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false) // 바깥 영역 터치시 dismiss 방지함
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonPairBinding.inflate(inflater, container, false)

        val pushInfo: AppConfiguration.PushInfo? = ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo
        // If pushInfo or its popup settings are null, both buttons keep their layout visibility
        // and no image loads.
        pushInfo?.let { info ->
            info.pushAgreePopup?.let { pushAgreePopup ->
                binding.bLeft.visibility = if (StringUtils.isNotNullEmpty(pushAgreePopup.negativeButtonText)) View.VISIBLE else View.GONE
                // A button is hidden when its configured text is null or empty, e.g. an empty
                // negativeButtonText leaves only the right button.
                binding.bRight.visibility = if (StringUtils.isNotNullEmpty(pushAgreePopup.positiveButtonText)) View.VISIBLE else View.GONE

                // 이미지
                if (pushAgreePopup.imageUrl?.isNotEmpty() == true) {
                    ImageLoader.load(binding.root.context, pushAgreePopup.imageUrl, binding.ivImg)
                }
            }
        }

        binding.bLeft.setOnClickListener {
            handleCancelClick()
        }

        binding.bRight.setOnClickListener {
            handleConfirmClick()
        }

        return binding.root
    }

    private fun handleConfirmClick() {
        listener?.let {
            it.onConfirm()

            runCatching {
                // Dismisses even after state is saved; a failure is only traced, with tag dismiss1
                // for confirm and dismiss2 for cancel.
                dismissAllowingStateLoss()
            }.onFailure {
                trace.TraceLogger.addTrace("PushIntroAgree dismiss1")
            }
        }
    }

    private fun handleCancelClick() {
        listener?.let {
            it.onCancel()

            runCatching {
                dismissAllowingStateLoss()
            }.onFailure {
                trace.TraceLogger.addTrace("PushIntroAgree dismiss2")
            }
        }
    }

    fun show(context: Context, listener: PushIntroAgreeListener?) {
        if (context is FragmentActivity) {
            try {
                if (!context.isFinishing) {
                    val transaction: FragmentTransaction = context.supportFragmentManager.beginTransaction()
                    val dialog: Fragment? = context.supportFragmentManager.findFragmentByTag(PushIntroAgreeDialogFragment::class.java.simpleName)
                    if (dialog == null) {
                        // Listener and cancelability are set before the commit so they are in
                        // place when the dialog first appears.
                        this@PushIntroAgreeDialogFragment.listener = listener
                        // With isCancelable false, back presses do not close the dialog, leaving
                        // the buttons to close it.
                        this@PushIntroAgreeDialogFragment.isCancelable = false
                        transaction.add(this@PushIntroAgreeDialogFragment, PushIntroAgreeDialogFragment::class.java.simpleName)
                        transaction.commitAllowingStateLoss()
                    } else if (dialog is PushIntroAgreeDialogFragment) {
                        dialog.listener = listener
                        dialog.isCancelable = false
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    companion object {
        fun newInstance() = PushIntroAgreeDialogFragment()

        const val PUSH_AGREE_VERSION = 135
    }
}
