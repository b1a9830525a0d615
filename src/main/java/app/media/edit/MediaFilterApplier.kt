/*
 * Applies GPUImage filters to bitmaps for media editing and sizes the media preview from the
 * screen width minus side margins. Every method is a member extension of the interface, so it can
 * only be called inside a scope that implements MediaFilterApplier. Single-bitmap paths end in
 * GPUImage.applyFilter, which sets the filter and then renders. The batch paths build one
 * GPUImageRenderer and PixelBuffer per call, render each filter in turn and destroy each filter
 * once its output is taken. appliedFilterMediaList writes its results back into the passed
 * ImageEditState objects.
 */
package app.media.edit

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.imagecrop.FilterItem
import app.util4.getScreenWidth
import com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment
import imagefilter.FilterType
import jp.co.cyberagent.android.gpuimage.PixelBuffer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import media.edit.ImageEditState
import media.progress.WmpMediaUtils

interface MediaFilterApplier {
    fun Context.getMediaItemCoverSize(mediaItemRatio: Float): Size {
        return run {
            // Only a ratio of exactly 0.5625f takes the 9:16 branch, and any other float, even a
            // close one, takes the default margin. Both branches subtract the margin twice, once
            // per side, from the screen width before sizing by height.
            if (mediaItemRatio == 0.5625f) {
                // 9:16 비율은 MEDIA_VIEW_GLANCE_MARGIN_9_VS_16 여백을 사용한다.
                WmpMediaUtils.getLayoutSizeRelativeByHeight(
                    mediaItemRatio,
                    getScreenWidth() - WmpMediaApplyCommonFilterFragment.MEDIA_VIEW_GLANCE_MARGIN_9_VS_16 * 2
                )
            } else {
                WmpMediaUtils.getLayoutSizeRelativeByHeight(
                    mediaItemRatio,
                    getScreenWidth() - WmpMediaApplyCommonFilterFragment.MEDIA_VIEW_GLANCE_MARGIN * 2
                )
            }
        }
    }

    fun Context.appliedFilterMediaList(
        targetItemList: List<ImageEditState>,
        gpuImage: GPUImage,
        filterType: FilterType
    ) {
        if (filterType == FilterType.I_NORMAL) {
            // 필터가 '보정없음(원본)' 인 경우 -> 기 생성된 bitmap 이 있으면 해제한 후, origin bitmap 을 복사해서 filteredImageBitmap에 세팅한다.
            targetItemList.forEach {
                it.filteredImageBitmap?.recycle()
                // The copy is immutable because of the false flag. When originImageBitmap is null,
                // the safe call skips copy and its !! argument, leaving filteredImageBitmap null.
                it.filteredImageBitmap=it.originImageBitmap?.copy(it.originImageBitmap!!.config, false)
            }
        } else {
            gpuImage.setFilter(FilterType.createFilterForType(this, filterType))
            targetItemList.forEach {
                // An item without an origin bitmap simply ends up with a null filtered bitmap.
                if (it.originImageBitmap == null) {
                    it.filteredImageBitmap = null
                } else {
                    // The previous result is recycled before it is replaced, so views must stop
                    // drawing it before this runs.
                    it.filteredImageBitmap?.recycle()
                    // A new filter instance is created for each item and set on the shared
                    // gpuImage by GPUImage.applyFilter before rendering.
                    it.filteredImageBitmap = gpuImage.applyFilter(
                        it.originImageBitmap!!,
                        FilterType.createFilterForType(this, filterType)
                    )
                }
            }
        }
    }

    fun Context.applyFilter(
        targetBitmap: Bitmap,
        filterType: FilterType
    ): Bitmap? {
        // A fresh GPUImage is built on every call; the overload below instead reuses the caller's
        // instance.
        val gpuImage = GPUImage(this)
        val filter = FilterType.createFilterForType(this, filterType)
        gpuImage.setFilter(filter)
        return gpuImage.applyFilter(
            targetBitmap,
            filter
        )
    }

