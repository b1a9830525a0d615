package cloud.ixmerio.sdk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.AnimRes

/**
 * Plays ixmerio_zoom_out on zoomView at press and ixmerio_zoom_in at release. With zoomView
 * null, touches pass through unchanged.
 */
@SuppressLint("ClickableViewAccessibility")
internal class IxmeRioZoomEffectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var zoomView: View? = null

    init {
        // Being clickable lets the layout take ACTION_DOWN, so UP and CANCEL reach the listener.
        isClickable = true
        setOnTouchListener { _, event ->
            zoomView?.let { view ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Cancels any unfinished animation before the new one starts.
                        view.clearAnimation()
                        view.startAnimation(AnimationUtils.loadAnimation(view.context, AnimRes.ixmerio_zoom_out))
                    }

                    // CANCEL also zooms back, so the view is not left in the pressed state when a
                    // parent takes the gesture.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        view.clearAnimation()
                        view.startAnimation(AnimationUtils.loadAnimation(view.context, AnimRes.ixmerio_zoom_in))
                    }
                }
            }
            // Do not consume the event so clicks still reach the layout
            false
        }
    }


}
