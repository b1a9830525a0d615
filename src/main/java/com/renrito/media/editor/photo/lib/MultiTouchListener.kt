/*
 * Turns touch events on a sticker view into moves, scales and rotations. It keeps the last finger
 * position, the two-finger span and the angle between events, so each MOVE applies only the change
 * since the previous one. A DOWN brings the sticker to the front and records it in the shared
 * SelectionState. Lifting the last finger over deleteView removes the sticker from the parent and
 * from addedViews. Returning true for every event keeps the whole gesture routed to this listener.
 */
package com.renrito.media.editor.photo.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves a sticker with one finger, and with two scales it (when pinch zoom is on) and turns it.
 * A touch selects the sticker; deleteView, when given, removes it when the sticker is dropped on it.
 */
class MultiTouchListener(
    private val deleteView: View?,
    private val parentView: RelativeLayout,
    private val photoEditImageView: View,
    private val isPinchZoomable: Boolean,
    private val onMultiTouchListener: ((View) -> Unit)?,
    private val selectionState: SelectionState
) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    /**
     * Set when one finger of a pair lifts. The next one-finger MOVE then only re-anchors lastX and
     * lastY, so the sticker does not jump by the gap between the two fingers.
     */
    private var resyncDrag = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                resyncDrag = false
                view.bringToFront()
                selectionState.currentSelectedView = view
            }
            MotionEvent.ACTION_POINTER_UP -> resyncDrag = true
            // Only the second finger down sets the pinch baseline. A third finger leaves the
            // baseline unchanged.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                val span = span(event)
                val angle = angle(event)
                // The lastSpan check avoids dividing by zero when the two fingers started at the
                // same point. Example: at scale 1.0, a span going from 200 to 300 gives 1.5.
                // Results below 0.5 or above 10 are clamped to those limits.
                if (isPinchZoomable && lastSpan > 0f) {
                    val scale = (view.scaleX * span / lastSpan).coerceIn(MIN_SCALE, MAX_SCALE)
                    view.scaleX = scale
                    view.scaleY = scale
                }
                // Adds the change in the angle between the fingers, in degrees. For example, going
                // from 10 to 25 turns the view by 15.
                view.rotation += angle - lastAngle
                lastSpan = span
                lastAngle = angle
            } else {
                if (!resyncDrag) {
                    view.translationX += event.rawX - lastX
                    view.translationY += event.rawY - lastY
                }
                resyncDrag = false
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // Compares the raw screen position of the lift with deleteView's on-screen bounds,
                // edges included.
                if (deleteView != null && isOver(deleteView, event)) {
                    parentView.removeView(view)
                    selectionState.addedViews.remove(view)
                    selectionState.listener?.removeStickerView(selectionState.addedViewsCount)
                }
                // Runs on every final lift, whether or not the sticker was deleted.
                onMultiTouchListener?.invoke(view)
            }
        }
        return true
    }

    /**
     * Distance in pixels between the first two pointers. Only the ratio between two successive
     * spans is used.
     */
    private fun span(event: MotionEvent) = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    /**
     * Angle of the line from pointer 0 to pointer 1, converted from radians to degrees to match
     * View.rotation.
     */
    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private fun isOver(target: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX <= location[0] + target.width &&
            event.rawY >= location[1] && event.rawY <= location[1] + target.height
    }

    companion object {
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 10f
    }
}
