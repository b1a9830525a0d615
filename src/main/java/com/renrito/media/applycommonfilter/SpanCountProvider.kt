package com.renrito.media.applycommonfilter

import app.util4.DpPxConverter
import app.util4.getScreenWidth

internal class SpanCountProvider(
    private val fragment: WmpMediaApplyCommonFilterFragment
) {
    // Number of 80dp filter columns that fit in the screen width
    operator fun invoke(): Int {
        val context = fragment.binding!!.root.context
        val screenWidth = context.getScreenWidth()
        val filterListSpanColumnWidth = DpPxConverter.getPx(80f)
        // Integer division drops the remainder: 1080px / 240px (80dp at 3x) gives 4, and a screen
        // narrower than one column gives 0.
        return screenWidth / filterListSpanColumnWidth
    }
}
