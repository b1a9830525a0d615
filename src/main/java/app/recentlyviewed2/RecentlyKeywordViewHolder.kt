/*
 * Binds one recent search keyword row, setting itself as binding.vh so the layout can call its
 * handlers. Removing a keyword deletes it through RecentSearchKeywordMgr on the IO dispatcher and
 * then reports the row position to the owner on the main thread. Tapping a keyword opens a SEARCH
 * deep link built from its text.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyViewedBinding2
import app.event2.EventNavigator
import log.Logger
import app.recently.model.RecentlyKeyword
import app.recentsearch.RecentSearchKeywordMgr
import com.renrito.data.NPLink
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentlyKeywordViewHolder(
    private val binding: RecentlyViewedBinding2,
    private val removeCallback: ((position: Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(keyword: RecentlyKeyword?, isVisibleConnectLine: Boolean) {
        if (keyword == null) {
            return
        }
        binding.vh = this
        binding.keyword = keyword
        binding.isVisibleConnectLine = isVisibleConnectLine
        binding.executePendingBindings()
    }

    fun onKeyWordRemoveClick(keyword: RecentlyKeyword?) {
        if (keyword == null) {
            return
        }

        val position = absoluteAdapterPosition
        // The scope is created here and not tied to the holder or view, so the deletion and the
        // callback still run if the row is detached before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            RecentSearchKeywordMgr.removeRecentSearchKeyword(keyword.keyword)
            withContext(Dispatchers.Main) {
                // The position is read at tap time, not after deletion completes.
                removeCallback?.invoke(position)
            }
        }
    }

    /**
     * 최근 본 상품 키워드 클릭
     */
    fun onKeywordClick(keyword: RecentlyKeyword?) {
        if (keyword == null) {
            Logger.e("onKeywordClick keyword is null!")
            return
        }

        // Builds a fresh NPLink with type SEARCH whose value is the keyword text, and hands its
        // converted link to EventNavigator.
        EventNavigator.doEvent(
            binding.root.context,
                ParseNPLink.convertToLink(NPLink().apply {
                    type = DeepLinkTarget.SEARCH.name
                    value = keyword.keyword
                })
        )
    }
}
