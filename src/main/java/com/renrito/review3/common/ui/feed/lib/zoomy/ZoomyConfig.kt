/*
 * Two mutable flags, both true by default: zoom animation and immersive mode.
 */
package com.renrito.review3.common.ui.feed.lib.zoomy

class ZoomyConfig {
    var isZoomAnimationEnabled: Boolean = true

    var isImmersiveModeEnabled: Boolean = true
}
