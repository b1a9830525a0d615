/*
 * Collects the current bucket and, for each one, scrolls the gallery to the top and then reloads
 * the paged list.
 */
package com.renrito.media.picker

import com.renrito.media.picker.bucket.data.WmpMediaBucketData

internal suspend fun initBucketObserver(
    fragment: WmpMediaPickerFragment,
) {
    fragment.viewModel?.nowBucket
        ?.collect { bucketData: WmpMediaBucketData ->
            if (-98L != bucketData.defaultMedia.id) {
                fragment.galleryView?.scrollToPosition(0)
                fragment.listAdapter.refresh()
            }
        }
}
