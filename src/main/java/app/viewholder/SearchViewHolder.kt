/*
 * Holder for the search-input row. Its inner SearchEventHandler is set as the binding's click
 * handler. Both the search button and the keyboard's search action read the typed text. A
 * non-empty word clears the field, focus and keyboard and is then passed to the fragment handler's
 * onClickSearchStore. An empty word shows a toast instead. bindTo() currently binds nothing.
 */
package app.viewholder

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SearchKeywordBinding
import app.util4.ItemDecorationUtil
import app.util5.StringUtils
import review.myfeed.Review3HomeFragment
import review.myfeed.ReviewStoreItem
import toast.toastInfoIcon

class SearchViewHolder(
    private val binding: SearchKeywordBinding,
    private val clickHandler: Review3HomeFragment.ClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Although declared lazy, it is read in init, so it is created together with the holder.
     */
    private val handler by lazy {
        SearchEventHandler()
    }

    init {
        binding.clickHandler = handler
    }

    fun bindTo(item: ReviewStoreItem.SpacerItem?) {
        // Todo. 서치 데이터 바인딩
    }

    /**
     * Lets the owner drop focus from the input field.
     */
    fun clearFocus() {
        binding.etInputKeyWord.clearFocus()
    }

    inner class SearchEventHandler {
        fun onClickSearchStore() {
            // The text is read before setText("") clears the field, so the word still reaches the
            // handler.
            val searchWord = binding.etInputKeyWord.text.toString()
            if (StringUtils.isNotNullEmpty(searchWord)) {
                binding.etInputKeyWord.setText("")
                binding.etInputKeyWord.clearFocus()
                ItemDecorationUtil.hideIME(binding.etInputKeyWord)
                clickHandler.onClickSearchStore(searchWord)
            } else {
                binding.root.context.toastInfoIcon("검색어를 넣어주세요.")
            }
        }

        /**
         * Returning true consumes the search action, including the empty-input case, so the editor
         * does no default handling. Every other action returns false.
         */
        fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // on search key pressed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchWord = binding.etInputKeyWord.text.toString()
                if (StringUtils.isNotNullEmpty(searchWord)) {
                    binding.etInputKeyWord.setText("")
                    binding.etInputKeyWord.clearFocus()
                    ItemDecorationUtil.hideIME(binding.etInputKeyWord)
                    clickHandler.onClickSearchStore(searchWord)
                } else {
                    binding.root.context.toastInfoIcon("검색어를 넣어주세요.")
                }
                return true
            }
            return false
        }
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3HomeFragment.ClickHandler): SearchViewHolder {
            with(LayoutInflater.from(parent.context)) {
                val binding = SearchKeywordBinding.inflate(this, parent, false)
                return SearchViewHolder(binding, clickHandler)
            }
        }
    }

}
