package task

import android.view.View
import renrito.com.wondershoplib.fragments.ShopWebFragment

/** While a video plays fullscreen, hides the system bars again shortly after they were shown. */
class SystemUiVisibilityListener(private val fragment: ShopWebFragment) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            fragment.view?.postDelayed(fragment.mSystemUIHideRunnable, HIDE_DELAY)
        }
    }

    companion object {
        private const val HIDE_DELAY = 3000L
    }
}
