/*
 * Loads the full brand search result, flattens it into one list of BrandItem, hands that list to
 * the caller and publishes its size as text. The request carries compositeDisposable so it is tied
 * to the view model. On success the list goes to the callback first, then totalCountText is
 * updated; errors are only logged.
 */
package com.renrito.wondershop.fragment.search.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import log.Logger as Logger2
import com.renrito.wstyle.api.WStyleApiProvider
import com.renrito.wstyle.model.BrandItem
import com.renrito.wondershop.base.BaseViewModel
import java.text.NumberFormat
import java.util.Locale

class SearchAllBrandFragmentVM(savedStateHandle: SavedStateHandle) : BaseViewModel(), LifecycleObserver {

    val totalCountText = MutableLiveData("")

    fun readApi(callback: (List<BrandItem>) -> Unit) {
        // With no API object it returns at once, so the callback never runs and totalCountText
        // keeps its old value.
        val api = WStyleApiProvider.getWStyleBride() ?: return
        api.readSearchBrandApi(compositeDisposable, null, {
            ArrayList<BrandItem>().let({ list ->
                if (it != null) {
                    it.brandIndexes?.forEach { index ->
                        index.brands?.forEach { brand ->
                            brand.brandName?.takeIf { it.isNotEmpty() }?.let {
                                list.add(BrandItem(it, false, brand))
                            }
                        }
                    }
                }

                callback.invoke(list)
                // US grouping: 1234 brands show as "1,234"; a null response gives an empty list
                // and "0".
                totalCountText.value = NumberFormat.getNumberInstance(Locale.US).format(list.size)
            })
        }, { Logger2.printStackTrace(it) })
    }
}
