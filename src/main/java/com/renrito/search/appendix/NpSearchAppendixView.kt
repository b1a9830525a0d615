/*
 * Shows a search helper panel under a search box. It switches between a suggestion list loaded
 * from the network, an autocomplete list and nothing at all, based on typing, taps and response
 * sizes. The binding's showViewType holds which panel is shown, and currentView's setter is the
 * main way to change it: it clears or starts requests, logs an impression and updates
 * clickability. Network results come back through viewModel.networkState into
 * onNetworkStateChanged, which fills the adapter or shows a retry dialog. Picking a keyword in
 * either list goes through onCallBackSelectedKeywordInfo, which hides the panel and forwards the
 * choice to callbackSelectedKeywordInfo.
 */
package com.renrito.search.appendix

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.renrito.R
import com.renrito.network.api.data.ad.Landing
import com.renrito.search.appendix.data.KeywordSource
import com.renrito.search.appendix.data.NpSearchAppendixItemType
import com.renrito.search.appendix.data.SelectedKeywordType
import com.renrito.search.np.NpSearchActivity
import h9.KeyboardUtils
import i8.NpSearchAppendixAdapter
import i8.NpSearchAppendixViewModel
import j8.CustomLogger
import j8.KeywordRepository
import j8.SearchKeywordHistory
import app.util5.then
import k8.AppendixResultData
import n3.LoadState
import na.CustomDialog
import v4.NpSearchAppendixBinding

/**
 * Must be created with an NpSearchActivity as its context, because the binding's lifecycle owner
 * and the network observer both cast context to that type and would throw otherwise.
 */
