package v3

import android.app.Dialog
import android.view.View

/** A button of a favourite-edit message dialog that only closes it (0: cancel of clear-all, 1: OK of the limit notice). */
class DialogClickListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
