/*
 * Shows a WPick deal that comes with a YouTube video, and handles its clicks and logging. The
 * companion factory resets a shared shown-list for the banner type and then builds a cell whose
 * list holds only the WPickYoutube's deal. createViewHolder tags each view with a
 * PromotionViewHolder. setViewInfo then binds the data, the click handlers, the sticker labels,
 * the video and a scroll listener that pauses the player. sendPromotionLogTracking only sends
 * promotion logs for promotion and video banners, and only when isFirstPromotionBind allows it.
 */
package app.ad

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.View.OnAttachStateChangeListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cell2.CellType
import app.databinding3.WpickYoutubeDealBinding
import app.deal.list.DataBindingViewHolder
import app.cell.StickyCellAdapter
import app.deal.render.YoutubePauseHost
import app.deal.render.YoutubePauseScrollListener
import app.deal.render.YoutubeRegistry
import log.Logger as Logger2
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import app.util4.DebouncedClickListener as ThrottledClickListener
import app.wpick.WPickLogData
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.wpick.WPickYoutube
import webdialog.WebBottomSheetDialogFragment

/**
 * youtube 를 포함한 WPick 딜 리스트 처리
 * WPickYoutube 를 받아 내부적으로 딜 데이터를 다룬다.
 */
internal class PromotionListCell(
    fragment: Fragment,
    wPickYoutube: WPickYoutube,
    val bannerType: String,
    private val recyclerView: RecyclerView?
) :
    WePickDealCell(fragment), PromotionLogger, YoutubePauseHost {
    val youtube: WPickYoutube = wPickYoutube
    override var youtubePauseScrollListener: YoutubePauseScrollListener? = null

    companion object {
        val bindPromotionShowList: MutableList<String> = arrayListOf() //배너 빈도 조회용 리스트

        //BRV 적용 시 BRV 별도의 빈도 조회 리스트
        val bindRollingBannerShowList: MutableList<String> = arrayListOf()

        /**
         * Creating a cell empties the shown-list that belongs to its banner type, so the
         * first-bind checks start again for that type. Other banner types leave both lists
         * unchanged.
         */
        fun createListCell(
            fragment: Fragment, wPickYoutube: WPickYoutube, bannerType: String,
            logData: WPickLogData, recyclerView: RecyclerView?
        ): PromotionListCell {

            when {
                bannerType == "promotionBanner" -> {
                    bindPromotionShowList.clear()
                }
                bannerType == "videoBanner" -> {
                    bindRollingBannerShowList.clear()
                }
            }

            // The cell's list gets one entry, wPickYoutube.deal, which may be null. wpickLogData
            // is set here because the logging and click code reads its indices.
            return PromotionListCell(fragment, wPickYoutube, bannerType, recyclerView).apply {
                setList(listOf(wPickYoutube.deal))
                this.wpickLogData = logData
            }
        }
    }

    override fun inflateLayoutId(): Int = R.layout.deal_list_youtube_product_type

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? = null

    override fun setCellType(): String = this.javaClass.name

    /**
     * The binding is created from the existing convertView, not inflated. The holder is kept in
     * the view's tag, and setViewInfo later reads it back through obj.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        return convertView.also {
            val binding = WpickYoutubeDealBinding.bind(it)
            // Each new view holder adds its player view as an observer of the fragment view lifecycle,
            // so the player follows the fragment view's lifecycle events.
            fragment.viewLifecycleOwner.lifecycle.addObserver(binding.vYoutube.youtubePlayerView)
            it.tag = PromotionViewHolder(binding)
        }
    }

    /**
     * Only these two banner types count as promotions. This choice decides which log path
     * DealClickAction takes.
     */
    override fun isPromotionType(): Boolean =
        bannerType == "promotionBanner" || bannerType == "videoBanner"

    override fun sendPromotionLogTracking() {

        // Logging goes ahead only for promotion or video banners, and only when
        // isFirstPromotionBind returns true for this cell's index. Each banner type is checked
        // against its own list. Any other type, including wmpPickTabInfo, returns early.
        when {
            bannerType == "wmpPickTabInfo" -> {
                return
            }

            bannerType == "promotionBanner" -> {
                val showChecked = isFirstPromotionBind(youtube, bindPromotionShowList, wpickLogData.overallIndex)
                if (showChecked.not()) return
            }

            bannerType == "videoBanner" -> {
                val showChecked =
                    isFirstPromotionBind(youtube, bindRollingBannerShowList, wpickLogData.overallIndex)
                if (showChecked.not()) return
            }

            else -> return
        }

        // If the fragment has no context, a message is logged and nothing is sent.
        val ctx = fragment.context ?: run {
            Logger2.wloge("homeFragment context is null")
            null
        }
        ctx?.let {
            // The name context here is the cell's own context property. ctx only decides whether
            // this block runs.
            val context = context
            sendPromotionCustomLog(
                context = context,
                data = youtube,
                position = wpickLogData.overallIndex,
                isDeal = true,
                bannerType = bannerType,
                action = "I"
            )

            // Video banners get only the custom log. Promotion banners also get a GA log.
            if (bannerType != "videoBanner") sendPromotionGALog(
                context,
                youtube,
                wpickLogData.overallIndex,
                true,
                bannerType
            )
        }
    }

    override fun setStickyViewInfo(view: View?, obj: Any?, position: Int, type: Int) {}

    override fun setViewInfo(view: View, obj: Any?, position: Int, type: Int) {
        // If obj is not a PromotionViewHolder, the method returns without binding anything.
        val holder = obj as? PromotionViewHolder ?: return

        holder.binding.apply {
            youtubeDeal = this@PromotionListCell.youtube
            storeClickHandler = storeClickListener

            setDealWithClickAction(this)
            setDealOutlineLayout(this)
            setUiController(holder, this)
            holder.bindTo(this@PromotionListCell.youtube)
            setPauseEvent(holder)
            dealListInfo.dealOnelineReview.setOnClickListener(DebouncedClickListener {
                val mPage = ApiWizard.getInstance().appInitInfo.mypage
                val reviewMenu = mPage.reviewV4

                // This evaluates to null when the deal, its reviewOutline or the reviewV4 menu is
                // missing, or when the type is neither DEAL nor PROD. For example, with dealType
                // "DEAL" and dealId "123", every "{dealId}" in bestReviewDealV2 becomes "123".
                // PROD fills "{productId}" with the same dealId.
                val url = run {
                    val deal = youtube.deal ?: return@run null
                    deal.reviewOutline ?: return@run null
                    val reviewMenu = reviewMenu ?: return@run null
                    when (deal.dealType) {
                        "DEAL" -> reviewMenu.bestReviewDealV2?.replace("{dealId}", deal.dealId)
                        "PROD" -> reviewMenu.bestReviewProductV2?.replace(
                            "{productId}",
                            deal.dealId
                        )
                        else -> null
                    }
                }

                // When url is null, no sheet is shown, but both logs below are still sent.
                if (url != null) {
                    WebBottomSheetDialogFragment().apply {
                        arguments = Bundle().also {
                            it.putString("IntentNameWebUrl", url)
                        }
                    }.show(fragment.requireActivity().supportFragmentManager, "BottomSheetDialogWebFragment")
                }

                HomeLogManager.gaE220105001(youtube.deal, wpickLogData)
                HomeLogManager.cl00391C(
                    context,
                    youtube.deal?.dealType,
                    youtube.deal?.dealId,
                    wpickLogData
                )
            })
        }
    }

    /**
     * Nothing happens without a RecyclerView. Otherwise scrolling pauses the holder's player, if
     * one is attached.
     */
    private fun setPauseEvent(holder: PromotionViewHolder) {
        recyclerView?.let {
            setupPauseYoutubeScrollListener(it, holder.binding.vYoutube.youtubePlayerView) {
                holder.mYouTubePlayer?.pause()
            }
        }
    }

    private fun setUiController(holder: PromotionViewHolder, binding: WpickYoutubeDealBinding) {
        youtube.deal?.let { deal ->
            holder.getStickerUiController().bindToStickerLabels(
                binding.dealListInfo.vStickerLabel,
                CellType.CELL_TYPE_B_LARGE,
                holder,
                deal
            )
        }
    }

    /**
     * Only the top padding changes, to 16dp converted to px. The other three sides keep their
     * current values.
     */
    private fun setDealOutlineLayout(binding: WpickYoutubeDealBinding) {
        binding.dealListInfo.rlDealItemDescription.apply {
            setPadding(
                paddingLeft, DpPxConverter.getPx(16),
                paddingRight, paddingBottom
            )
        }
    }

    /**
     * With no deal, neither view gets a click listener. One throttled wrapper around
     * DealClickAction serves both the buy button and the description area.
     */
    private fun setDealWithClickAction(wpickYoutubeDealBinding: WpickYoutubeDealBinding) {
        youtube.deal?.let { deal ->
            val listener = DealClickAction(
                this@PromotionListCell,
                deal,
                wpickYoutubeDealBinding.root
            )

            val throttledListener: ThrottledClickListener = ThrottledClickListener(
                action = listener,
            )

            wpickYoutubeDealBinding.rlShowBuyBtn.setOnClickListener(throttledListener)
            wpickYoutubeDealBinding.dealListInfo.rlDealItemDescription.setOnClickListener(
                throttledListener
            )
        }
    }

    class PromotionViewHolder(binding: WpickYoutubeDealBinding) :
        DataBindingViewHolder<WpickYoutubeDealBinding>(binding), YoutubePlayerBinder, YoutubeAttachable {
        override var mYouTubePlayer: YouTubePlayer? = null //연결된 플레이어 없으면 null
        override var mYoutubeVideoId: String? = null
        override var youtubeOnAttachStateChangeListener: OnAttachStateChangeListener? = null
        fun bindTo(youtube: WPickYoutube) {
            // delayTime comes from the WPickYoutube and this holder's hashCode. The same value
            // goes to the player listener and to the initial pause setup.
            val delayTime = YoutubeRegistry.createIdentify(youtube, this.hashCode())

            binding.root.bindToYoutube(
                youtube.videoId,
                binding.root.getYoutubePlayerListener(delayTime)
            ).also {
                setInitPauseEvent(binding.root, delayTime) {
                    mYouTubePlayer?.pause()
                }
            }
        }
    }

    /**
     * Detaches the stored scroll listener from the RecyclerView and clears the field. If no
     * listener is stored, nothing happens. If recyclerView is null, the field is still cleared.
     */
    override fun removePauseYoutubeScrollListener() {
        youtubePauseScrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
            youtubePauseScrollListener = null
        }
    }
}
