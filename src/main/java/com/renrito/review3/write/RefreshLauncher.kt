/*
 * Launches DelayedRefreshTask on the main dispatcher in the view model's scope, so the screen
 * closes 500 ms later without blocking the caller.
 */
package com.renrito.review3.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RefreshLauncher(private val fragment: Review3WriteFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
            DelayedRefreshTask(fragment).run()
        }
    }
}
