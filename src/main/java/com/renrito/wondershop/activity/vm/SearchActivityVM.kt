/*
 * Backs the search screen's title bar: it holds the title text, the cart badge state and two click
 * handlers. Each handler sends an analytics event chosen by comparing the current title with
 * CategoryFragment.title or BrandFragment.title, then emits on a click flow that SearchActivity
 * collects. Because of this, changeTitleBar decides which event a later click sends.
 */
package com.renrito.wondershop.activity.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util4.MutableEventFlow
import com.renrito.analytics.ga.data.GaParams
import com.renrito.wondershop.base.BaseViewModel
import com.renrito.wstyle.log.WStyleGaHolder
import com.renrito.wstyle.ui.search.BrandFragment
import com.renrito.wstyle.ui.search.CategoryFragment
import kotlinx.coroutines.launch

class SearchActivityVM : BaseViewModel(), LifecycleObserver {
    /**
     * Click events; each emit reaches one collector once, so an activity recreated with this view
     * model is not handed a click again that the one before it already took.
     */
    val clickedBackIcon = MutableEventFlow<Unit>()

    /**
     * This is the starting title; changeTitleBar replaces it, and the click handlers match the
     * current value against the fragment titles.
     */
    val titleBarText = MutableLiveData("카테고리")

    val clickedCart = MutableEventFlow<Unit>()

    val cartCountVisible = MutableLiveData(false)
    val cartCountText = MutableLiveData("")

    fun changeTitleBar(title: String) {
        titleBarText.value = title
    }

    fun onCloseActivity() {
        // A title that matches neither fragment sends no event, but the back click is still
        // emitted below. A null wStyleGa also sends nothing.
        if (titleBarText.value == CategoryFragment.title) {
            WStyleGaHolder.wStyleGa?.sendGa(
                "E-200924-101",
                params = GaParams().apply {
                    addCategory("APP_W스타일카테고리메인")
                    addAction("상단메뉴바_클릭")
                    addLabel("뒤로가기")
                }
            )
        } else if (titleBarText.value == BrandFragment.title) {
            WStyleGaHolder.wStyleGa?.sendGa(
                "E-200924-301",
                params = GaParams().apply {
                    addCategory("APP_W스타일브랜드전체보기")
                    addAction("상단메뉴바_클릭")
                    addLabel("뒤로가기")
                }
            )
        }

        // Emitted after logging, so the event is sent before the activity reacts to the click.
        viewModelScope.launch { clickedBackIcon.emit(Unit) }
    }

    /**
     * Makes the same title-based choice as onCloseActivity, with the cart label and its own event
     * ids.
     */
    fun onGoToCart() {
        if (titleBarText.value == CategoryFragment.title) {
            WStyleGaHolder.wStyleGa?.sendGa(
                "E-200924-102",
                params = GaParams().apply {
                    addCategory("APP_W스타일카테고리메인")
                    addAction("상단메뉴바_클릭")
                    addLabel("장바구니")
                }
            )
        } else if (titleBarText.value == BrandFragment.title) {
            WStyleGaHolder.wStyleGa?.sendGa(
                "E-200924-302",
                params = GaParams().apply {
                    addCategory("APP_W스타일브랜드전체보기")
                    addAction("상단메뉴바_클릭")
                    addLabel("장바구니")
                }
            )
        }

        // emit suspends, so it runs in viewModelScope, which is cancelled when the view model is
        // cleared. The cart click is emitted whatever title is shown.
        viewModelScope.launch { clickedCart.emit(Unit) }
    }
}
