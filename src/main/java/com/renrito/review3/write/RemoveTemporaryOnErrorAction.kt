/*
 * When invoked, deletes the temporary entry if the error code is listed, then closes the screen
 * after 300 ms, passing whether deletion happened.
 */
package com.renrito.review3.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger
class RemoveTemporaryOnErrorAction(
    private val errorPair: Pair<Int?, String>,
    private val fragment: Review3WriteFragment
) : () -> Unit {
    override fun invoke() {
        // Stays false for unlisted codes, so finishScreen reports no deletion.
        var isRemoveTemporary = false
        // A null code matches only if ERROR_CODE itself holds null.
        if (Review3WriteFragment.ERROR_CODE.any { it == errorPair.first }) {
            Logger.e(
                "Review3WriteTemporaryMgr",
                "${errorPair.first} - ${errorPair.second} remove"
            )
            isRemoveTemporary = fragment.viewModel.removeTemporary()
        }

        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
            delay(300)
            fragment.finishScreen(
                isTemporaryDelete = isRemoveTemporary
            )
        }
    }
}
