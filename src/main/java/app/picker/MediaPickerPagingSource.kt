/*
 * Supplies pages of local media to the picker and reads the selected bucket from a StateFlow at
 * the start of each load. The bucket id decides the source: either the loader's whole-media list
 * or one folder's list. Results are wrapped as LocalMediaItem. Each page's next key is the offset
 * just past the items it returned.
 */
package app.picker

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.media.dialog.LocalMediaItem
import app.media.dialog.LocalMediaLoader
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

class MediaPickerPagingSource(
    private val albumInfo: StateFlow<WmpMediaBucketData>,
    val loader: LocalMediaLoader,
    private val viewModel: PickerViewModel
) : PagingSource<Int, LocalMediaItem>() {
    /**
     * Returning null means an invalidation never resumes near the visible position; the refresh
     * load below always starts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, LocalMediaItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LocalMediaItem> {
        val bucketData = albumInfo.value
        // Read once per load: while nothing is checked, the first item of every whole-media page,
        // not just the first page, gets justMark.
        val isEmptyCheckedItems = viewModel.pickerListStateInfo.checkedItemList.isEmpty()
        val loadResult =
            coroutineScope {
                async {
                    // Refresh always starts at 0, and Append or Prepend use their key; a null key
                    // skips both loader calls and gives a null result.
                    val startPosition =
                        if (params is LoadParams.Refresh) {
                            0
                        } else {
                            params.key
                        }
                    // Buckets with id -99 or -98 load from the whole media list instead of one folder
                    if (bucketData.defaultMedia.id == -99L || bucketData.defaultMedia.id == -98L) {
                        startPosition?.let {
                            loader.getAllMediaItemList(startPosition, params.loadSize).mapIndexed { index, mediaApp ->
                                LocalMediaItem(mediaApp, justMark = isEmptyCheckedItems && index == 0)
                            }
                        }
                    } else {
                        startPosition?.let {
                            // A bucket with no parent folder name is queried with the literal
                            // "N/A".
                            loader.getMediaListFromBucket(
                                bucketData.defaultMedia.parentFolderName ?: "N/A",
                                startPosition,
                                params.loadSize
                            ).map { LocalMediaItem(it) }
                        }
                    }
                }
            }.await()
        // A null result becomes an empty page with no previous or next key, which stops paging in
        // both directions.
        return if (loadResult == null) {
            LoadResult.Page(emptyList(), null, null)
        } else {
            // Example: key 40, loadSize 40 and 40 items give nextKey 80, while 25 items give null,
            // the last page; prevKey is the incoming key, null on refresh.
            LoadResult.Page(
                loadResult,
                params.key,
                if (loadResult.size >= params.loadSize) {
                    (params.key ?: 0) + loadResult.size
                } else {
                    null
                }
            )
        }
    }

    companion object {
        /**
         * Page size constant; load itself sizes pages from params.loadSize.
         */
        const val PAGE_SIZE = 40
    }
}
