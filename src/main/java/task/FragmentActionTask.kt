package task

import renrito.com.wondershoplib.fragments.ShopWebFragment

/**
 * One UI step of the shop web fragment, chosen by [action]: 0 hides the system bars (fullscreen
 * video), 1 forgets the saved system-bar state after fullscreen ends, 2 stops the pull-to-refresh
 * indicator, 3 asks the page to set up pull-to-refresh, 4 leaves fullscreen when the video ends,
 * 5 starts a pull-to-refresh.
 */
class FragmentActionTask(private val fragment: ShopWebFragment, private val action: Int) : Runnable {
    override fun run() {
        if (fragment.isCloseFragment) return
        when (action) {
            0 -> ShopWebFragment.applyImmersiveMode(fragment)
            1 -> fragment.mSavedSystemUiVisibility = 0
            2 -> {
                fragment.mIsPullToRefreshing.set(false)
                fragment.mSwipeLayout.isRefreshing = false
            }
            3 -> fragment.setPullToRefresh()
            4 -> fragment.mVideoFullWebChromeClient?.onHideCustomView()
            else -> ShopWebFragment.beginPullToRefresh(fragment)
        }
    }
}
