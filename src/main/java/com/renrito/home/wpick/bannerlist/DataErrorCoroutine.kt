/*
 * Ends loading and stores the given message as the error state, in a new coroutine in the view
 * model's scope.
 */
package com.renrito.home.wpick.bannerlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BannerListViewModel.dataError(string: String) {
    viewModelScope.launch {
        updateState { copy(isLoading = false, errorMessage = string) }
    }
}
