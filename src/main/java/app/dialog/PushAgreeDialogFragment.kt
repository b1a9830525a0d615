/*
 * Presents a two-button push-consent dialog and reports the choice to the hosting activity. show
 * adds it to the activity's fragment manager under the class's simple name, unless the activity is
 * finishing or that tag is already present. onAttach then takes the activity as listener, and each
 * button notifies it before dismissing the dialog.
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
import androidx.fragment.app.FragmentActivity
import app.databinding3.DialogButtonsBinding
import log.Logger
class PushAgreeDialogFragment : DialogFragment() {

    /**
     * onAttach overwrites this whenever the activity cast succeeds.
     */
    var listener: PushAgreeListener? = null

    interface PushAgreeListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The cast is a plain as: an activity not implementing PushAgreeListener throws
            // ClassCastException, which is logged and leaves the earlier listener in place.
            listener = activity as PushAgreeListener?
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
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
        val binding = DialogButtonsBinding.inflate(inflater, container, false)

        binding.bLeft.setOnClickListener {
            handleCancelClick(binding)
        }

        binding.bRight.setOnClickListener {
            handleConfirmClick(binding)
        }

        return binding.root
    }

    private fun handleCancelClick(binding: DialogButtonsBinding) {
        // With no listener the click does nothing, not even dismiss.
        listener?.let {
            it.onCancel()

            runCatching {
                // The state-loss variant lets dismissal go through even after the activity has
                // saved its state; any failure is recorded under a per-button trace tag.
                dismissAllowingStateLoss()
            }.onFailure {
                trace.TraceLogger.addTrace("PushAgree dismiss2")
            }
        }
    }

    private fun handleConfirmClick(binding: DialogButtonsBinding) {
        listener?.let {
            it.onConfirm()

            runCatching {
                dismissAllowingStateLoss()
            }.onFailure {
                trace.TraceLogger.addTrace("PushAgree dismiss1")
            }
        }
    }

    fun show(context: Context) {
        if (context is FragmentActivity) {
            try {
                if (!context.isFinishing) {
                    val transaction = context.supportFragmentManager.beginTransaction()
                    val prev = context.supportFragmentManager.findFragmentByTag(PushAgreeDialogFragment::class.java.simpleName)
                    // The tag lookup keeps a second copy from being added while one is already
                    // shown.
                    if (prev == null) {
                        transaction.add(this, PushAgreeDialogFragment::class.java.simpleName)
                        transaction.commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    companion object {
        fun newInstance() = PushAgreeDialogFragment()
    }
}
