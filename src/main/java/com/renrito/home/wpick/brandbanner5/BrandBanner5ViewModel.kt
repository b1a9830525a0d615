/*
 * Loads pages of brand banner items and exposes them as screen state driven by an intent channel.
 * Once registerConsumer starts collecting, an Empty intent starts a fetch from the stored next
 * URL. A successful response merges the page into listData and sends a Render intent back into the
 * same channel, which becomes a state update. initListData must run before any Empty intent
 * arrives.
 */
package com.renrito.home.wpick.brandbanner5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.Store2
import app.mvi.UiSideEffect
import app.util3.AppUtils
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.BrandBanner5List
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import ui.brandbanner5.BrandBanner5State

class BrandBanner5ViewModel : ViewModel(), Store2<BrandBanner5State, BannerUiState, UiSideEffect> {
    override val state = MutableLiveData<BrandBanner5State>().apply { value = BrandBanner5State() }
    override val intents: Channel<BannerUiState> = Channel()
    override val sideEffect: Channel<UiSideEffect>? = null

    /**
     * Reading this before initListData has run throws, because loadData reads it without a check.
     */
    lateinit var listData: BrandBanner5List.BrandBanner

    fun initListData(nextUrl: String?) {
        listData = BrandBanner5List().data.brandBanner
        listData.nextUrl = nextUrl
    }

    fun registerConsumer() {
        // consumeAsFlow allows only one collection, so a second call to registerConsumer fails
        // inside its coroutine.
        viewModelScope.launch { intents.consumeAsFlow().collect(IntentCollector()) }
    }

    private fun loadData() {
        viewModelScope.launch {
            updateState {
                copy(isLoading = true)
            }
            // A null nextUrl is sent as an empty string.
            ApiWizard.getInstance().apiWpickList.getBrandBanner5List(
                AppUtils.appContext,
                listData.nextUrl.orEmpty(),
                object : ApiWizard.IApiResponse {
                    override fun onError(sender: ApiSender?) {
                        // Builds a fresh state, so the list and the loading flag fall back to
                        // their defaults.
                        updateState {
                            BrandBanner5State(isError = true)
                        }
                    }

                    override fun onSuccess(sender: ApiSender?) {
                        this@BrandBanner5ViewModel.viewModelScope.launch {
                            val dataInfo = sender?.dataInfo?.data
                            if (dataInfo is BrandBanner5List) {
                                val brandBannerData = dataInfo
                                listData.page = brandBannerData.data.brandBanner.page
                                listData.nextUrl =
                                    brandBannerData.data.brandBanner.nextUrl
                                // Pages accumulate: after pages of 10 and 5 items, the list holds
                                // 15.
                                listData.itemList.addAll(brandBannerData.data.brandBanner.itemList)
                                // Goes back through IntentCollector, and every Render carries the
                                // same listData object.
                                intents.send(BannerUiState.Render(listData))
                            }
                        }
                    }
                })
        }
    }

    private inner class IntentCollector : FlowCollector<BannerUiState> {
        override suspend fun emit(value: BannerUiState) {
            when (value) {
                BannerUiState.Empty -> {
                    loadData()
                }

                is BannerUiState.Render -> {
                    updateState {
                        copy(list = value.list, isLoading = false)
                    }
                }
            }
        }
    }

    private fun updateState(reducer: BrandBanner5State.() -> BrandBanner5State) {
        // The `!!` relies on the initial value set in state. Because postValue delivers later, a
        // second call made before delivery reduces from the old value.
        state.postValue(reducer(state.value!!))
    }
}
