/*
 * Shows a general alert dialog with a title, a message, and confirm and cancel labels and
 * listeners. All of these come from an AlertParams that AlertBuilder fills and attaches in
 * create(). The layout is bound to this fragment and the params, and onDialogOnClick runs a
 * button's listener and then dismisses, allowing state loss. Cancel and dismiss events are
 * forwarded to the listeners in the params after the base handling. With no params, onCreate
 * dismisses at once.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.AlertLayoutBinding
import app.res.LayoutIds
import app.res.R

class WmpAlertDialogFragment : SingleTagDialogFragment() {

    private lateinit var alertLayoutBinding: AlertLayoutBinding
    /**
     * Public, unlike the error dialog's, so callers may set it directly before the fragment is
     * created; it is read in onCreate and onCreateView.
     */
    var alertParams: AlertParams? = null
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base class. A cancel is normally followed by onDismiss, so a caller who
        // sets both listeners gets both calls.
        alertParams?.cancelListener?.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragmentTransparentTheme)
        // 보여줄 dialog data가 없으면 dismiss 호출함
        if (alertParams == null) {
            // A failing dismiss is logged as a trace rather than thrown, so onCreate still completes.
            runCatching {
                dismiss()
            }.onFailure {
                trace.TraceLogger.addTrace("WmpAlertDialogFragment dismiss Exception")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        alertLayoutBinding = DataBindingUtil.inflate<AlertLayoutBinding>(inflater, LayoutIds.alert_layout, container, false)
        alertLayoutBinding.lifecycleOwner = this
        alertLayoutBinding.alertDialogFragment = this
        alertParams?.let { alertLayoutBinding.alertParams = it }
        return alertLayoutBinding.root
    }

    fun onDialogOnClick(onClickListener: DialogInterface.OnClickListener?, which: Int){
        onClickListener?.onClick(dialog, which)
        runCatching {
            // Uses dismissAllowingStateLoss, so a click after state is saved still closes the
            // dialog; the catch traces anything else that fails.
            dismissAllowingStateLoss()
        }.onFailure {
            trace.TraceLogger.addTrace("WmpAlertDialogFragment dismiss Exception2")
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        alertParams?.dismissListener?.onDismiss(dialog)
    }


    class AlertBuilder() {
        /**
         * One params object per builder, so fragments from repeated create() calls share it and
         * its later changes.
         */
        private val alertParams = AlertParams()

        fun create(): WmpAlertDialogFragment {
            val wmpAlertDialogFragment = newInstance()
            wmpAlertDialogFragment.alertParams = alertParams
            return wmpAlertDialogFragment
        }

        fun setTitle(title: String?) = apply { alertParams.title = title }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { alertParams.dismissListener = listener }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply { alertParams.cancelListener = listener }

        fun setMessage(message: String?, messageCenter: Boolean = false) = apply {
            alertParams.message = message
            // messageCenter defaults to false, so a later setMessage call without it drops
            // centering that was set earlier.
            alertParams.messageCenter = messageCenter
        }


        /**
         * The name is stored even when the listener is null, and a click with no listener still
         * dismisses through onDialogOnClick.
         */
        fun setOnCancelClickListener(name: String = "취소", onClickListener: DialogInterface.OnClickListener?) = apply {
            alertParams.cancelName = name
            alertParams.cancelClickListener = onClickListener
        }

        fun setOnConfirmClickListener(name: String = "확인", onClickListener: DialogInterface.OnClickListener?) = apply {
            alertParams.confirmName = name
            alertParams.confirmClickListener = onClickListener
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): WmpAlertDialogFragment {
            val fragment = WmpAlertDialogFragment()
            return fragment
        }
    }

    /**
     * Only title takes part in equals, hashCode and copy. toString also shows only title, under
     * this class's own name.
     */
    data class AlertParams(var title: String? = null) {
        var message: String? = null
        var messageCenter: Boolean = false
        var confirmClickListener: DialogInterface.OnClickListener? = null
        var cancelClickListener: DialogInterface.OnClickListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var cancelListener: DialogInterface.OnCancelListener? = null
        /**
         * These defaults match the builder's default button names, so a builder that never sets a
         * button keeps these labels.
         */
        var confirmName: String = "확인"
        var cancelName: String = "취소"

        override fun toString(): String {
            return "AlertParams(title=$title)"
        }


    }
}
