package visibility

import android.graphics.Rect
import android.view.ViewGroup
import com.renrito.videoplayer.ToroPlayer

object VisibilityUtils {

    /**
     * The share (0..1) of the player's view that lies inside the container's bounds; 0 when the
     * view is not shown, has no size or is not inside the container.
     */
    @JvmStatic
    fun visibleAreaOffset(player: ToroPlayer, container: ViewGroup): Float {
        val view = player.playerView
        if (!view.isShown || view.width <= 0 || view.height <= 0) return 0f
        val rect = Rect(0, 0, view.width, view.height)
        try {
            container.offsetDescendantRectToMyCoords(view, rect)
        } catch (e: IllegalArgumentException) {
            return 0f
        }
        if (!rect.intersect(0, 0, container.width, container.height)) return 0f
        return rect.width().toFloat() * rect.height() / (view.width.toFloat() * view.height)
    }
}
