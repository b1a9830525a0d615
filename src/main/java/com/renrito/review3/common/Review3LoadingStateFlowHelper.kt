/*
 * Holds one Signal value that starts as Cancel and is changed only by three suspend setters, while
 * collectors read it through the read-only networkState. visibleOnLoading wraps a block between a
 * Stop emission and a Cancel emission, each made on the main dispatcher.
 */
package com.renrito.review3.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network2.Signal

class Review3LoadingStateFlowHelper {

    private val _networkState: MutableStateFlow<Signal> = MutableStateFlow(Signal.Cancel)
    val networkState: StateFlow<Signal> = _networkState

    suspend fun enableErrorNetworkStateUi() {
        _networkState.emit(Signal.Start)
    }

    suspend fun hideLoadingProgress() {
        _networkState.emit(Signal.Cancel)
    }

    suspend fun showLoadingProgress() {
        _networkState.emit(Signal.Stop)
    }

    // Shows the loading state on the main thread while onProcess runs, then hides it.
    suspend fun visibleOnLoading(onProcess: suspend () -> Unit) {
        withContext(Dispatchers.Main) { showLoadingProgress() }
        onProcess()
        // This line is skipped if onProcess throws, so the state then stays at Stop.
        withContext(Dispatchers.Main) { hideLoadingProgress() }
    }

}
