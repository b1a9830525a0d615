/*
 * Shows a password prompt as a DialogFragment. The positive button gets a DispatchClickListener
 * built with code 6, the binding and this dialog; the negative button gets a ClickHandler with
 * code 2. showDialog adds the fragment under TAG, at most once per activity.
 */
package app.debug

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dashboard.DispatchClickListener
import app.databinding3.PasswordDialogBinding
import log.Logger
import app.touch.ClickHandler

class DebugPasswordCheckDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PasswordDialogBinding.inflate(inflater, container, false)
        binding.bPositive.setOnClickListener(DispatchClickListener(6, binding, this))
        binding.bNegative.setOnClickListener(ClickHandler(this, 2))
        return binding.getRoot()
    }

    /**
     * Makes the dialog window's status bar transparent; any exception is logged rather than
     * thrown.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            val window = dialog.getWindow()
            if (null != window) {
                window.setStatusBarColor(Color.TRANSPARENT)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Does nothing unless the context is a FragmentActivity that is not finishing and has no
     * fragment under TAG yet. commitAllowingStateLoss lets the add go through even after the
     * activity's state was saved.
     */
    fun showDialog(context: Context) {
        if (context is FragmentActivity) {
            try {
                if (!context.isFinishing()) {
                    val fm = context.getSupportFragmentManager()
                    val ft = fm.beginTransaction()

                    if (null != fm.findFragmentByTag(TAG)) {
                        return
                    }

                    ft.add(this, TAG)
                    ft.commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    companion object {
        const val TAG = "DebugForPasswordCheckDialog"

        @JvmStatic
        fun newInstance(): DebugPasswordCheckDialog {
            return DebugPasswordCheckDialog()
        }
    }
}
