/*
 * Launches the view model's delete request in viewModelScope and returns without waiting for it to
 * finish.
 */
package com.renrito.review3.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DeleteLaunchAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.reqDelete()
        }
    }
}
