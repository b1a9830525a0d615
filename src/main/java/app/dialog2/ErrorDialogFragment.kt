/*
 * Shows a full-screen error dialog whose layout is bound both to this fragment and to an
 * ErrorParams holder. ErrorBuilder fills that holder with click listeners and hands it over in
 * create(). onDialogOnClick, which the layout can reach through the bound fragment variable, runs
 * a given listener and then dismisses. Which left button shows is read from a string extra on the
 * hosting activity's intent, and the back key's release is mapped to the close listener. An
 * instance whose params were never set dismisses itself in onCreate.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.ErrorLayoutBinding
import app.res.LayoutIds
import app.res.R

class ErrorDialogFragment : SingleTagDialogFragment() {

    private lateinit var errorLayoutBinding: ErrorLayoutBinding
    /**
     * Set only by ErrorBuilder.create(); it stays null for an instance made any other way, which
     * onCreate treats as nothing to show.
     */
    private var alertParams: ErrorParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_BaseWmpAppTheme)
        if (alertParams == null) {
            runCatching {
                dismiss()
            }.onFailure {
                trace.TraceLogger.addTrace("DeliverWebCommand dismiss Exception")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        errorLayoutBinding = DataBindingUtil.inflate<ErrorLayoutBinding>(inflater, LayoutIds.error_layout, container, false)
        errorLayoutBinding.lifecycleOwner = this
        // Exposes this fragment to the layout so that its expressions can call onDialogOnClick.
        errorLayoutBinding.wmpErrorDialogFragment = this
        alertParams?.let { errorLayoutBinding.alertParams = it }

        //Intent Extra 에 따라 좌측 버튼의 타입을 보여줌
        val errorDialogLeftButtonType =
            activity?.intent?.getStringExtra(KeyErrorDialogLeftButtonType)?.let {
                try {
                    // valueOf is case-sensitive and throws on an unknown name. That case, like a
                    // missing extra, yields null and leaves the buttons as inflated.
                    ErrorButtonType.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }
        errorDialogLeftButtonType?.let {
            when (it) {
                // Swaps the retry button for the close button; Retry keeps the inflated layout
                // unchanged.
                ErrorButtonType.Close -> {
                    errorLayoutBinding.rlErrorRetry.visibility = View.GONE
                    errorLayoutBinding.rlErrorClose.visibility = View.VISIBLE
                }
                ErrorButtonType.Retry -> {
                }
            }
        }


        // 백 키를 뗄 때 닫기 리스너가 있으면 호출하고 이벤트를 소비함
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
            alertParams?.closeClickListener?.let {
                // Other keys, and the back key's press, go on as usual; its release calls the
                // listener once, with which = 1.
                it.onClick(dialogInterface, 1)
                // Returning true consumes the release, so the dialog's own back handling does not
                // also run. With no close listener this returns false and normal handling
                // proceeds.
                true
            } ?: false
        }
        return errorLayoutBinding.root
    }

    fun onDialogOnClick(onClickListener: DialogInterface.OnClickListener?, which: Int){
        // The listener receives the dialog as its DialogInterface and runs before dismissal
        // starts.
        onClickListener?.onClick(dialog, which)
        runCatching {
            // A plain dismiss() can throw IllegalStateException once state is saved; the failure
            // is traced instead of crashing.
            dismiss()
        }.onFailure {
            trace.TraceLogger.addTrace("DeliverWebCommand dismiss Exception2")
        }
    }

    class ErrorBuilder() {
        /**
         * One params object per builder: calling create() twice gives both fragments the same
         * instance, so later setters affect both.
         */
        private val errorParams = ErrorParams()

        fun create(): ErrorDialogFragment {
            val wmpErrorDialogFragment = newInstance()
            wmpErrorDialogFragment.alertParams = errorParams
            return wmpErrorDialogFragment
        }

        fun setOnReloadClickListener(onClickListener: DialogInterface.OnClickListener) = apply {
            errorParams.reloadClickListener = onClickListener
        }

        fun setOnGoHomeClickListener(onClickListener: DialogInterface.OnClickListener) = apply {
            errorParams.goHomeClickListener = onClickListener
        }
        fun setOnCloseClickListener(onClickListener: DialogInterface.OnClickListener) = apply {
            errorParams.closeClickListener = onClickListener
        }
    }

    companion object {
        /**
         * Key of the string extra on the hosting activity's intent; its value must match an
         * ErrorButtonType name exactly, for example "Close".
         */
        const val KeyErrorDialogLeftButtonType = "KeyErrorDialogLeftButtonType"
        @JvmStatic
        fun newInstance(): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            return fragment
        }
    }

    /**
     * Only title is a constructor property, so the generated equals, hashCode and copy ignore the
     * three listeners, and copy() returns them as null.
     */
    data class ErrorParams(var title: String? = null) {
        var reloadClickListener: DialogInterface.OnClickListener?= null
        var goHomeClickListener: DialogInterface.OnClickListener?= null
        var closeClickListener: DialogInterface.OnClickListener?= null

        override fun toString(): String {
            return "AlertParams(title=$title)"
        }
    }

    enum class ErrorButtonType {
        Retry,
        Close,
    }
}
