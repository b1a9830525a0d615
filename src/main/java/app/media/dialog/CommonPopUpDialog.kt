/*
 * Shows a two-button pop-up whose text, cancelability and button actions come from a PopUpConfig
 * given to show(). The fragment makes the dialog window background transparent and inflates a
 * data-bound layout. It then hands that layout the config and a ClickHandler, so the layout's
 * buttons call back into this class. Each button runs its config callback and then dismisses the
 * dialog. dismissOnDestroy looks the dialog up by the same tag in the given fragment's
 * parentFragmentManager, so it finds the dialog only if show() was given that manager.
 */
package app.media.dialog

import android.os.Bundle
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.media.binding.PopupDialogBinding

/**
 * The private constructor means instances come only from show(). The config lives in the
 * constructor, not in the fragment arguments, so it is not saved with the instance state: the
 * no-arg constructor is only for the fragment manager, and a dialog it recreates closes itself.
 */
class CommonPopUpDialog private constructor(private val config: PopUpConfig) : DialogFragment() {

    /**
     * The default PopUpConfig is not cancelable, has empty texts and has no-op button callbacks.
     */
    constructor() : this(PopUpConfig())

    private var _binding: PopupDialogBinding? = null
    /**
     * Throws while _binding is still null, so it can only be read once onCreateView has inflated
     * the layout.
     */
    val binding: PopupDialogBinding
        get() = _binding!!
    private val clickHandler by lazy { ClickHandler() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the default false, back presses and outside touches do not close the dialog; only
        // the buttons or an explicit dismiss do.
        this.isCancelable = config.isCancelable
        if (savedInstanceState != null) {
            runCatching { dismissAllowingStateLoss() }.onFailure { trace.TraceLogger.addTrace("WmpMediaPopUpDialog dismiss Exception4") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this._binding = PopupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values are set after inflation, so the layout's expressions read the config texts
        // and route button clicks to the handler.
        binding.config = config
        binding.clickHandler = clickHandler
    }


    inner class ClickHandler {
        fun onClickLeftBtn() {
            // The callback runs before the dismiss, so it still executes if dismissing throws;
            // that failure is only traced.
            config.leftBtnClickCallBack.invoke()
            runCatching { dialog?.dismiss() }.onFailure { trace.TraceLogger.addTrace("WmpMediaPopUpDialog dismiss Exception2") }
        }

        fun onClickRightBtn() {
            config.rightBtnClickCallBack.invoke()
            runCatching { dialog?.dismiss() }.onFailure { trace.TraceLogger.addTrace("WmpMediaPopUpDialog dismiss Exception3") }
        }

    }

    companion object {
        fun show(fragmentManager: FragmentManager, config: PopUpConfig) {
            // Any exception from creating or showing the dialog is swallowed, so the caller gets
            // no dialog and no error.
            runCatching {
                val commonPopUpDialog = CommonPopUpDialog(config)
                commonPopUpDialog.show(fragmentManager, "Review3CommonPopUpDialog")
            }
        }

        fun dismissOnDestroy(fragment: Fragment) {
            // Returns quietly when no fragment has the tag; a fragment of another type under that
            // tag is left alone.
            val findFragment = fragment.parentFragmentManager.findFragmentByTag("Review3CommonPopUpDialog") ?: return
            if ( findFragment is CommonPopUpDialog ) {
                runCatching { findFragment.dismissAllowingStateLoss() }.onFailure { trace.TraceLogger.addTrace("WmpMediaPopUpDialog dismiss Exception") }
            }
        }
    }
}
