/*
 * Loads the bucket list for the fragment. It shows the progress view on the main thread and
 * queries the repository. Then, on the main thread, it submits the list to the adapter and hides
 * the progress view.
 */
package com.renrito.media.picker.bucket

import android.os.Build
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMediaListCoroutine(private val fragment: WmpMediaBucketFragment) {
    suspend fun load() {
        // Skip loading when the fragment's view is not available
        if(fragment.binding == null) return

        withContext(Dispatchers.Main) {
            fragment.binding!!.vLoadingProgress.visibility = View.VISIBLE
        }

        // Below Android 10 (API 29, Q) the UnderQ query is used; from Q upward the Over query is
        // used.
        val list = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            fragment.viewModel.repository.getMediaBucketListUnderQ()
        } else {
            fragment.viewModel.repository.getMediaBucketListOver()
        }

        withContext(Dispatchers.Main) {
            fragment.listAdapter.submitList(list)
            fragment.binding!!.vLoadingProgress.visibility = View.GONE
        }
    }
}
