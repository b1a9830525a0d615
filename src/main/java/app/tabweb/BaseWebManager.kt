/*
 * Base class for per-tab helpers that a host fragment drives through lifecycle and back-press
 * hooks, and every hook does nothing unless a subclass overrides it. reload and pageUp both locate
 * the page on screen and forward the call to it. They do nothing when that page is not a
 * MainWebViewFragment.
 */
package app.tabweb

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.MainTabWebBinding
import app.webview2.MainWebViewFragment

abstract class BaseWebManager(private val fragment: Fragment) {

    /**
     * Null by default, so findActivePage uses the constructor fragment; a subclass that returns a
     * pager makes child pages selectable by position.
     */
    open val viewPager2: ViewPager2? get() = null

    open fun onDestroy() = Unit
    open fun onBackPressed(backPressed: () -> Unit): Boolean = false
    open fun onResume() = Unit
    open fun onHiddenChanged(hidden: Boolean) = Unit
    open fun scrollToOptionId(optionId: Int?) = Unit
    open fun onRefresh(binding: MainTabWebBinding?) = Unit

    // The child page the pager currently shows, or the host fragment when there is none
    private fun findActivePage(): MainWebViewFragment? {
        val vp2 = viewPager2
        val source: Fragment = if (vp2 != null) {
            var candidate: Fragment? = null
            val childFragments = fragment.childFragmentManager.fragments
            for (f in childFragments) {
                val args = f.arguments ?: continue
                // Children without arguments are skipped; if none matches, the host fragment is
                // used.
                if (vp2.currentItem == args.getInt("ViewPagerKeyPosition")) {
                    candidate = f
                    break
                }
            }
            candidate ?: fragment
        } else {
            fragment
        }
        return source as? MainWebViewFragment
    }

    fun reload() {
        findActivePage()?.reload()
    }

    fun pageUp() {
        findActivePage()?.pageUp()
    }
}
