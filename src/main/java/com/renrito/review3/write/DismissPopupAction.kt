/*
 * Waits 300 ms on the main dispatcher in the view model's scope when invoked, then closes the
 * fragment's screen.
 */
package com.renrito.review3.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DismissPopupAction(
    private val fragment: Review3WriteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
            delay(300)
            fragment.finishScreen()
        }
    }
}
