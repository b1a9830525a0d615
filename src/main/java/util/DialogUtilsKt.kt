/*
 * Activity extensions that show a dialog the user can leave only by its buttons: a one-button
 * alert or a confirm and cancel pair, each running an optional callback.
 */
package util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import cloud.ixmerio.sdk.R

fun Activity.showAlertDialog(message: String?, onConfirm: (() -> Unit)? = null) {
    // A finishing activity can no longer host a window, so no dialog is shown and no callback
    // runs.
    if (isFinishing) {
        return
    }

    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.ixmerio_dialog_confirm) { _, _ -> onConfirm?.invoke() }
    builder.setCancelable(false) // prevent user dismiss with touch outside or BACK KEY
    val dialog = builder.create()
    dialog.show()
}

fun Activity.showConfirmDialog(message: String?, onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null) {
    if (isFinishing) {
        return
    }

    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.ixmerio_dialog_confirm) { _, _ -> onConfirm?.invoke() }
    // With cancel disabled, these two buttons are the only way out, so exactly one callback fires
    // per dialog.
    builder.setNegativeButton(R.string.ixmerio_dialog_cancel) { _, _ -> onCancel?.invoke() }
    builder.setCancelable(false) // prevent user dismiss with touch outside or BACK KEY
    val dialog = builder.create()
    dialog.show()
}
