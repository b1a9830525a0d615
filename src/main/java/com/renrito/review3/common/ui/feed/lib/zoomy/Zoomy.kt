package com.renrito.review3.common.ui.feed.lib.zoomy

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Pinch-to-zoom for a view: registering a target lets two fingers lift a copy of it above the
 * activity's content, scale and move it, and put it back when the fingers are released.
 */
object Zoomy {
    /** The config a new Builder starts with. */
    var defaultConfig = ZoomyConfig()

    class Builder(activity: Activity) {
        private val container: TargetContainer = object : TargetContainer {
            override val decorView: ViewGroup? = activity.window?.decorView as? ViewGroup
        }
        private val config = defaultConfig
        private var target: View? = null

        fun target(view: View): Builder = apply { target = view }

        /** A single tap on the target calls clickEvent. */
        fun register(clickEvent: ZoomyClickEventI? = null) {
            val view = target ?: throw IllegalStateException("Target view must not be null")
            view.setOnTouchListener(ZoomableTouchListener(container, view, config, clickEvent))
        }
    }
}
