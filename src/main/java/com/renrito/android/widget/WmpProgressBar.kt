/*
 * A progress bar that animates to new values where supported and fades itself out once progress
 * passes a threshold.
 */
package com.renrito.android.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar

class WmpProgressBar : ProgressBar {
    
    /**
     * The comparison is strict, so 90 still shows the bar and 91 hides it.
     */
    private val hideThreshold = 90

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * At 91 the alpha fades to 0 over 300 ms; at 90 or below it returns to 1 with zero duration.
     */
    fun onProgressChanged(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, true)
        } else {
            setProgress(progress)
        }
        var alpha = 1f
        var delay: Long = 0
        if (progress > hideThreshold) {
            alpha = 0f
            delay = 300
        }
        animate().setDuration(delay).alpha(alpha)
    }
}
