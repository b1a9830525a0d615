/*
 * Handles touches on the crop view. On touch down it shows the crop grid the first time, or
 * cancels a pending move check on later touches. On up or cancel it posts a MovePositionChecker on
 * the fragment's handler, creating it once and reusing it afterward. The method returns false
 * while touch is enabled, so the event passes on to other handlers, and true otherwise, which
 * consumes it.
 */
package com.renrito.media.editor.photo

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * 그리드 터치 이벤트 Listener
 */
internal class CropTouchListener(
    private val fragment: WmpMediaPhotoEditorFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        if (fragment.gestureCropImageView.isTouchEnabled && event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Later downs only remove the pending checker, so it cannot run while the finger
                // is still down.
                if (fragment.mCropGridShowing == false) {
                    fragment.overlayView.setShowCropGrid(true)
                    fragment.overlayView.invalidate()
                    fragment.mCropGridShowing = true
                } else if (fragment.movePositionChecker != null) {
                    // 움직이는 중단
                    fragment.mHandler.removeCallbacks(fragment.movePositionChecker!!)
                }
            } else if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                // 움직임 체크
                if (fragment.movePositionChecker == null) {
                    fragment.movePositionChecker = com.renrito.media.editor.photo.MovePositionChecker(fragment)
                }
                // Runs 800 ms after release unless a new touch down removes it first.
                fragment.mHandler.postDelayed(fragment.movePositionChecker!!, 800)
            }

            return false
        }
        return true
    }
}