class NpSearchAppendixView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), KeywordRepository,
    CustomLogger {

    /**
     * Lazy, so the binding initializer below can read it while the view is still being built.
     */
    private val viewModel: NpSearchAppendixViewModel by lazy { NpSearchAppendixViewModel() }
    val binding: NpSearchAppendixBinding =
        NpSearchAppendixBinding.inflate(LayoutInflater.from(context), this, true).apply {

            rcContainer.adapter = NpSearchAppendixAdapter(
                { keyword: String, position: Int, type: SelectedKeywordType, source: KeywordSource ->
                    this@NpSearchAppendixView.onCallBackSelectedKeywordInfo(keyword, position, type, source)
                },
                { itemType: NpSearchAppendixItemType ->
                    this@NpSearchAppendixView.refresh(itemType)
                }
            )

            // Zero durations and no change animations make list updates from submitList appear at
            // once.
            rcContainer.itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
                moveDuration = 0L
                addDuration = 0L
                removeDuration = 0L
                changeDuration = 0L
            }

            vAutoCompleteSearchKeyword.callbackSelectedKeywordInfo =
                { keyword: String, position: Int, type: SelectedKeywordType, source: KeywordSource ->
                    this@NpSearchAppendixView.onCallBackSelectedKeywordInfo(keyword, position, type, source)
                }

            // Hands the view model to the layout's data binding. The view model is created here on
            // first access.
            this.viewModel = this@NpSearchAppendixView.viewModel

            lifecycleOwner = context as NpSearchActivity
        }

    /**
     * Mirrors isClickable as a LiveData. It is true whenever any panel is showing.
     */
    val stateIfEditMode: MutableLiveData<Boolean> = MutableLiveData(false)

    private fun updateClickableState() {
        isClickable = binding.showViewType != AppendixView.NONE
        // postValue delivers on the main thread later, so observers may see the value one frame
        // after isClickable changes.
        stateIfEditMode.postValue(isClickable)
    }

    /**
     * Runs when either list reports a pick. It records the keyword in history and hides the panel
     * directly through showViewType, which skips currentView's setter, so pending requests are not
     * cleared here.
     */
    private fun onCallBackSelectedKeywordInfo(
        keyword: String,
        position: Int,
        type: SelectedKeywordType,
        source: KeywordSource
    ) {
        SearchKeywordHistory.putItem(keyword)
        // Set before setText below so onTextChanged sees the new text as the last chosen keyword
        // and does not reopen the suggestion panel.
        binding.vAutoCompleteSearchKeyword.lastSearchKeyword = keyword
        binding.showViewType = AppendixView.NONE
        updateClickableState()
        isClickable = false
        autoCompleteEditText?.let {
            KeyboardUtils.hideIME(it)
            it.setText(keyword)
            // Puts the cursor after the last character, for example at index 5 for "shoes".
            it.setSelection(keyword.length)
        }
        callbackSelectedKeywordInfo?.invoke(keyword, position, type, source)
    }

    /**
     * Called by the adapter to reload the suggestion data for one item type only.
     */
    private fun refresh(itemType: NpSearchAppendixItemType) {
        viewModel.net.apiGetNpSearchAppendix(itemType)
    }

    private fun onNetworkStateChanged(state: LoadState?) {
        when (state) {
            is LoadState.Success -> {
                val resultData = state.resultData
                // A Success that carries any other result type is ignored.
                if (resultData is AppendixResultData) {
                    val mAdapter = binding.rcContainer.adapter as NpSearchAppendixAdapter
                    mAdapter.submitList(resultData.uiList)
                }
            }
            is LoadState.Error -> {
                // Only a failed full load gets a dialog. Errors with other tags are dropped
                // without notice.
                when (state.tag) {
                    "TAG_REQUEST_APPENDIX_ALL_DATA" -> {
                        val dialog = CustomDialog(context)
                        dialog.setMessage(R.string.search_keyword_page_load_error_msg)
                            .setNegativeButton("재시도") {
                                dialog.dismiss()
                                // Retry repeats the full load with no item type, the same call
                                // made when the panel opens.
                                viewModel.net.apiGetNpSearchAppendix()
                            }
                            .setPositiveButton("닫기") {
                                (context as NpSearchActivity).onBackPressed()
                            }
                            .setCancelable(false)
                        dialog.show()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Wires typing and taps on the given field to this panel. The field is stored last, which is
     * fine because the click listener only reads it when a tap happens.
     */
    var autoCompleteEditText: EditText? = null
        set(value) {
            value?.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Clearing the text switches to the suggestion panel. For example, deleting
                    // "shoes" down to "" opens it, unless "" was itself the last chosen keyword.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s.toString().let {
                            if (binding.vAutoCompleteSearchKeyword.lastSearchKeyword != it){
                                it.length.equals(0).then { if (currentView != AppendixView.APPENDIX) currentView = AppendixView.APPENDIX }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }

            value?.let {
                it.setOnClickListener {
                    binding.vAutoCompleteSearchKeyword.lastSearchKeyword.let { lastKeyword ->
                        if((lastKeyword == autoCompleteEditText!!.text.toString()) && (currentView == AppendixView.NONE)){
                            // 연관검색어 기능에 초기화할 값들 여기서 같이 초기화
                            binding.vAutoCompleteSearchKeyword.lastSearchKeyword = ""
                            binding.vAutoCompleteSearchKeyword.ignoreShowAutoCompleteView = false
                            viewModel.net.apiGetSearchAutoCompleteKeywords(autoCompleteEditText!!.text.toString(),
                                binding.vAutoCompleteSearchKeyword.onResponseNetCallBack)
                        }
                    }
                }
            }

            binding.vAutoCompleteSearchKeyword.apply {
                this.autoCompleteEditText = value
                // Receives the number of autocomplete results. A positive count shows the
                // autocomplete panel unless the ignore flag is set. In that case the flag is used
                // up once, so the next response will show.
                callbackResponseListSize = {
                    if (it > 0) {
                        if(!this.ignoreShowAutoCompleteView){
                            binding.showViewType = AppendixView.AUTO_COMPLETE_SEARCH_KEYWORD
                            updateClickableState()
                        }else{
                            this.ignoreShowAutoCompleteView = false
                        }
                    } else {
                        // An empty result falls back to the suggestion panel.
                        if (currentView != AppendixView.APPENDIX) {
                            currentView = AppendixView.APPENDIX
                        }
                    }
                }
            }

            field = value
        }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var callbackSelectedKeywordInfo: ((String, Int, SelectedKeywordType, KeywordSource) -> Unit)? =
        null

    var onClickImgBannerCallBack: ((Landing, itemIndex: Int, menuId: Int, menuNm: String) -> Unit)? =
        null
        set(value) {
            // Passes the banner click handler straight to the adapter, so it must be set again if
            // the adapter is replaced.
            field = value
            (binding.rcContainer.adapter as NpSearchAppendixAdapter).setOnClickImgBannerCallBack(
                onClickImgBannerCallBack
            )
        }

    /**
     * Stays false until the first forceRefresh call. That first call only flips it, because init
     * has already started a load.
     */
    var isInitialized = false

    /**
     * The getter treats an unset showViewType as NONE. For example, in init, null becomes NONE, so
     * setting APPENDIX counts as a change and starts a load.
     */
    var currentView: AppendixView
        get() = binding.showViewType ?: AppendixView.NONE
        set(value) {
            // NONE 으로 전환될 때는 이후 응답이 와도 자동완성 화면을 띄우지 않음
            if(value == AppendixView.NONE) {
                // Set even when the view is already NONE, so a late autocomplete response is
                // swallowed once.
                binding.vAutoCompleteSearchKeyword.ignoreShowAutoCompleteView = true
            }
            binding.apply {
                if (showViewType != value) {
                    if (value == AppendixView.NONE) {
                        // 대기 중인 요청을 모두 제거
                        this@NpSearchAppendixView.viewModel.compositeDisposable.clear()
                    }

                    if(value == AppendixView.APPENDIX && showViewType != value) {
                        this@NpSearchAppendixView.viewModel.net.apiGetNpSearchAppendix()
                    }
                    else if (showViewType == AppendixView.APPENDIX) {
                        // Leaving the suggestion panel for another view sends a request with item
                        // type NONE.
                        this@NpSearchAppendixView.viewModel.net.apiGetNpSearchAppendix(NpSearchAppendixItemType.NONE)
                    }

                    // 화면 노출 로그
                    if(value == AppendixView.APPENDIX) {
                        sendCustomLogImpression(context, "0")
                    }

                    showViewType = value
                    // Assigned after the requests and logging, so calls made above still see the
                    // previous view type.
                    updateClickableState()
                }
            }
        }

    fun forceRefresh() {
        if (!this.isInitialized) {
            this.isInitialized = true
            return
        }

        // Reloads with item type NONE on every call after the first.
        viewModel.net.apiGetNpSearchAppendix(NpSearchAppendixItemType.NONE)

    }

    init {
        // The observer is registered before the first load below, so that load's result reaches
        // onNetworkStateChanged.
        viewModel.networkState.observe(context as NpSearchActivity) { onNetworkStateChanged(it) }
        currentView = AppendixView.APPENDIX
    }
}
