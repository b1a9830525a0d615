/*
 * Interface whose default method shows a confirm alert through the given FragmentManager.
 */
package media.progress

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.dialog2.WmpAlertDialogFragment

interface ConfirmDialogHost {

    fun showConfirmDialog(fragmentManager: FragmentManager, message: String?, listener: DialogInterface.OnClickListener? = null) {
        WmpAlertDialogFragment.AlertBuilder()
            .apply {
                setMessage(message)
                setOnConfirmClickListener(onClickListener = listener)
            }
            .create()
            .apply {
                // Back presses and touches outside the dialog do not dismiss it.
                isCancelable = false
            }
            .show(fragmentManager, TAG)
    }

    companion object {
        /**
         * Every dialog shown through this host uses this one tag.
         */
        const val TAG = "WMP_MEDIA_EXECUTOR_TAG"
    }
}
