/*
 * Drains the view model's intent channel in its scope, turning each intent into either a state
 * update or a side effect for the screen.
 */
package com.renrito.home.wpick.bannerlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

internal fun BannerListViewModel.intentConsumer() {
    viewModelScope.launch {
        // consumeAsFlow allows one collection only, so a second call to intentConsumer fails when
        // it collects; intents are handled one at a time, in send order.
        intents.consumeAsFlow().collect {
            when (it) {
                BannerListIntent.Retry -> {
                    sideEffect.send(BannerListSideEffect.NavigateBack)
                }
                BannerListIntent.Close -> {
                    sideEffect.send(BannerListSideEffect.ShowError)
                }
                is BannerListIntent.UpdateView -> updateState { copy(listData = it.data, isLoading = false, errorMessage = null) }
                is BannerListIntent.ShowDealDetail ->
                    sideEffect.send(BannerListSideEffect.ShowDealDetail(it.link, it.position))
            }
        }
    }
}
