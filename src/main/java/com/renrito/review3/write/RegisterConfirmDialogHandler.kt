/*
 * Shows a yes/no popup with the given message. "Yes" runs ConfirmYesAction to close the screen
 * with the edit-completed flag; "no" does nothing.
 */
package com.renrito.review3.write

import com.renrito.R
import com.renrito.review3.write.Review3WriteFragment.Review3RegisterParam
import app.ad.id.showCommonPopUpDialog

internal class RegisterConfirmDialogHandler(private val fragment: Review3WriteFragment) : ((Boolean, Review3RegisterParam, String) -> Unit) {
    override fun invoke(editCompleted: Boolean, registerParam: Review3RegisterParam, message: String) {
        fragment.showCommonPopUpDialog(
            message,
            fragment.requireContext().resources.getString(R.string.yes) to ConfirmYesAction(fragment, editCompleted),
            fragment.requireContext().resources.getString(R.string.no) to EmptyAction)
    }
}
