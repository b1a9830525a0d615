package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ContactPermissionAgreeDialogBinding

/**
 * Asks the user to agree to the use of contacts before a web page reads one; on agreement the
 * given action runs, on cancel nothing does.
 */
class ContactPermissionDialog : DialogFragment() {

    interface DialogActionHandler {
        fun onClickCancel()
        fun onClickConfirm()
    }

    private var onAgree: (() -> Unit)? = null

    /**
     * Shows the dialog over the given activity; a context that is no FragmentActivity shows nothing.
     */
    fun show(context: Context?, onAgree: () -> Unit) {
        val activity = context as? FragmentActivity ?: return
        this.onAgree = onAgree
        show(activity.supportFragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContactPermissionAgreeDialogBinding.inflate(inflater, container, false)
        binding.clickHandler = object : DialogActionHandler {
            override fun onClickCancel() {
                dismissAllowingStateLoss()
            }

            override fun onClickConfirm() {
                dismissAllowingStateLoss()
                onAgree?.invoke()
            }
        }
        return binding.root
    }

    companion object {
        private const val TAG = "ContactPermissionDialog"

        fun newInstance() = ContactPermissionDialog()
    }
}
