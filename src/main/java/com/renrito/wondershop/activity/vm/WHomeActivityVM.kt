/*
 * Backs the home screen's title bar and tabs. LiveData holds the title, toolbar visibility,
 * selected tab and cart badge, and the click handlers log a fixed analytics event before emitting
 * on a flow that WHomeActivity collects. moveBrandFragment emits without logging, and selectTab
 * only updates state.
 */
package com.renrito.wondershop.activity.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util4.MutableEventFlow
import com.renrito.analytics.ga.data.GaParams
import com.renrito.wondershop.base.BaseViewModel
import com.renrito.wstyle.log.WStyleGaHolder
import com.renrito.wstyle.log.WStyleLogCache
import kotlinx.coroutines.launch

class WHomeActivityVM : BaseViewModel(), LifecycleObserver {
    /**
     * Click events; each emit reaches one collector once, so an activity recreated with this view
     * model is not handed a click again that the one before it already took.
     */
    val clickedBackIcon = MutableEventFlow<Unit>()

    val moveCategoryPage = MutableEventFlow<Unit>()

    /**
     * Starts at tab 0; selectTab overwrites it with any index, with no check against the tab
     * count.
     */
    var selectedTabIndex = MutableLiveData<Int>(0)

    val titleBarText = MutableLiveData("")

    /**
     * True by default, so the icon toolbar shows until something sets it to false.
     */
    val showIconToolbar = MutableLiveData(true)

    val moveBrandPage = MutableEventFlow<Unit>()

    val clickedCart = MutableEventFlow<Unit>()

    val cartCountVisible = MutableLiveData(false)
    val cartCountText = MutableLiveData("")
    var wStyleLogCache: WStyleLogCache = WStyleLogCache()

    fun onClickedMenu() {
        WStyleGaHolder.wStyleGa?.sendGa(
            "E-200924-002",
            params = GaParams().apply {
                addCategory("APP_W스타일")
                addAction("상단메뉴바_클릭")
                addLabel("카테고리")
            }
        )
        // Launched in viewModelScope because emit suspends while these handlers are plain
        // functions. A null wStyleGa skips the log but not the emit.
        viewModelScope.launch { moveCategoryPage.emit(Unit) }
    }

    fun onCloseActivity() {
        WStyleGaHolder.wStyleGa?.sendGa(
            "E-200924-001",
            params = GaParams().apply {
                addCategory("APP_W스타일")
                addAction("상단메뉴바_클릭")
                addLabel("뒤로가기")
            }
        )
        viewModelScope.launch { clickedBackIcon.emit(Unit) }
    }

    fun selectTab(index: Int) {
        selectedTabIndex.value = index
    }

    /**
     * Unlike the other handlers, this one sends no analytics event.
     */
    fun moveBrandFragment() {
        viewModelScope.launch { moveBrandPage.emit(Unit) }
    }

    fun onGoToCart() {
        WStyleGaHolder.wStyleGa?.sendGa(
            "E-200924-003",
            params = GaParams().apply {
                addCategory("APP_W스타일")
                addAction("상단메뉴바_클릭")
                addLabel("장바구니")
            }
        )
        viewModelScope.launch { clickedCart.emit(Unit) }
    }
}
