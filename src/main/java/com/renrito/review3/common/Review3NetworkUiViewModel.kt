/*
 * Base ViewModel that gives each subclass its own loading-state helper and forwards the state flow
 * and all four state-changing calls to it, so screens collect networkState from the ViewModel.
 */
package com.renrito.review3.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import network2.Signal

abstract class Review3NetworkUiViewModel : ViewModel() {

    private val networkStateHelper = Review3LoadingStateFlowHelper()

    val networkState: StateFlow<Signal> = networkStateHelper.networkState

    suspend fun enableErrorNetworkStateUi() = networkStateHelper.enableErrorNetworkStateUi()

    suspend fun hideLoadingProgress() = networkStateHelper.hideLoadingProgress()

    suspend fun showLoadingProgress() = networkStateHelper.showLoadingProgress()

    suspend fun visibleOnLoading(onProcess: suspend () -> Unit) =
        networkStateHelper.visibleOnLoading(onProcess)
}
