/*
 * Validates the review data first and checks attachments only when that passes.
 */
package com.renrito.review3.write

internal class ValidationAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override operator fun invoke() {
        if (fragment.isValidReviewData()) {
            fragment.isValidAttachItem()
        }
    }
}
