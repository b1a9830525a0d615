/*
 * Callback interface through which an implementer receives the OgTagInfo of a clicked tag.
 */
package com.renrito.review3.common

interface Review3OgTagInfoClickHandlerI {
    fun onClickOgTag(ogTagInfo: OgTagInfo)
}
