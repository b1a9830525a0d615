/*
 * Hides the player activity's overlay view once an animation ends, setting visibility inside the
 * activity's lifecycle scope; start and repeat events are ignored.
 */
package cloud.ixmerio.sdk

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FirstFrameAnimationListener(private val activity: IxmeRioPlayerActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        activity.lifecycleScope.launch {
            activity.overlayView().visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
