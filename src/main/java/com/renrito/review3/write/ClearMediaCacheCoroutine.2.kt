package com.renrito.review3.write

import media.progress.WmpMediaUtils

/**
 * Reads the context from the binding root, so the binding must still exist.
 */
internal fun clearMediaCacheCoroutine(fragment: Review3WriteFragment) {
    fragment.binding.root.context.let {
        WmpMediaUtils.clearWmpMediaCacheFiles(it)
    }
}
