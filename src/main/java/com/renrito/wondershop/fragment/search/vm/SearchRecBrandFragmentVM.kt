/*
 * Backs a brand recommendation screen: it loads categories into categoryVo, tracks the selected
 * tab, reports clicks to analytics and clears the search box on submit. readApi has to succeed
 * before changeTab does anything, because changeTab does nothing while categoryVo.value is null or
 * the index is out of range. Opening the full brand list is signalled by setting
 * openSearchAllBrandFragment to true for an observer; nothing here sets it back to false.
 */
package com.renrito.wondershop.fragment.search.vm

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.renrito.analytics.clicklog.ClickLogParams
import com.renrito.analytics.ga.params.GaParams
import log.Logger as Logger2
import com.renrito.wstyle.api.WStyleApi
import com.renrito.wstyle.api.WStyleApiProvider
import com.renrito.wstyle.model.BrandTab
import com.renrito.wstyle.tracking.WStyleClProvider
import com.renrito.wstyle.tracking.WStyleGaProvider
import com.renrito.wondershop.base.BaseViewModel

class SearchRecBrandFragmentVM(savedStateHandle: SavedStateHandle) : BaseViewModel(), LifecycleObserver {

    private val keywordLiveData = MutableLiveData("")

    /**
     * Returns the same object as keywordLiveData, so two-way binding writes to the value that
     * searchKeyword reads.
     */
    val searchKeyword: MutableLiveData<String>
        get() = keywordLiveData

    val openSearchAllBrandFragment = MutableLiveData<Boolean>(false)

    /**
     * Sends a GA event and a click log, each only when its provider returns an instance, then
     * raises the navigation flag.
     */
    fun onClickedAllSee(brandTab: BrandTab?) {
        Logger2.d("onClickedAllSee()")
        WStyleGaProvider.getWStyleGa()?.let {
            GaParams().apply {
                addCategory("APP_W스타일카테고리메인")
                addAction("카테고리리스트_클릭")
                addLabel("브랜드전체보기")
            }.let { ga ->
                it.sendGa("E-200924-104", null, ga)
            }
        }

        WStyleClProvider.getWStyleCl()?.let { cl ->
            ClickLogParams()
                .apply {
                    setCode("027", "32", "C")
                    extend.custom = arrayListOf("브랜드 전체보기")
                }.let {
                    cl.sendCl("027-32-C", null, it)
                }
        }
        openSearchAllBrandFragment.value = true
    }

    var categoryVo: MutableLiveData<BrandTab> = MutableLiveData()

    fun readApi() {
        val api = WStyleApiProvider.getWStyleBride() ?: return
        // Asks for categories with depth "2"; a null result leaves categoryVo unchanged.
        api.readSearchCategoryApi(compositeDisposable, mapOf(WStyleApi.ApiParamKey.CategoryDepth.value to "2"), {
            it?.let { categoríesVo ->
                categoryVo.value = BrandTab().apply {
                    categoriesVo = categoríesVo
                }
            }
        }, { Logger2.printStackTrace(it) })
    }

    fun changeTab(index: Int) {
        categoryVo.value?.let {brandTab ->
            brandTab.list?.getOrNull(index)?.let { vo ->
                brandTab.selectedTabItem = vo
                // The BrandTab is changed in place and categoryVo is not reassigned, so its
                // observers are not notified by this.
                brandTab.selectedTabIndex = index
                WStyleClProvider.getWStyleCl()?.let { cl ->

                    ClickLogParams()
                        .apply {
                            setCode("028", "27", "C")
                            this.extend.categories = arrayListOf<ClickLogParams.ClickLogExtend.ClickLogCategory>().apply {
                                // The logged position is one-based, so tab index 0 is sent as 1; a
                                // missing category id is sent as "0" and a missing name as an
                                // empty string.
                                add(
                                    ClickLogParams.ClickLogExtend.ClickLogCategory((vo.categoryVo?.categoryId ?: 0).toString(), vo.name
                                        ?: "", index + 1)
                                )
                            }
                        }.let { clickLogParam ->
                            cl.sendCl("028-27-C", null, clickLogParam)
                        }
                }
            }
        }
    }

    /**
     * Logs the current keyword and clears the field; postValue applies the empty string later on
     * the main thread.
     */
    fun searchKeyword() {
        val keyword = keywordLiveData.value ?: ""
        Logger2.d(keyword)
        keywordLiveData.postValue("")
    }

    /**
     * Both branches call searchKeyword, so every editor action triggers it, and the result is
     * always true, marking the action as handled.
     */
    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = (when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
            searchKeyword()
        }
        else -> searchKeyword()
    }).let { true }

    /**
     * Only logs the text.
     */
    fun afterTextChanged(s: Editable) {
        Logger2.d(s.toString())
    }
}
