package category.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrito.manager.ContentListHost
import com.renrito.mypage.common.MyPageListLayout
import app.review.channel.Review3ChannelMainFragment
import app.priredor.ShopWebFragment as PrireDorFragment
import app.webfragment.WebContentFragment

// One listener class shared by several screens; type selects how target is refreshed.
class RefreshListener(
    val target: Any,
    val type: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * type must match target's class. A mismatch throws ClassCastException, and any value other
     * than 0 to 4 is cast to PrireDorFragment.
     */
    override fun onRefresh() {
        when (type) {
            0 -> (target as CategoryListFragment).refreshCategoryList()
            1 -> {
                // Nothing happens when the fragment's activity is not a ContentListHost.
                val fragment = target as WebContentFragment
                (fragment.activity as? ContentListHost)?.onRequestCommonApi(-2, 1, fragment)
            }
            2 -> MyPageListLayout.triggerRefresh(target as MyPageListLayout)
            3 -> (target as Review3ChannelMainFragment).onPullToRefresh()
            4 -> renrito.com.wondershoplib.fragments.ShopWebFragment.beginPullToRefresh(target as renrito.com.wondershoplib.fragments.ShopWebFragment)
            else -> (target as PrireDorFragment).beginPullToRefresh()
        }
    }
}
