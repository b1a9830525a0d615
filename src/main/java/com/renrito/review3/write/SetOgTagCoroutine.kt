/*
 * Passes OG tag info, which may be null, straight to the view model's applyOgTag.
 */
package com.renrito.review3.write

import com.renrito.review3.common.OgTagInfo

internal fun Review3WriteVM.setOgTagCoroutine(data: OgTagInfo?) {
    this.applyOgTag(data)
}
