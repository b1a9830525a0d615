/*
 * Makes the loading progress view visible, which requires a non-null fragment binding.
 */
package com.renrito.media.applycommonfilter

import android.view.View

internal class ShowLoadingCoroutine(private val fragment: WmpMediaApplyCommonFilterFragment) {
    suspend operator fun invoke() {
        fragment.binding!!.vLoadingProgress.visibility = View.VISIBLE
    }
}
