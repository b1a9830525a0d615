/*
 * Callback that receives a single MotionEvent.
 */
package app.imagecrop

import android.view.MotionEvent

interface OnMotionEventListener {
    fun onMotionEvent(ev: MotionEvent)
}
