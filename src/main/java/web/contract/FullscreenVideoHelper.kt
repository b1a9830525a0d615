/*
 * Shows a WebView's fullscreen custom view by adding it to the activity's decor view inside a
 * black container that consumes touches. While that view is shown, it sets the window fullscreen
 * flag. It also ties orientation to the system auto-rotate setting through a content observer.
 * onShowCustomView and onHideCustomView must be called in pairs. Hiding undoes every step: it
 * removes the container, clears the flag, notifies the callback, cancels the pending sensor
 * message, restores the orientation captured at construction and unregisters the observer.
 */
package web.contract

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.graphics.Color
import android.os.Handler
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * 설명
 * 1. 전체화면 동영상을 위한 유틸리티 헬퍼
 *
 * @param activity WebView 를 갖고있고 전체화면 기능을 사용하고 있는 Activity
 */
class FullscreenVideoHelper(private val activity: Activity) {

    /**
     * Non-null exactly while a fullscreen view is shown, and used as the "already showing" guard.
     */
    private var customView: View? = null
    private var customContainer: FullscreenContainer? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Captured once at construction and restored by onHideCustomView.
     */
    private var originalOrientation: Int = 0

    /**
     * Handles message 0, which is posted with a delay by updateOrientationFromRotationSetting, by
     * switching the activity to sensor-driven orientation.
     */
    private val orientationHandler = Handler {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        true
    }

    init {
        this.originalOrientation = activity.requestedOrientation
    }

    /**
     * Returns true only when a view is already shown. In that case the new callback is told the
     * view is hidden, and nothing is added.
     */
    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?): Boolean {
        if (customView != null) {
            callback?.onCustomViewHidden()
            return true
        }
        // If the decor view is not a ViewGroup, nothing is added and customView stays null, but
        // false is still returned.
        val decorView = activity.window?.decorView
        (decorView as? ViewGroup)?.run {
            val container = FullscreenContainer(activity)
            customContainer = container
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(
                view, params
            )
            // The container fills the decor view and sits above the page content, so the video
            // covers the screen.
            addView(container, params)
            customView = view

            // Change the status bar state as full screen view.
            setFullscreenFlag(true)

            customViewCallback = callback

            updateOrientationFromRotationSetting()
            // Watches the auto-rotate setting while the view is shown, so that toggling it re-runs
            // updateOrientationFromRotationSetting.
            activity.contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true, settingsObserver
            )
        }
        return false
    }

    /**
     * Called either by WebView or by the helper's own owner. Repeated calls are harmless because
     * of the guard below.
     */
    fun onHideCustomView() {
        // no-op if the customView is already null.
        if (customView == null) return
        // Clear the full screen state of the status bar.
        setFullscreenFlag(false)
        val decorView = activity.window.decorView
        (decorView as? ViewGroup)?.removeView(customContainer)
        customContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        // Drops any pending switch to sensor orientation so that it cannot override the restored
        // orientation.
        orientationHandler.removeMessages(0)
        activity.requestedOrientation = originalOrientation
        activity.contentResolver.unregisterContentObserver(settingsObserver)
    }

    /**
     * Updates the window attributes by copying the flags, setting or clearing FLAG_FULLSCREEN, and
     * then assigning them back to apply the change.
     */
    private fun setFullscreenFlag(enable: Boolean) {
        val window = activity.window
        val layoutParams = window.attributes
        if (enable) {
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        } else {
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            // Runs before customView is nulled in onHideCustomView, so the view is still available
            // here.
            customView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        window.attributes = layoutParams
    }

    private fun updateOrientationFromRotationSetting() {
        // A missing setting defaults to 1, which is treated as auto-rotate on.
        val isAutoRotationOn = Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 1
        ) == 1
        if (isAutoRotationOn) {
            // Follow the sensor shortly after the rotation setting is applied.
            orientationHandler.sendEmptyMessageDelayed(0, 200L)
        } else {
            // Locks to portrait when auto-rotate is off, even if the video is wider than it is
            // tall.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private val settingsObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            updateOrientationFromRotationSetting()
        }
    }

    /**
     * Black backdrop behind the video. Returning true from onTouchEvent stops touches from
     * reaching the page underneath.
     */
    private class FullscreenContainer(context: Context) : FrameLayout(context) {

        init {
            setBackgroundColor(Color.BLACK)
        }

        @SuppressLint("ClickableViewAccessibility")
        public override fun onTouchEvent(evt: MotionEvent): Boolean {
            // Eat all the touch event.
            return true
        }
    }
}
