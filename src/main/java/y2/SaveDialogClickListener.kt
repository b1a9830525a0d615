package y2

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment

/** OK of the "saved" notice: closes the notice and the favourite-edit dialog it was shown from. */
class SaveDialogClickListener(private val dialog: Dialog, private val fragmentDialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragmentDialog.dismiss()
    }
}
