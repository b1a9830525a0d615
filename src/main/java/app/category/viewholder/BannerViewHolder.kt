/*
 * Binds a link item to a banner row in a recycler list. bindTo sizes the banner container to the
 * screen width minus 32dp while keeping the image's height-to-width ratio. It then starts an async
 * image load whose listener shows the image on success and hides it on failure, sets the
 * first/last binding flags, stores the item as npLink and sends a view log. The click listener set
 * once in init reads npLink back from the binding, so clicks always act on the last bound item.
 * create inflates the layout without attaching it.
 */
package app.category.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util3.AppUtils
import app.util4.DebouncedClickListener
import app.util4.getScreenWidth
import app.util4.px
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.category.list2.ListItem2
import app.databinding3.CategoryBannerBinding
import app.event2.EventNavigator
import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import com.renrito.data.Event

class BannerViewHolder(
    private val binding: CategoryBannerBinding,
    private val viewModel: NpCategoryListViewModel
) : RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {
    init {
        // The debounced listener is set once per holder and reads npLink at click time. With no
        // npLink yet, or a link whose conversion returns null, a click does nothing.
        binding.ivBannerImage.setOnClickListener(DebouncedClickListener { view ->
            // 이벤트 던지기
            binding.npLink?.let { npLink ->
                npLink.convertToLegacyLink()?.let {
                    // The converted link is tagged and used for navigation first; both logs
                    // follow. The event log gets the zero-based indexInList and the custom log
                    // gets indexInList + 1, so the first banner reports 0 and 1.
                    it.extra = "CALL_IN_CATEGORY"
                    EventNavigator.doEvent(view.context, Event(it))

                    // 기획전 배너 클릭 로깅
                    sendEventLogTracking(
                        category = "APP_\uce74\ud14c\uace0\ub9ac",
                        action = "\uae30\ud68d\uc804\ubc30\ub108_\ud074\ub9ad",
                        label = npLink.label,
                        dimensionList = getCategoryDeepLinkDimension(
                            categoryType = viewModel.stateInfo.detailDivisionType,
                            index = npLink.indexInList,
                            linkType = npLink.type ?: "",
                            linkValue = npLink.value ?: "",
                            categoryGroupName = viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo),
                            categoryGroupId = viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo),
                            categoryInfoBasic = viewModel.stateInfo.categoryInfoBasic
                        )
                    )

                    // 커스텀 로그
                    sendCustomTrackingLogForExhibitBannerClick(
                        activityContext = view.context,
                        categoryViewModel = viewModel,
                        link = it,
                        index = npLink.indexInList + 1
                    )
                }
            }
        })
    }

    class BannerImageLoadListener(
        private val binding: CategoryBannerBinding
    ) : ImageLoadListener {
        /**
         * Nothing resets visibility when a load starts, so a recycled holder keeps the previous
         * image's visibility until this load completes or fails.
         */
        override fun onLoadStart() = Unit

        override fun onLoadCompleted(url: String?, view: ImageView?, drawable: Bitmap) {
            binding.ivBannerImage.isVisible = true
        }

        override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
            binding.ivBannerImage.isVisible = false
        }

    }

    @SuppressLint("CheckResult")
    fun bindTo(data: ListItem2.LinkItem?) {
        // A null item returns early and leaves every binding value from the previous bind in
        // place.
        if (data == null) return
        val fadeRequestOptions = FadeRequestOptions.Builder(memoryCache = true, diskCacheStrategy = DiskCacheStrategy.RESOURCE)
            .fadeInAnimate(true)
            .build()

        val item = data.data
        // Example: a 600x300 image gives a ratio of 50. On a 1080px screen where 32dp is 96px, the
        // width is 984 and the height is 492. If imgWidth is 0 the float division gives Infinity
        // or NaN, which toInt turns into Int.MAX_VALUE or 0.
        val ratio = item.imgHeight.toFloat() / item.imgWidth.toFloat() * 100f    // 비율 %
        val width = AppUtils.appContext.getScreenWidth() - 32.px       // 패딩값 32dp 제거 한 값
        binding.vBannerImage.layoutParams = LinearLayout.LayoutParams(
            width,
            (width * ratio / 100f).toInt()
        )

        ImageLoader.load(
            binding.ivBannerImage.context,
            item.imgUrl,
            binding.ivBannerImage,
            fadeRequestOptions,
            BannerImageLoadListener(binding)
        )

        // Only the item at index 0 gets a title assigned; other rows only clear isFirst.
        if (data.data.indexInList == 0) {
            binding.isFirst = true
            binding.title = data.data.title
        } else {
            binding.isFirst = false
        }

        binding.isLast = data.data.isLastData

        // This flag follows isLastData, so the last banner gets both the last-row state and the
        // group margin.
        binding.isExistGroupMargin = data.data.isLastData

        // Stored so the click listener from init can read the current item.
        binding.npLink = data.data

        // 기획전 배너 노출 커스텀 로그
        data.data.convertToLegacyLink()?.let {
            // Sent on every bindTo call whose link converts, including each rebind of a recycled
            // holder.
            sendCustomTrackingLogForExhibitBannerView(
                activityContext = binding.root.context,
                categoryViewModel = viewModel,
                link = it,
                index = data.data.indexInList + 1
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewModel: NpCategoryListViewModel
        ): BannerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the view itself; the parent still
            // supplies the layout params.
            val binding: CategoryBannerBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.category_exhibit_banner_type_layout,
                parent,
                false
            )
            return BannerViewHolder(binding, viewModel)
        }
    }
}
