/*
 * A WebView that watches its touch events for a downward fling and calls onSwipeDown when it sees
 * one. The gesture detector sees every touch first, and the WebView then handles the same event as
 * usual.
 */
package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

import androidx.core.view.GestureDetectorCompat

import kotlin.math.abs

open class IxmeRioWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    WebView(context,
        attrs,
        defStyleAttr
    ) {

    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The start event can be null, and in that case the fling is ignored.
            if (e1 != null) {
                val deltaX = e2.x - e1.x
                val deltaY = e2.y - e1.y

                // 아래로 스와이프하는 것을 감지
                if (abs(deltaY) > abs(deltaX) && deltaY > 300 && abs(velocityY) > 40) {
                    onSwipeDown?.invoke()
                }
            }

            // Returning false leaves the fling unconsumed, so the WebView's own scrolling still
            // runs.
            return false
        }
    })

    var onSwipeDown: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
       // The event is passed to super unless the detector reports that it handled it, so normal
       // WebView touch handling keeps working.
       return gestureDetector.onTouchEvent(event!!) || super.onTouchEvent(event)
    }
}
