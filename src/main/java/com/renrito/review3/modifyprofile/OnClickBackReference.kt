/*
 * Adapts the click handler's onClickBack into a no-argument function.
 */
package com.renrito.review3.modifyprofile

class OnClickBackReference(private val receiver: Review3SetupProfileFragment.ClickHandler) : () -> Unit {
    override fun invoke() {
        receiver.onClickBack()
    }
}
