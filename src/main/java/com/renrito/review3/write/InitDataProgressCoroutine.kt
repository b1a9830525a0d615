/*
 * Clears the view model's progress flag once the initial data load ends.
 */
package com.renrito.review3.write

internal class InitDataProgressCoroutine(private val fragment: Review3WriteFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.isProgress.value = false
    }
}
