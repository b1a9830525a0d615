/*
 * Callback for a picked product. It hands the product to the view model together with
 * AttachListRefresher, so the attachment thumbnails can be redrawn.
 */
package com.renrito.review3.write

import com.renrito.review3.common.Review3UserWritableProduct

internal class ProductSelectHandler(private val fragment: Review3WriteFragment) : ((Review3UserWritableProduct) -> Unit) {
    override fun invoke(product: Review3UserWritableProduct) {
        fragment.viewModel.onProdSet(product, AttachListRefresher(fragment))
    }
}
