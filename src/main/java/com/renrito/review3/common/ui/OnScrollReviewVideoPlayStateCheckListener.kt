/*
 * Forwards the idle and normal-scrolling callbacks of ScrollSpeedCheckListener to two lambdas
 * supplied at construction, while fast scrolling does nothing.
 */
package com.renrito.review3.common.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.renrito.common.rc.scroll.speed.ScrollSpeedCheckListener

/**
 * Fragment and activity both default to null and are handed unchanged to the parent listener.
 */
@StabilityInferred(parameters = 0)
class OnScrollReviewVideoPlayStateCheckListener(
        fragment: Fragment? = null,
        activity: AppCompatActivity? = null,
        private val onIdleScroll: () -> Unit,
        private val onNormalScrolling: () -> Unit
) : ScrollSpeedCheckListener(fragment, activity) {
    /**
     * Left empty, so fast scrolling invokes neither lambda.
     */
    override fun onFastScrolling(context: Context) {
    }

    override fun onIdleScroll(context: Context) {
        onIdleScroll.invoke()
    }

    override fun onNormalScrolling(context: Context) {
        onNormalScrolling.invoke()
    }
}
