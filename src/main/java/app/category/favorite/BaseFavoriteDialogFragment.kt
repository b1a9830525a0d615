/*
 * Holds up to three optional alert dialogs that subclasses assign, and dismisses and releases all
 * of them when the fragment is destroyed.
 */
package app.category.favorite

import androidx.fragment.app.DialogFragment
import log.Logger as Log
import app.dialog.AlertDialogBuilder

abstract class BaseFavoriteDialogFragment : DialogFragment() {
    var saveDialog: AlertDialogBuilder? = null
    var favoriteClearDialog: AlertDialogBuilder? = null
    var limitDialog: AlertDialogBuilder? = null

    /**
     * Dismisses a dialog only while it is showing; an exception from dismiss is logged and
     * swallowed, so clearDialog still handles the remaining dialogs.
     */
    private fun dismissDialog(dialog: AlertDialogBuilder?) {
        if (dialog?.isShowing == true) {
            runCatching {
                dialog.dismiss()
            }.exceptionOrNull()?.let {
                Log.d("FavoriteDialogInterface dismiss Exception")
            }
        }
    }

    fun clearDialog() {
        dismissDialog(favoriteClearDialog)
        favoriteClearDialog = null

        dismissDialog(limitDialog)
        limitDialog = null

        dismissDialog(saveDialog)
        saveDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDialog()
    }
}
