/*
 * Callback that takes a picked aspect ratio and choice limit and launches MediaNavigationTask in
 * the view model's scope.
 */
package com.renrito.review3.write

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.progress.AspectRatio

internal class MediaRatioHandler(private val fragment: Review3WriteFragment) : ((AspectRatio, Int) -> Unit) {
    override fun invoke(aspectRatio: AspectRatio, maxCount: Int) {
        // Focus is read now, before the coroutine runs, so the task knows whether to hide the
        // keyboard.
        val isFocused = fragment.binding!!.content.isFocused
        fragment.viewModel.viewModelScope.launch {
            MediaNavigationTask(isFocused, fragment, aspectRatio, maxCount).run()
        }
    }
}
