/*
 * Detects whether the soft keyboard is shown by placing an invisible popup window, 1 pixel wide
 * and full height, over the activity and listening to each of its layout passes. On API 30 and
 * above it reads the IME visibility from the window insets. On older versions it compares the
 * visible display frame's bottom against the largest bottom seen so far. The callback fires only
 * when the state flips. For an AppCompatActivity, a lifecycle observer calls onCreate on every
 * resume and onDestroy on destroy; other activities must call these themselves.
 */
package com.renrito.utils

import trace.TraceLogger
import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import log.Logger
import android.widget.PopupWindow
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 소프트키보드 show / hide 를 감지하여 알려주는 클래스.
 */
class KeyboardDetectHelper(private val activity: Activity, private val onDetectKeyboard: (Boolean) -> Unit) : PopupWindow(activity) {
    private val anchorView = View(activity)

    /**
     * Pixel gap used only below API 30; a frame bottom 150 pixels or fewer above the maximum still
     * counts as hidden.
     */
    private val keyboardHeightThreshold = 150

    private val keyboardShown = AtomicBoolean(false)

    /**
     * Taken as the keyboard-free bottom. It starts at 0 and only grows.
     */
    private var maxDisplayBottom: Int = 0

    val isShowKeyboard get() = keyboardShown.get()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }

    private fun checkKeyboardVisibility() {
        try {
            val isVisible = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.getRootWindowInsets(anchorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            } else {
                val displayVisibleRect = Rect()
                anchorView.getWindowVisibleDisplayFrame(displayVisibleRect)

                if (displayVisibleRect.bottom > maxDisplayBottom) maxDisplayBottom = displayVisibleRect.bottom

                // Example: a maximum of 2000 and a bottom of 1200 give a gap of 800, which is
                // above 150, so the keyboard counts as visible.
                maxDisplayBottom - displayVisibleRect.bottom > keyboardHeightThreshold
            }

            // This succeeds only when the stored state differs from isVisible, so repeated layouts
            // with the same result do not call onDetectKeyboard again.
            if (keyboardShown.compareAndSet(!isVisible, isVisible))
                onDetectKeyboard(isVisible)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun onCreate() {
        if (activity.isDestroyed || activity.isFinishing) return
        try {
            contentView = anchorView
            anchorView.viewTreeObserver?.run {
                // Removing the listener before adding it keeps a single registration, since
                // onCreate runs on every resume.
                removeOnGlobalLayoutListener(layoutListener)
                addOnGlobalLayoutListener(layoutListener)
            }
            // A transparent background with this size keeps the popup invisible while it spans the
            // height the keyboard changes.
            width = 1
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(0))
            inputMethodMode = INPUT_METHOD_NEEDED
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
            // Showing is posted to the decor view's queue. The activity state is checked again
            // when it runs, since the activity may finish in between.
            if (!isShowing) {
                val parentView = activity.window.decorView
                parentView.post { showPopupSafely(parentView) }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun onDestroy() {
        try {
            dismiss()
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Failures are logged to TraceLogger instead of being thrown.
     */
    private fun showPopupSafely(view: View) = runCatching {
        if (!activity.isDestroyed && !activity.isFinishing)
            showAtLocation(view, 0, 0, 0)
    }.onFailure {
        TraceLogger.logException(Throwable("KeyboardDetectHelper Exception: " + it.message))
    }

    init {
        val lifeCycleObserver = object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                super.onResume(owner)
                onCreate()
            }

            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                if (activity is androidx.appcompat.app.AppCompatActivity) {
                    activity.lifecycle.removeObserver(this)
                }
                onDestroy()
                super.onDestroy(owner)
            }
        }
        // Activities that are not an AppCompatActivity get no observer here.
        if (activity is androidx.appcompat.app.AppCompatActivity
            && !activity.isDestroyed && !activity.isFinishing) {
            activity.lifecycle.addObserver(lifeCycleObserver)
        }
    }
}
