package com.renrito.wondershop.activity.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.renrito.analytics.ga.data.GaParams
import com.renrito.wondershop.base.BaseViewModel
import com.renrito.wstyle.log.WStyleGaHolder
import com.renrito.wstyle.log.WStyleLogCache

class WHomeActivityVM : BaseViewModel(), LifecycleObserver {
    /**
     * Unit LiveData used as click events; each setValue notifies active observers, even with the
     * same value.
     */
    val clickedBackIcon = MutableLiveData<Unit>()

    val moveCategoryPage = MutableLiveData<Unit>()

    /**
     * Starts at tab 0; selectTab stores any index without a range check.
     */
    var selectedTabIndex = MutableLiveData<Int>(0)

    val titleBarText = MutableLiveData("")

    val showIconToolbar = MutableLiveData(true)

    val moveBrandPage = MutableLiveData<Unit>()

    val clickedCart = MutableLiveData<Unit>()

    val cartCountVisible = MutableLiveData(false)
    val cartCountText = MutableLiveData("")
    var wStyleLogCache: WStyleLogCache = WStyleLogCache()

    /**
     * Logs the menu click, then signals the activity to open the category page.
     */
    fun onClickedMenu() {
        WStyleGaHolder.wStyleGa?.sendGa(
            "E-200924-002",
            params = GaParams().apply {
                addCategory("APP_W스타일")
                addAction("상단메뉴바_클릭")
                addLabel("카테고리")
            }
        )
        moveCategoryPage.value = Unit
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
        clickedBackIcon.value = Unit
    }

    fun selectTab(index: Int) {
        selectedTabIndex.value = index
    }

    /**
     * Unlike the toolbar actions, this sends no analytics event.
     */
    fun moveBrandFragment() {
        moveBrandPage.value = Unit
    }

    /**
     * Logs the cart click before emitting it, so the event is recorded even if navigation fails.
     */
    fun onGoToCart() {
        WStyleGaHolder.wStyleGa?.sendGa(
            "E-200924-003",
            params = GaParams().apply {
                addCategory("APP_W스타일")
                addAction("상단메뉴바_클릭")
                addLabel("장바구니")
            }
        )
        clickedCart.value = Unit
    }
}
