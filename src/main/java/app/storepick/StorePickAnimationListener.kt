/*
 * Hides the dialog's store animation layout when an animation ends; start and repeat events are
 * ignored.
 */
package app.storepick

import android.view.View
import android.view.animation.Animation

class StorePickAnimationListener internal constructor(private val owner: StoreListDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // GONE also frees the layout's space.
        owner.binding.wpickStoreAnimLayout.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
