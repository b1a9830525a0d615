/*
 * Dismisses the given dialog on click, recording any throwable as a trace instead of letting it
 * propagate.
 */
package app.favorite

import android.view.View
import app.dialog.AlertDialogBuilder
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel

class DismissClickListener(
        val viewModel: FavoriteAddedViewModel,
        val dialog: AlertDialogBuilder,
        val mode: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches dismiss the same dialog, and mode only decides which trace text is written
        // on failure: 0 gives one text and any other value gives the other.
        when(mode) {
            0 -> {
                try {
                    dialog.dismiss()
                } catch (e: Throwable) {
                    trace.TraceLogger.addTrace("FavoriteAddedViewModel Line 199 dismiss Exception")
                }
            }
            else -> {
                try {
                    dialog.dismiss()
                } catch (e: Throwable) {
                    trace.TraceLogger.addTrace("FavoriteAddedViewModel Line 164 dismiss Exception")
                }
            }
        }
    }
}
