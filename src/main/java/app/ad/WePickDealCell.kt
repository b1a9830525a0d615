/*
 * Binds a Deal from the cell's list into a large deal card, sizing the image area from the screen
 * width and, when built with videoEnabled, attaching a video player to the shared
 * AdBannerRecyclerView. createViewHolder runs once per new view: it binds DealListItemBinding6,
 * wraps it in an AdBannerDealWrapper kept as the view tag, and fixes the layout sizes. setViewInfo
 * later gets that wrapper back for each row and fills in the deal data, sticker labels, click
 * handlers and video or cover state. lastItem, showStoreTopLine and isPersonalDeal are read at
 * bind time, so set them before binding. Without setRecyclerView, video cells show only a cover.
 */
package app.ad

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cell.StickyCellAdapter
import app.cell2.CellType
import app.databinding3.DealListItemBinding6
import app.deal.list.OnDealClickListener
import app.deal.sticker.StickerLabelRenderer
import app.event2.EventNavigator
import app.login.UserInfo
import app.util3.AppUtils2
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import app.util4.getScreenWidth
import app.util5.StringUtils
import webdialog.WebBottomSheetDialogFragment
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.DealObject
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.videoplayer.data.AdBannerDealWrapper
import com.renrito.videoplayer.data.WePickPlayItemHolder
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener
import com.renrito.videoplayer.interfaces.WmpPlayVideoEventListener
import com.renrito.videoplayer.widget.AdBannerRecyclerView

