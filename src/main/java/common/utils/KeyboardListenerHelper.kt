package common.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

/**
 * Watches the window's visible frame and reports the soft keyboard: [onShow] with its height and
 * the bottom of the visible frame when it opens or changes height, [onHide] when it closes.
 */
class KeyboardListenerHelper(
    private val window: Window,
    private val onShow: (keyboardHeight: Int, bottom: Int) -> Unit,
    private val onHide: () -> Unit,
) {
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val decorView = window.decorView
        val visible = Rect().also { decorView.getWindowVisibleDisplayFrame(it) }
        val screenHeight = decorView.rootView.height
        // Less than 15% of the screen hidden is taken for system bars, not a keyboard.
        val height = (screenHeight - visible.bottom).takeIf { it > screenHeight * 0.15 } ?: 0
        if (height == keyboardHeight) return@OnGlobalLayoutListener
        keyboardHeight = height
        if (height > 0) onShow(height, visible.bottom) else onHide()
    }

    fun attachKeyboardListeners() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detachKeyboardListeners() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /** Detaches the listeners when the observed lifecycle is destroyed. */
    fun getLifecycleObserver(): LifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) detachKeyboardListeners()
    }
}
