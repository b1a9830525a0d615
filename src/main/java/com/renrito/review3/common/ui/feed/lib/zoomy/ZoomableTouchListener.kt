/*
 * Every touch feeds both a scale detector and a tap detector, and zoomView tells each step whether
 * a zoom is in progress. When a pinch starts, the target is drawn into a bitmap, shown in an
 * ImageView laid over it in the decor view, and hidden. Later steps scale and move that copy.
 * Ending the zoom removes the copy, shows the target again and restores any saved system UI flags.
 */
package com.renrito.review3.common.ui.feed.lib.zoomy

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Zooms a copy of the target in the container's top view while two fingers pinch; a tap goes to
 * clickEvent.
 */
internal class ZoomableTouchListener(
    private val container: TargetContainer,
    private val target: View,
    private val config: ZoomyConfig,
    private val clickEvent: ZoomyClickEventI?,
) : View.OnTouchListener {
    private var zoomView: ImageView? = null
    private var scale = 1f
    /**
     * onScale moves the copy by how far the focus has drifted since the start: a focus moving from
     * (100, 200) to (130, 180) gives a translation of (30, -20).
     */
    private var startFocusX = 0f
    private var startFocusY = 0f
    private var savedSystemUi = 0

    private val tapDetector = GestureDetector(target.context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector keep following the gesture and report a
        // confirmed single tap.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickEvent?.onClickEvent()
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(target.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            startFocusX = detector.focusX
            startFocusY = detector.focusY
            // While this returns false, as when the target has no size yet, onScale is not called.
            return startZoom()
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = zoomView ?: return false
            // Clamped on every step: 4 × 1.5 = 6 becomes 5, and pinching in never shrinks the copy
            // below the target's size.
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = detector.focusX - startFocusX
            view.translationY = detector.focusY - startFocusY
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        // Only the last finger lifting, or a cancel, ends the zoom; lifting one of two fingers
        // keeps it going.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            endZoom()
        }
        // While zooming the parents (lists, pagers) must not take the gesture over.
        v.parent?.requestDisallowInterceptTouchEvent(zoomView != null)
        // Because every event is consumed, the target's own click handling never runs; taps reach
        // clickEvent instead.
        return true
    }

    private fun startZoom(): Boolean {
        val decor = container.decorView ?: return false
        // A zero width or height is refused, since no bitmap can be created at that size.
        if (zoomView != null || target.width == 0 || target.height == 0) return zoomView != null
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }
        val decorLocation = IntArray(2).also { decor.getLocationInWindow(it) }
        zoomView = ImageView(target.context).apply {
            setImageBitmap(bitmap)
            layoutParams = FrameLayout.LayoutParams(target.width, target.height).apply {
                // The target's window position minus the decor's: a target at (40, 300) with the
                // decor at (0, 0) gives margins of 40 and 300.
                leftMargin = targetLocation[0] - decorLocation[0]
                topMargin = targetLocation[1] - decorLocation[1]
            }
        }
        decor.addView(zoomView)
        target.visibility = View.INVISIBLE
        scale = 1f
        if (config.isImmersiveModeEnabled) {
            @Suppress("DEPRECATION")
            savedSystemUi = decor.systemUiVisibility
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        return true
    }

    private fun endZoom() {
        val view = zoomView ?: return
        // Cleared before restoring, so a second UP or CANCEL does nothing and onTouch stops
        // blocking the parents right away.
        zoomView = null
        val restore = {
            container.decorView?.removeView(view)
            target.visibility = View.VISIBLE
            if (config.isImmersiveModeEnabled) {
                @Suppress("DEPRECATION")
                container.decorView?.systemUiVisibility = savedSystemUi
            }
        }
        if (config.isZoomAnimationEnabled) {
            view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(RESTORE_DURATION_MS).withEndAction(restore).start()
        } else {
            restore()
        }
    }

    private companion object {
        const val MAX_SCALE = 5f
        const val RESTORE_DURATION_MS = 200L
    }
}
