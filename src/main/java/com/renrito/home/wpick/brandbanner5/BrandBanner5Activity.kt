/*
 * Shows a paged list of brand-banner item deals in Compose, fed by a view model that emits
 * BrandBanner5State. onCreate gives the view model the banner URL, registers its consumer, then
 * sends the first load request. State updates go through render into the loading flag and
 * itemDeals list held here, and the screen is given this activity. Scrolling calls request again
 * for later pages.
 */
package com.renrito.home.wpick.brandbanner5

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.mvi.Renderer2
import app.mvi.UiSideEffect
import app.theme.WTheme
import app.util3.AppUtils2
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.BrandBanner5List
import com.renrito.wmpwebmanager.BaseActivity
import compose.ComposeListUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.brandbanner5.BrandBanner5State

class BrandBanner5Activity : BaseActivity(), Renderer2<BrandBanner5State, UiSideEffect> {

    val viewModel: BrandBanner5ViewModel by viewModels()
    var title: String? = ""

    val loading = mutableStateOf(true)
    val itemDeals = mutableStateListOf<BrandBanner5List.BrandBanner.ItemDeal>()

    val indexList = arrayListOf<Int>()

    override fun onBackPressed() {
        // Closes the intent channel before leaving so that no further page requests are sent from
        // this screen.
        viewModel.intents.close()
        HomeLogManager.clOnlyCode(this, "052", "1", "C")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(BRAND_TITLE)

        // Observation follows this activity's lifecycle, and null states are ignored.
        viewModel.state.observe(this) {
            if (it != null) {
                render(it)
            }
        }

        // request() reads listData.nextUrl right after these calls, so the list setup and consumer
        // must come first; with no next URL, nothing is sent.
        viewModel.initListData(intent.getStringExtra(BANNER_URL))
        viewModel.registerConsumer()
        request()

        setContent {
            SetComposeLayout()
        }

        HomeLogManager.clOnlyCode(this, "052", "0", "V")
    }

    override fun render(state: BrandBanner5State) {
        if (state.isError) {
            AppUtils2.createErrorPopup(this).show()
        } else {
            // The spinner shows only while nothing has loaded yet, so loading a later page keeps
            // the current items on screen.
            if (state.isLoading && state.list == null) {
                loading.value = true
            } else {
                loading.value = false

                // Items are replaced in full rather than appended; a null itemList keeps what is
                // shown.
                state.list?.itemList?.let {
                    itemDeals.clear()
                    itemDeals.addAll(it)
                }
            }
        }
    }

    override fun action(action: UiSideEffect) {

    }

    // Asks for the next page when there is one and no load is running.
    internal fun request() {
        viewModel.listData.nextUrl
            ?.let {
                if (viewModel.state.value?.isLoading != true) {
                    // send suspends, so it runs in a coroutine on the IO dispatcher instead of
                    // blocking the caller.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.intents.send(BannerUiState.Empty)
                    }
                }
            }
    }

    @Composable
    private fun SetComposeLayout() {
        val context = LocalContext.current
        val state = rememberLazyListState()

        WTheme {
            BrandBanner5Screen(
                activity = this,
                context = context,
                listState = state
            )()
        }

        // Uses the same list state as the screen, so scrolling that list is what triggers
        // request() for more pages.
        ComposeListUtil.AddListPagination(
            state,
            5,
            { request() }
        )
    }

    companion object {
        const val BRAND_TITLE = "BRAND_TITLE"
        const val BANNER_URL = "BANNER_URL"
        const val BANNER_NO = "BANNER_NO"
    }

}
