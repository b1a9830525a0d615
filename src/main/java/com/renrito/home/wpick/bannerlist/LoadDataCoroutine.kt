/*
 * Loads the banner list: reads the stored WPickData under key, picks big or top banners by type,
 * and hands a non-empty list to intentConsumer as UpdateView.
 */
package com.renrito.home.wpick.bannerlist

import androidx.lifecycle.viewModelScope
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.wpick.WPickData
import java.util.ArrayList
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal fun BannerListViewModel.loadData() {
    viewModelScope.launch {
        updateState { copy(isLoading = true, errorMessage = null) }
        flow {
            var list: ArrayList<WPickData.WPickLink>?
            val data = ApiWizard.getInstance().dataStorageManager.mainStorage.getData(key)
            if (data is WPickData) {
                // 0: big banner, 1: top banner
                when (type) {
                    0 -> {
                        list = data.bigBanner
                    }
                    1 -> {
                        list = data.topBanner
                    }
                    else -> {
                        // Other types give null, which is reported below as an empty list.
                        list = null
                    }
                }
                emit(list)
            } else {
                dataError("data invalid")
            }
        }.collect { list ->
            when {
                // Null or zero-size lists end as the "empty list" error; UpdateView clears loading
                // and error in intentConsumer.
                list != null && list.size > 0 -> intents.send(BannerListIntent.UpdateView(list))
                else -> dataError("empty list")
            }
        }
    }
}
