package com.renrito.review3.common.ui.feed.lib.zoomy

import android.view.View

/**
 * Helpful callbacks for zooming events on Views.
 */
interface ZoomListener {
    /**
     * Performed when the view has started zooming.
     */
    fun onViewStartedZooming(view: View?)

    /**
     * Performed after the view has finished restoring its original scale.
     */
    fun onViewEndedZooming(view: View?)
}
