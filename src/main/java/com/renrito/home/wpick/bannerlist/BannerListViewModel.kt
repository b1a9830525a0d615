/*
 * Runs the banner list screen's MVI store. Intents and side effects come in through two rendezvous
 * channels, and state and one-shot actions go out through LiveData. registerConsumer starts the
 * intent consumer and a collector that turns each side effect into either a reload or an action
 * for the screen. Loading runs on the IO dispatcher, and a failure posts ShowError as an action.
 * All writes use postValue, so they can come from background threads and are delivered later on
 * the main thread.
 */
package com.renrito.home.wpick.bannerlist

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.state.BannerListState
import app.mvi.Store2
import com.renrito.network.api.data.wpick.WPickData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import com.renrito.home.wpick.bannerlist.loadData as loadBannerData

class BannerListViewModel: ViewModel(), Store2<BannerListState, BannerListIntent, BannerListSideEffect> {
    override val intents = Channel<BannerListIntent>()
    /**
     * Rendezvous channel: a send suspends until registerConsumer's collector takes the value.
     */
    override val sideEffect = Channel<BannerListSideEffect>()
    /**
     * Starting with a default state keeps the non-null assertion in updateState from failing
     * before the first update.
     */
    private var stateLiveData = MutableLiveData<BannerListState>().apply { value = BannerListState() }
    override val state: LiveData<BannerListState>
        get() = stateLiveData
    private var actionLiveData = MutableLiveData<BannerListSideEffect>()
    /**
     * This is the same object as actionLiveData, typed as mutable, so observers can also write to
     * it.
     */
    val actions: MutableLiveData<BannerListSideEffect> = actionLiveData

    fun registerConsumer() {
        // Intents go to intentConsumer (Close asks for the list through ShowError's reload).
        intentConsumer()

        viewModelScope.launch {
            // consumeAsFlow allows only one collection, so call registerConsumer once per
            // instance.
            sideEffect.consumeAsFlow().collect{
                when (it) {
                    BannerListSideEffect.ShowError -> {
                        // An incoming ShowError triggers a reload. The ShowError the screen sees
                        // comes from dataError through actions.
                        loadData()
                    }

                    BannerListSideEffect.NavigateBack -> {
                        updateAction{ BannerListSideEffect.NavigateBack }
                    }

                    is BannerListSideEffect.ShowDealDetail -> {
                        // it is the collected ShowDealDetail, because the block declares no
                        // parameter, so the receiver is ignored.
                        updateAction{ it }
                    }
                }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadBannerData()
            } catch (e: Exception) {
                dataError(e.message.orEmpty())
            }
        }
    }

    private fun dataError(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateAction { BannerListSideEffect.ShowError }
        }
    }

    /**
     * The block's receiver is the last posted action, which is null until one exists and once the
     * screen has taken it. postValue merges rapid posts, so observers may see only the latest.
     */
    private suspend fun updateAction(block: suspend BannerListSideEffect?.() -> BannerListSideEffect) {
        actionLiveData.postValue(actions.value.block())
    }

    internal suspend fun updateState(block: suspend BannerListState.() -> BannerListState) {
        // state.value holds only posts already delivered, so back-to-back calls may read the same
        // earlier state.
        stateLiveData.postValue(state.value!!.block())
    }

    val data = mutableStateListOf<WPickData.WPickLink>()
    var key = ""
    var type: Int = 0
}
