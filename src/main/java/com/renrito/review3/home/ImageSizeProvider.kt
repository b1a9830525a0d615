/*
 * Returns 32 dp converted to pixels each time it is invoked.
 */
package com.renrito.review3.home

import app.util4.DpPxConverter

internal object ImageSizeProvider : () -> Int {
    override fun invoke(): Int = DpPxConverter.getPx(32)
}
