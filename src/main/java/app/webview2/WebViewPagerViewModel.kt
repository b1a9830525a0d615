/*
 * Holds a ViewPager2's page list and maps between adapter positions and list indexes. init builds
 * a WebPagerAdapter over webDataList, with infinite mode read from the bundle, and hooks a
 * ScrollDirectionListener into the pager's inner RecyclerView. In infinite mode, positions run
 * past the list size and are folded back by modulo. getTab labels TabLayout tabs from the same
 * list.
 */
package app.webview2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.CartTabBinding
import com.google.android.material.tabs.TabLayout

class WebViewPagerViewModel : ViewModel() {

    data class WebData(
        val id: Int,
        val name: String? = null,
        val url: String? = null,
        val isNew: Boolean = false,
        var type: String? = null
    )

    //创建外部传进来的fragment
    var onCreateExternalFragment: (( /*type*/String?) -> Fragment?)? = null

    var onSwipeRefreshStart: (() -> Unit)? = null

    var fragmentPagerAdapter: FragmentStateAdapter? = null

    /**
     * 获取真实位置
     */
    private fun ViewPager2.toRealPosition(position: Int): Int {
        val adapter = (adapter as? WebPagerAdapter)
        return adapter?.let {
            val size = it.webDataList.size
            // An empty list skips the modulo to avoid division by zero. For example, with size 3,
            // position 30002 maps to index 2.
            if (it.infinite && size > 0) position % size else position
        } ?: position
    }

    fun addScrollTab(container: FrameLayout, scrollTabLayout: View) {
        // Clearing first keeps a single tab layout in the container across repeated calls.
        container.removeAllViews()
        container.addView(scrollTabLayout)
    }

    fun addScrollTab(container: FrameLayout, scrollTabLayout: View, minHeight: Int) {
        container.removeAllViews()
        container.minimumHeight = minHeight
        container.addView(scrollTabLayout)
    }

    fun getCurrentItem(viewPager2: ViewPager2) = viewPager2.toRealPosition(viewPager2.currentItem)

    fun getRealPosition(viewPager2: ViewPager2, position: Int) = viewPager2.toRealPosition(position)

    internal fun init(fragment: Fragment, bundle: Bundle?, webViewpager2: ViewPager2, webViewPagerViewModel: WebViewPagerViewModel) {
        webViewPagerViewModel.init(webViewpager2)

        // A missing bundle or key means a finite pager.
        val viewPagerInfinite = bundle?.getBoolean("ViewPagerInfinite", false) ?: false
        // The adapter is given this list itself, so later changes to webDataList show through it.
        val webPagerAdapter = WebPagerAdapter(fragment, webViewPagerViewModel.webDataList, viewPagerInfinite)
        webViewpager2.setAdapter(webPagerAdapter)
        webViewPagerViewModel.fragmentPagerAdapter = webPagerAdapter
    }

    fun setCurrentItem(viewPager2: ViewPager2, item: Int, smoothScroll: Boolean) {
        val webData = webDataList
        val size = webData.size
        // With an empty list this call does nothing.
        if (size > 0) {
            val adapter = viewPager2.adapter
            val position = (adapter as? WebPagerAdapter)?.let {
                // 10000 is a multiple count of size, so the real index is still item % size. For
                // example, size 3 and item 4 give 30000 + 1 = 30001, whose real index is 1.
                if (it.infinite) size * 10000 + item % size else item
            } ?: item
            try {
                // Any exception from the pager is swallowed, leaving the current page unchanged.
                viewPager2.setCurrentItem(position, smoothScroll)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    fun init(viewPager2: ViewPager2) {
        viewPager2.offscreenPageLimit = 1
        try {
            // If the pager has no RecyclerView child, no listener is attached.
            viewPager2.children.firstOrNull { it is RecyclerView }?.let {
                (it as RecyclerView).apply {
                    ScrollDirectionListener().let { listener ->
                        addOnItemTouchListener(listener)
                        addOnScrollListener(listener)
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Tab of a page for TabLayoutMediator: the page's name with the new-item dot beside it.
     */
    fun getTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = CartTabBinding.inflate(LayoutInflater.from(tab.view.context)).apply {
            // An index past the list leaves the title null.
            cartTabTitle.text = webDataList.getOrNull(position)?.name
        }.root
    }

    val webDataList = ArrayList<WebData>()
}
