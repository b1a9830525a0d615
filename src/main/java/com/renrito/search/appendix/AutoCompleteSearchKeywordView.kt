/*
 * Shows auto-complete suggestions in a list for an EditText assigned through autoCompleteEditText.
 * Each new non-empty text in that field asks the view model's net for suggestions, passing
 * onResponseNetCallBack as the reply handler. The handler fills the adapter and reports the list
 * size through callbackResponseListSize. lastSearchKeyword holds back repeat requests, and
 * isIgnoreShowAutoCompleteView skips one request. Every constructor runs initView, so binding and
 * the adapter exist before any other member is used.
 */
package com.renrito.search.appendix

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import com.renrito.R
import com.renrito.search.appendix.data.KeywordSource
import com.renrito.search.appendix.data.SelectedKeywordType
import i8.AppendixViewModel
import i8.AutoCompleteSearchItemListAdapter
import i8.AutoCompleteTouchListener
import j8.AutoCompleteKeywordHost
import j8.KeywordSetter
import app.util5.StringUtils
import k8.AutoCompleteKeyword
import v4.SearchKeywordSelectorNAutoListBinding

class AutoCompleteSearchKeywordView : RelativeLayout, KeywordSetter,
AutoCompleteKeywordHost {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, def: Int): super(context, attributeSet, def) {
        initView()
    }

    var viewModel: AppendixViewModel? = null
    private lateinit var binding: SearchKeywordSelectorNAutoListBinding

    /**
     * The cast holds because initView sets this adapter before anything else reads the property.
     */
    private val adapter: AutoCompleteSearchItemListAdapter by lazy { binding.rcAutoLists.adapter as AutoCompleteSearchItemListAdapter }

    /**
     * Updated both when a request is sent and when a matching reply is applied, so the same text
     * never causes two requests in a row.
     */
    var lastSearchKeyword: String = ""

    // Applies a response only while the edit text still shows the query it was made for.
    private fun onResponseNetCallBack(list: List<AutoCompleteKeyword>, query: String, topKeywords: List<String>, keywords: List<String>, bolds: List<String>) {
        // For example, if the user types "ab" and then "abc", a late reply for "ab" is dropped
        // because the field now reads "abc".
        if (autoCompleteEditText?.text.toString() == query) {
            lastSearchKeyword = query
            adapter.apply {
                setQuery(query)
                setKeywords(keywords)
                setTopKeywords(topKeywords)
                setBoldsKeywords(bolds)
                submitList(list)
            }
            // This is lateinit, so it must be assigned before the first matching reply arrives or
            // the call throws.
            callbackResponseListSize(list.size)
        }
    }

    /**
     * Each read of this getter gives a new reference to the private handler.
     */
    val onResponseNetCallBack: (List<AutoCompleteKeyword>, String, List<String>, List<String>, List<String>) -> Unit
        get() = ::onResponseNetCallBack

    /**
     * One-shot flag: the next changed, non-empty text sends no request and clears the flag.
     */
    var isIgnoreShowAutoCompleteView = false

    lateinit var callbackResponseListSize: (Int) -> Unit

     private fun initView() {
         binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_keyword_selector_n_auto_list, this, true)
         binding.rcAutoLists.adapter = AutoCompleteSearchItemListAdapter()
         // Zero durations make each submitted list show at once, with no animation.
         binding.rcAutoLists.itemAnimator = DefaultItemAnimator().apply {
             supportsChangeAnimations = false
             moveDuration = 0
             addDuration = 0
             removeDuration = 0
             changeDuration = 0
         }

         binding.rcAutoLists.setOnTouchListener(AutoCompleteTouchListener(this))
    }

    fun setAppendixViewModel(viewModel: AppendixViewModel) {
        this.viewModel = viewModel
    }

    override var callbackSelectedKeywordInfo: ((String, Int, SelectedKeywordType, KeywordSource) -> Unit)? = null
        set(value) { adapter.setCallbackSelectedKeywordInfo(value);field = value }

    override var autoCompleteEditText: EditText? = null
        set(value) {
            value?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val searchText = s.toString()
                    // Empty text sends no request and leaves lastSearchKeyword unchanged.
                    if (StringUtils.isNotNullEmpty(searchText)) {
                        if (lastSearchKeyword != searchText) {
                            lastSearchKeyword = searchText
                            if (!isIgnoreShowAutoCompleteView) {
                                // If viewModel or its net is null, no request is made, but
                                // lastSearchKeyword has already been updated.
                                viewModel?.net?.apiGetSearchAutoCompleteKeywords(searchText, this@AutoCompleteSearchKeywordView::onResponseNetCallBack)
                            } else {
                                isIgnoreShowAutoCompleteView = false
                            }
                        }
                    }
                }
            })
            // The adapter gets the same field, which may be null.
            adapter.setAutoCompleteEditText(value)
            field = value
        }
}
