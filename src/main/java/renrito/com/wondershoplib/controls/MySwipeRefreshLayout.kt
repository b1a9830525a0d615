/*
 * Extends a swipe-refresh layout so callers can register a callback that decides whether the
 * content can scroll up, with the base check used until one is set.
 */
package renrito.com.wondershoplib.controls

import android.content.Context
import android.util.AttributeSet

class MySwipeRefreshLayout : renrito.com.wondershoplib.controls.swipe.SwipeRefreshLayout {
    fun interface CanChildScrollUpCallback {
        fun canSwipeRefreshChildScrollUp():Boolean
    }
    private var canChildScrollUpCallback : CanChildScrollUpCallback? = null
    constructor(context : Context) : super(context)
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)

    private val refreshColors = intArrayOf(
            res.Colors.colorAccent
    )

    override fun canChildScrollUp(): Boolean {
        // A registered callback fully overrides the base check; a null callback defers to super.
        return canChildScrollUpCallback?.canSwipeRefreshChildScrollUp() ?: super.canChildScrollUp()
    }

    /**
     * Returns the field's own array, so caller edits change it.
     */
    public fun getRefreshColorArray() = refreshColors;

    public fun setCanChildScrollUpCallback(canChildScrollUpCallback : CanChildScrollUpCallback){
        this.canChildScrollUpCallback = canChildScrollUpCallback
    }
}