    fun GPUImage.applyFilter(
        targetBitmap: Bitmap,
        filter: GPUImageFilter
    ): Bitmap? {
        // A recycled bitmap cannot be read, so the result is null and nothing is rendered.
        if (targetBitmap.isRecycled) {
            return null
        }
        setFilter(filter)
        // This renders with whatever filter is currently set, which is why setFilter has to come
        // first.
        return getBitmapWithFilterApplied(targetBitmap)
    }

    fun Context.applyFilter(
        targetBitmap: Bitmap,
        gpuImage: GPUImage,
        filterType: FilterType
    ): Bitmap? {
        val filter = FilterType.createFilterForType(this, filterType)
        gpuImage.setFilter(filter)
        return gpuImage.applyFilter(
            targetBitmap,
            filter
        )
    }

    fun Context.getAppliedMultiFilterDataList(
        fromBitmap: Bitmap,
        applyFilterTypeList: List<FilterType>
    ): List<FilterItem> {
        val typeAndParamList: MutableList<Pair<FilterType, GPUImageFilter>> = mutableListOf()
        // The pairs keep input order, so the returned items line up with applyFilterTypeList, and
        // duplicate types produce duplicate items.
        applyFilterTypeList.forEach {
            typeAndParamList.add(
                it to FilterType.createFilterForType(this, it)
            )
        }
        return fromBitmap.getBitmapForMultipleFilters(typeAndParamList)
    }

    fun Context.getAppliedMultiFilterDataSelectedList(
        fromBitmap: Bitmap,
        applyFilterTypeList: List<FilterType>
    ): List<filter.ui.FilterItem> {
        val typeAndParamList: MutableList<Pair<FilterType, GPUImageFilter>> = mutableListOf()
        applyFilterTypeList.forEach {
            typeAndParamList.add(
                it to FilterType.createFilterForType(this, it)
            )
        }
        return fromBitmap.getEditorFilterDataForMultipleFilters(typeAndParamList)
    }

    /**
     * getBitmapForMultipleFilters 와 getEditorFilterDataForMultipleFilters 는 결과 타입만 다르고 동작은 같다.
     */
    fun Bitmap.getBitmapForMultipleFilters(filters: List<Pair<FilterType, GPUImageFilter>>): List<FilterItem> {
        // The early return is required because the renderer below is built from filters[0].
        if (filters.isEmpty()) {
            return listOf()
        }
        val result = mutableListOf<FilterItem>()
        val gpuImage = GPUImageRenderer(filters[0].second)
        // The false flag keeps the renderer from recycling the source bitmap, which stays with the
        // caller.
        gpuImage.setImageBitmap(this, false)
        val w = width
        val h = height
        // The offscreen buffer matches the source size, so every output bitmap has the source's
        // width and height.
        val fb = PixelBuffer(w, h).apply {
            setRenderer(gpuImage)
        }
        filters.forEach {
            gpuImage.setFilter(it.second)
            // Reading fb.bitmap draws with the filter just set on the renderer.
            result.add(
                FilterItem(
                    filterType = it.first,
                    appliedFilterBitmap = fb.bitmap
                )
            )
            // Each filter is destroyed right after its output is taken, so the GPUImageFilter objects
            // passed in cannot be reused after this call.
            it.second.destroy()
        }
        // The image texture and then the offscreen buffer are released only after every filter has
        // been rendered.
        gpuImage.deleteImage()
        fb.destroy()
        return result
    }

    fun Bitmap.getEditorFilterDataForMultipleFilters(
        filters: List<Pair<FilterType, GPUImageFilter>>
    ): List<filter.ui.FilterItem> {
        // The steps match getBitmapForMultipleFilters, and the filters passed in are destroyed
        // here as well.
        if (filters.isEmpty()) {
            return listOf()
        }
        val result = mutableListOf<filter.ui.FilterItem>()
        val gpuImage = GPUImageRenderer(filters[0].second)
        gpuImage.setImageBitmap(this, false)
        val w = width
        val h = height
        val fb = PixelBuffer(w, h).apply {
            setRenderer(gpuImage)
        }
        filters.forEach {
            gpuImage.setFilter(it.second)
            result.add(
                filter.ui.FilterItem(
                    it.first,
                    fb.bitmap
                )
            )
            it.second.destroy()
        }
        gpuImage.deleteImage()
        fb.destroy()
        return result
    }

}
