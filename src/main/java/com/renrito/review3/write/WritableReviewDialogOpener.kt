/*
 * Opens the writable-review bottom dialog and hides the keyboard first if the text field has
 * focus. A product picked there goes to ProductSelectHandler.
 */
package com.renrito.review3.write

import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog
import app.util4.KeyboardUtils.hideIME

internal class WritableReviewDialogOpener(private val fragment: Review3WriteFragment) : () -> Unit {
    override operator fun invoke() {
        if (fragment.binding!!.content.isFocused) hideIME(fragment.binding!!.content)
        Review3WritableReviewBottomDialog(fragment, fragment.viewModel, ProductSelectHandler(fragment)).show()
    }
}
