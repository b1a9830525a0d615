package util

import android.content.Context
import android.content.res.Resources

object DimensionUtils {
    /** [dp] density-independent pixels in pixels of the context's display. */
    @JvmStatic
    fun toDp(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    /** [dip] in pixels of the system display, rounded. */
    @JvmStatic
    fun getPixelFromDip(dip: Int): Int = Math.round(dip * Resources.getSystem().displayMetrics.density)
}

fun Int.toDp(context: Context): Float = DimensionUtils.toDp(this, context)

/** This many dp in pixels of the system display, e.g. 20f.px. */
val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density
