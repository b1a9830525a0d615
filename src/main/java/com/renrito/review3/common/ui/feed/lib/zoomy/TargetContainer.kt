package com.renrito.review3.common.ui.feed.lib.zoomy

import android.view.ViewGroup

/**
 * Custom container for accessing a View's Activity element.
 */
interface TargetContainer {
    /**
     * Find the top ViewGroup of a particular container.
     */
    val decorView: ViewGroup?
}
