package com.renrito.review3.common.ui.feed.mediavh.listtype

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding3.ReviewMediaBinding
import app.util5.StringUtils
import app.ui.common.TwoParamClickHandler
import app.util4.ClickGuard2
import app.util4.DpPxConverter

import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.lib.zoomy.Zoomy
import com.renrito.review3.common.ui.feed.lib.zoomy.ZoomyClickEventI
import com.renrito.review3.common.ui.feed.lib.zoomy.ZoomyConfig

/**
 * Image Horizontal Scroll Item VH
 *
 * @property binding Review Media Binding
 * @property mediaClickHandler 썸네일 클릭 리스너
 * @property overrideBaseHeight 바인딩에 전달하는 baseHeight
 */
class Review3FeedImageHorizontalListItemVH(
    private val binding: ReviewMediaBinding,
    private val mediaClickHandler: TwoParamClickHandler<Int, Review3ReviewMedia>,
    private val overrideBaseHeight: Int,
) : RecyclerView.ViewHolder(binding.root), Review3FeedImageHorizontalListItemProt {
    init {
        // Set once per holder in init, because the value does not change between binds.
        binding.overrideBaseHeight = overrideBaseHeight
    }
    /** 좌우 edge 에 적용할 margin (16dp) */
    private val imageEdgeMargin by lazy {
        DpPxConverter.getPx(16)
    }
    /** 아이템 기본 간 간격 (5dp) */
    private val imageDefaultMargin by lazy {
        DpPxConverter.getPx(5)
    }

    /**
     * 미디어 bind
     *
     * @param media 미디어 정보
     */
    fun bindTo(media: Review3ReviewMedia?, itemPosition: Int, itemCount: Int) {
        media ?: return
        // Media Size 설정
        val context = binding.rootView.context
        val mediaViewSize = context.getMediaViewSize(media.width.toFloat(), media.height.toFloat())
        // view margin 설정
        StringUtils.setRecyclerViewHorizontalItemMargin(binding.root, imageEdgeMargin, imageDefaultMargin, itemPosition, itemCount)
        // layout param 설정
        binding.rootView.layoutParams = binding.rootView.layoutParams.apply {
            height = mediaViewSize.height
            width = mediaViewSize.width
        }
        binding.mediaData = media
        Zoomy.defaultConfig = ZoomyConfig().apply {
            isImmersiveModeEnabled = false
        }
        // The root's context must be an Activity, or this cast throws ClassCastException.
        Zoomy.Builder(binding.root.context as Activity)
            .target(binding.ivImage)
            .register(object : ZoomyClickEventI {
                override fun onClickEvent() {
                    // Reads mediaData when the click happens, not the media captured at bind, so
                    // the most recently bound item is reported.
                    binding.mediaData?.let {
                        // The handler is called only when ClickGuard2 allows the timing of this
                        // click.
                        if (ClickGuard2.checkButtonTiming()) {
                            // The position is read at click time, so it follows moves made since
                            // bind. It is RecyclerView.NO_POSITION when the holder is no longer
                            // attached to the adapter.
                            mediaClickHandler.onClickFunc(bindingAdapterPosition, it)
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Image Horizontal ScrollView 에 적용되는 ItemVH 생성
         *
         * @param parent parent
         * @param mediaClickHandler 미디어 클릭 이벤트 핸들러
         * @param overrideBaseHeight 바인딩에 전달하는 baseHeight
         * @return [Review3FeedImageHorizontalListItemVH]
         */
        fun create(
            parent: ViewGroup,
            mediaClickHandler: TwoParamClickHandler<Int, Review3ReviewMedia>,
            overrideBaseHeight: Int,
        ) = Review3FeedImageHorizontalListItemVH(
            binding = ReviewMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            mediaClickHandler = mediaClickHandler,
            overrideBaseHeight = overrideBaseHeight,
        )
    }
}
