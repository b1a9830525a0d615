/*
 * Reads and drives package-private state of AndroidX's SwipeRefreshLayout by reflection, looking
 * each field or method up again on every access.
 */
package renrito.com.wondershoplib.controls.swipe

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * The library's pull-to-refresh layout: AndroidX's SwipeRefreshLayout, with the progress state its
 * animations (MoveToStartAnimation, ProgressAlphaAnimation, SetProgressAnimation) drive, which
 * AndroidX keeps package-private.
 */
open class SwipeRefreshLayout : androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    internal val mProgress: CircularProgressDrawable
        get() = field("mProgress").get(this) as CircularProgressDrawable

    internal val mStartingScale: Float
        get() = field("mStartingScale").getFloat(this)

    /**
     * The getter returns the value last set here; the setter also passes that value to the base
     * class's own setAnimationProgress.
     */
    internal var animationProgress: Float = 0f
        set(value) {
            field = value
            method("setAnimationProgress").invoke(this, value)
        }

    internal fun moveToStart(interpolatedTime: Float) {
        method("moveToStart").invoke(this, interpolatedTime)
    }

    /**
     * The lookup goes to the AndroidX class, because getDeclaredField and getDeclaredMethod see
     * only members declared on that exact class, not inherited ones.
     */
    private fun field(name: String) = BASE.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Both methods called this way take a single float.
     */
    private fun method(name: String) =
        BASE.getDeclaredMethod(name, Float::class.javaPrimitiveType).apply { isAccessible = true }

    private companion object {
        val BASE = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java
    }
}