open class WePickDealCell(
    val fragment: Fragment,
    private val videoEnabled: Boolean = false,
) : StickyCellAdapter(fragment.requireContext()) {

    /**
     * When true, each bind shows the trailing spacer under the card, for every item this cell
     * binds and not just the final one.
     */
    var lastItem = false

    private val stickerBinder: StickerLabelRenderer

    /**
     * Copied into the binding's showTopLine on every bind.
     */
    var showStoreTopLine = false

    /**
     * Read only by the store-click logging call.
     */
    var isPersonalDeal = false

    /**
     * Player host; while null, video-enabled cells fall back to a static cover instead of playing.
     */
    private var recyclerView: AdBannerRecyclerView? = null

    fun setRecyclerView(recyclerView: AdBannerRecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * These three ad-logging values change only through setAdLogInfo and are not read anywhere in
     * this class.
     */
    var addId: String = ""
        private set

    var adImpressionUrl: String = ""
        private set

    var adLogTimeOut = 0
        private set

    init {
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#ffffff")))
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // cell is constructed.
        stickerBinder = StickerLabelRenderer(fragment.requireContext())
    }

    fun setAdLogInfo(addId: String, adImpressionUrl: String, adLogTimeOut: Int) {
        this.addId = addId
        this.adImpressionUrl = adImpressionUrl
        this.adLogTimeOut = adLogTimeOut
    }

    /**
     * Image height keeps a 580:320 ratio to the screen width; for example, 1080 px gives
     * 1080*320/580 = 595 with integer division. Multiplying before dividing keeps that precision.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        val uiBinding = DealListItemBinding6.bind(convertView)
        val WmpPickHolder = AdBannerDealWrapper(uiBinding)

        val playLayout = WmpPickHolder.binding.wpickVideo.wmpPlayRoot
        // Set only here at creation, so a view built for one videoEnabled value keeps that player
        // visibility for its whole life.
        playLayout.visibility = if (videoEnabled) VISIBLE else GONE

        val screenWidth = ScreenUtil.getScreenWidth(context)
        WmpPickHolder.binding.rlDealImage.layoutParams.width = screenWidth
        WmpPickHolder.binding.rlDealImage.layoutParams.height = (screenWidth * 320) / 580
        // The wrapper stored in the tag is what setViewInfo receives as viewHolder.
        convertView.tag = WmpPickHolder
        return convertView
    }

    override fun inflateLayoutId(): Int {
        return R.layout.deal_list_wpick_type
    }

    override fun inflateLayout(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return null
    }

    override fun setCellType(): String {
        // Adding videoEnabled gives video and non-video cells separate type keys, for example
        // "app.ad.WePickDealCell_true", so views with a different fixed player visibility are not
        // reused across them.
        return this.javaClass.name + "_" + videoEnabled
    }

    override fun setStickyViewInfo(view: View?, viewHolder: Any?, position: Int, index: Int) {
    }

    /**
     * Acts only when the holder is an AdBannerDealWrapper and list[index] is a Deal; otherwise the
     * view is left untouched. index picks the data, and position is passed through to click
     * callbacks.
     */
    override fun setViewInfo(convertView: View, viewHolder: Any?, position: Int, index: Int) {


        if (viewHolder is AdBannerDealWrapper) {
            val item = list[index]
            if (item is Deal) {
                val WmpPickHolder = viewHolder
                val binding = WmpPickHolder.binding

                // Both branches are set explicitly because recycled views keep the previous item's
                // visibility.
                if (lastItem) {
                    binding.wpickListLastItemSpace.visibility = VISIBLE
                } else {
                    binding.wpickListLastItemSpace.visibility = GONE
                }

                binding.showTopLine = showStoreTopLine

                binding.deal = item
                binding.storeClickHandler = storeClickListener

                // Debounced. It opens the best-review page in a bottom sheet only when the deal
                // has a reviewOutline and init info has reviewV4. The two log calls run on every
                // click either way.
                binding.dealListInfo.dealOnelineReview.setOnClickListener(DebouncedClickListener(action = {
                    item.reviewOutline?.let {
                        ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.let { info ->
                            val link = when (item.dealType) {
                                "DEAL" -> info.bestReviewDealV2?.replace("{dealId}", item.dealId)
                                "PROD" -> info.bestReviewProductV2?.replace("{productId}", item.dealId)
                                else -> null
                            }

                            link?.let { url ->
                                val bottomSheetDialogWebFragment = WebBottomSheetDialogFragment()
                                val bundle = Bundle()
                                // The URL reaches the bottom sheet only through this arguments
                                // bundle.
                                bundle.putString("IntentNameWebUrl", url)
                                bottomSheetDialogWebFragment.arguments = bundle
                                // requireActivity throws if the fragment has been detached by the
                                // time of the click.
                                bottomSheetDialogWebFragment.show(fragment.requireActivity().supportFragmentManager, "BottomSheetDialogWebFragment")
                            }
                        }
                    }

                    HomeLogManager.gaE220105001(item, wpickLogData)
                    HomeLogManager.cl00391C(context, item.dealType, item.dealId, wpickLogData)
                }))

                stickerBinder.bindToStickerLabels(
                        WmpPickHolder.binding.dealListInfo.vStickerLabel,
                        CellType.CELL_TYPE_B_LARGE,
                        viewHolder,
                        item
                )
                // Top tip visibility and top padding are set in both branches on every bind, so a
                // recycled view never keeps the other mode's layout.
                if (videoEnabled) {
                    WmpPickHolder.binding.dealInfoTopTip.visibility = GONE
                    binding.dealListInfo.rlDealItemDescription.setPadding(
                            binding.dealListInfo.rlDealItemDescription.paddingLeft,
                            DpPxConverter.getPx(16),
                            binding.dealListInfo.rlDealItemDescription.paddingRight,
                            binding.dealListInfo.rlDealItemDescription.paddingBottom
                    )

                    // 16:9 video area across the full screen width
                    val layoutParams = binding.wpickVideo.root.layoutParams
                    // For example, 1080 px wide gives 1080*9/16 = 607 px high after integer
                    // division.
                    layoutParams.width = getScreenWidth(context)
                    layoutParams.height = ((layoutParams.width * 9) / 16)

                    // These are reset to visible on each bind because onPlay hides them on views
                    // that may be recycled.
                    WmpPickHolder.binding.dealImageDefault.visibility = VISIBLE
                    WmpPickHolder.binding.ivDealList.visibility = VISIBLE

                    // Plays only when a host is set, the vod URL is non-empty, the deal is not
                    // sold out, and the deal is either not adult-only or the user is
                    // adult-certified. Otherwise a cover is shown.
                    if (recyclerView != null && StringUtils.isNotNullEmpty(item.vod?.url) && !item.isSoldOut &&
                            (!item.isAdultDeal || (item.isAdultDeal && UserInfo.getInstance().adultCertificate))) {
                        item.vod?.apply {
                            // The wide image becomes the video thumbnail, or an empty string when
                            // wideImgUrl is null.
                            thumbnailUrl = item.wideImgUrl ?: ""
                        }
                        // The autoplay option is read again on every bind, so a change takes
                        // effect on the next bound row.
                        recyclerView!!.setVideoAutoPlayOption(AppUtils2.getWonderShopVideoAutoPlayOption(context))
                        binding.wpickVideo.wmpPlayRoot.update(
                                recyclerView,
                                WePickPlayItemHolder(item.vod!!, item.vod?.id ?: 0)
                        )

                        binding.wpickVideo.wmpPlayRoot.setAdBannerCallbackListener(object : AdBannerCallbackListener<WePickPlayItemHolder> {
                            override fun onSwitchedToVideoMode(item: WePickPlayItemHolder) {

                            }

                            override fun onPlayClick(item: WePickPlayItemHolder) {
                            }

                            override fun onPauseClick(item: WePickPlayItemHolder) {

                            }

                            override fun onReplayClick(item: WePickPlayItemHolder) {
                            }

                            // Only item clicks act. They forward position and lineColumn * index,
                            // the same values as the cover tap below.
                            override fun onClickItem(item: WePickPlayItemHolder) {
                                onItemClickedListener?.onItemClicked(position, lineColumn * index)
                            }
                        })
                        binding.wpickVideo.wmpPlayRoot.setVideoEventCallbackListener(object : WmpPlayVideoEventListener {
                            // Playback hides the default, list and cover images; stopping brings
                            // back only the cover.
                            override fun onPlay() {
                                WmpPickHolder.binding.dealImageDefault.visibility = GONE
                                WmpPickHolder.binding.ivDealList.visibility = GONE
                                WmpPickHolder.binding.ivDealListCover.visibility = GONE
                            }

                            override fun onStop() {
                                WmpPickHolder.binding.ivDealListCover.visibility = VISIBLE
                            }
                        })
                    } else {
                        // Static cover from wideImgUrl; tapping it reports the same click as the
                        // player.
                        binding.wpickVideo.wmpPlayRoot.justShowCover(item.wideImgUrl ?: "") {
                            onItemClickedListener?.onItemClicked(position, lineColumn * index)
                        }
                    }
                } else {
                    WmpPickHolder.binding.dealInfoTopTip.visibility = VISIBLE
                    binding.dealListInfo.rlDealItemDescription.setPadding(
                            binding.dealListInfo.rlDealItemDescription.paddingLeft,
                            0,
                            binding.dealListInfo.rlDealItemDescription.paddingRight,
                            binding.dealListInfo.rlDealItemDescription.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Resolves the store's link and navigates with it. deal.store is assumed non-null here, since
     * the !! throws otherwise. Logging runs only when the resolved link is non-null, and it uses
     * wpickLogData's indices together with the store name.
     */
    val storeClickListener: OnDealClickListener = object : OnDealClickListener {
        override fun onClickDeal(obj: DealObject) {
            if (obj is Deal) {
                val deal = obj

                val link = ParseNPLink.convertToLink(deal.store!!.link)
                EventNavigator.doEvent(context, link)
                // GA 처리
                link?.also {
                    // isPersonalDeal is passed only to this call.
                    HomeLogManager.gaE210615001(wpickLogData.overallIndex, wpickLogData.subIndex, link.npType, link.npValue, deal.store!!.name, isPersonalDeal)
                    HomeLogManager.cl003401C(context, link.npType, link.npValue, wpickLogData.overallIndex, wpickLogData.subIndex, deal.store!!.name, wpickLogData.dealType)
                }
            }
        }
    }
}
