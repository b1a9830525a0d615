/*
 * Clears the media cache files, using the context of the fragment's bound root view.
 */
package com.renrito.review3.write

import media.progress.WmpMediaUtils

internal class ClearMediaCacheCoroutine(private val fragment: Review3WriteFragment) {
    suspend operator fun invoke() {
        WmpMediaUtils.clearWmpMediaCacheFiles(fragment.binding!!.root.context)
    }
}
