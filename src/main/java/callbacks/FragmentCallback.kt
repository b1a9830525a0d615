package callbacks

import renrito.com.wondershoplib.fragments.ShopWebFragment
import webpage.bridge.ActionCallback

/** The page's answer whether it can pull to refresh, handed back to the fragment on its UI thread. */
class FragmentCallback(private val fragment: ShopWebFragment, private val kind: Int) : ActionCallback<Boolean> {
    override fun run(value: Boolean) {
        fragment.mActivity?.uiHandler?.post {
            if (!fragment.isCloseFragment) ShopWebFragment.onCanCallScriptChanged(value, fragment)
        }
    }
}
