/*
 * After a successful load, fills the screen state from the data, then initialises the attachment
 * thumbnails from that view model.
 */
package com.renrito.review3.write

import com.renrito.review3.common.Review3WriteData

internal class InitDataSuccessCoroutine(
    private val fragment: Review3WriteFragment,
    private val data: Review3WriteData,
) {

    suspend operator fun invoke() {
        fragment.viewModel.initScreen(data)
        fragment.binding!!.attachThumb.init(fragment.viewModel)
    }
}
