/*
 * Re-checks whether saving is allowed, using the current SNS and store items and treating null
 * lists as empty.
 */
package com.renrito.review3.modifyprofile

internal class SaveButtonChecker(private val fragment: Review3SetupProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.checkAbleSaveBtn(fragment.binding.vSnsLink.items ?: emptyList(), fragment.binding.vStore.items ?: emptyList())
    }
}
