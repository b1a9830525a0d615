/*
 * Renders a wide banner cell with an upper area and a horizontal list of banner items below it,
 * fed by HomeBannerAdapter. The upper area holds either a background image or a text title.
 * createViewHolder builds the binding, layout manager and adapter once. setViewInfo, called with
 * the BannerHolder from the view tag, sets visibility, loads the image and pushes the current data
 * and log indices into that adapter. Clicking the image runs handleClick, which logs and
 * navigates, and isPromotion chooses the log calls, the labels and whether the outer margins show.
 */
package app.ad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import app.category.util.UiHelper
import app.cell.StickyCellAdapter
import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickWideBanner
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.WideBannerBinding
import app.deal.HomeBannerAdapter
import app.util.toPx
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.util4.ItemDecorationUtil
import app.util4.ScreenUtil

class WPickWideBannerItem(
    context: Context,
    data: WPickWideBanner,
    isPromotion: Boolean
) : StickyCellAdapter(context) {

    val data: WPickWideBanner = data

    val isPromotion: Boolean = isPromotion

    /**
     * Set on the first bind, so the adapter's customLogBox is cleared only once for this item and
     * not on later rebinds.
     */
    private var customLogCleared: Boolean = false
    /**
     * Guards sendPromotionGAViewLog so its log is sent at most once per instance.
     */
    private var gaLogSent: Boolean = false

    /**
     * The !! reads throw if data.background is null; setViewInfo attaches this handler only in the
     * branch where background is non-null.
     */
    fun handleClick() {
        val cellId: String
        // The analytics event is skipped when the link or its type is null, empty or "NONE", but
        // navigation and the HomeLogManager log below still run.
        if (data.background!!.link?.type != ""
            && data.background!!.link?.type != null
            && "NONE" != data.background!!.link?.type
        ) {
            val action: String
            val label: String
            if (isPromotion) {
                action = "프로모션배너_클릭"
                label = "확장형타이틀배너"
            } else {
                action = "위메프픽_클릭"
                label = UiHelper.getWPickTabName2(AdLogSenderImpl) + "_확장형타이틀배너"
            }

            // The position id is one-based, and a negative subIndex drops the second part; for
            // example overallIndex 0 with subIndex -1 gives "1", and with subIndex 2 gives "1_3".
            cellId = if (wpickLogData.subIndex >= 0) {
                (wpickLogData.overallIndex + 1).toString() + "_" + (wpickLogData.subIndex + 1)
            } else {
                (wpickLogData.overallIndex + 1).toString()
            }
            // custom dimensions: position, banner number, link type, link value, link text
            ActionEventBuilder("APP_메인")
                .addAction(action).addLabel(label)
                .addDimension(IndexedText(51, cellId))
                .addDimension(IndexedText(55, "" + data.bannerNo))
                .addDimension(IndexedText(59, data.background!!.link?.type ?: ""))
                .addDimension(IndexedText(60, data.background!!.link?.value ?: ""))
                .addDimension(IndexedText(66, data.background!!.link?.imgAlt ?: ""))
                .send()
        }

        EventNavigator.doEvent(mContext, data.background!!.link)
        val overallIdx = wpickLogData.overallIndex
        val title = data.background!!.link?.imgAlt ?: ""
        // Promotion and non-promotion banners go to different HomeLogManager calls, both given the
        // same zero-based index and link text.
        if (isPromotion) {
            HomeLogManager.cl0036C(context, data, overallIdx, title)
        } else {
            HomeLogManager.cl00371C(context, data, overallIdx, title)
        }
    }

    override fun inflateLayoutId(): Int = R.layout.wide_banner

    override fun setStickyViewInfo(view: View?, item: Any?, groupSectionIndex: Int, sectionPosition: Int) {
    }

    inner class BannerHolder(val binding: WideBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, layoutId: Int): View? {
        // The binding, layout manager, adapter and item decoration are set up once per view; later
        // binds only update the existing adapter.
        val holder: BannerHolder = BannerHolder(WideBannerBinding.bind(convertView))
        val middle: RecyclerView = holder.binding.wpickWideBannerMiddleHlist
        middle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        middle.adapter = HomeBannerAdapter(mContext, data.data, data.bannerNo, isPromotion)

        // The margin decoration uses the item count present when the view is created.
        ItemDecorationUtil.addMarginItemDecoration(middle, data.data.size, 15, 10)

        convertView.tag = holder
        return convertView
    }

    override fun setCellType(): Any? {
        return null
    }

    override fun setViewInfo(view: View?, item: Any?, groupCommonListIndex: Int, sectionPostion: Int) {
        if (item is BannerHolder) {
            val binding = item.binding
            if (!customLogCleared) {
                customLogCleared = true
                val adapter = binding.wpickWideBannerMiddleHlist.adapter
                if (adapter is HomeBannerAdapter) {
                    adapter.customLogBox?.clear()
                }
            }
            // Both visibility states are set explicitly, so a reused view does not keep margins
            // from another banner type.
            if (isPromotion) {
                binding.wpickWideBannerTopmargin.visibility = View.GONE
                binding.wpickWideBannerBottommargin.visibility = View.GONE
            } else {
                binding.wpickWideBannerTopmargin.visibility = View.VISIBLE
                binding.wpickWideBannerBottommargin.visibility = View.VISIBLE
            }

            if (data.background != null) {
                binding.wpickWideBannerUpperText.visibility = View.GONE
                binding.wpickWideBannerUpperImage.visibility = View.VISIBLE

                val reqOpt = FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.deal_default)
                    .build()
                ImageLoader.loadEx(mContext, data.background?.link?.imgUrl, binding.wpickWideBannerUpperImage, reqOpt, object : ImageLoadListener {
                    override fun onLoadStart() {
                    }

                    override fun onLoadCompleted(url: String?, iv: ImageView?, bitmap: Bitmap) {
                        // The upper area height follows the bitmap's aspect ratio across the full
                        // screen width; for example a 720x200 bitmap on a 1080 px screen gives
                        // 300.
                        binding.wpickWideBannerUpper.layoutParams.height =
                            bitmap.height * ScreenUtil.getScreenWidth(context) / bitmap.width
                        // without a configured color, use the image's bottom-right pixel
                        val bgColor = if (TextUtils.isEmpty(data.background?.bgColor)) {
                            bitmap.getPixel(bitmap.width - 1, bitmap.height - 1)
                        } else {
                            // Color.parseColor throws IllegalArgumentException for a color string
                            // it cannot parse.
                            Color.parseColor(data.background?.bgColor)
                        }
                        // The middle and lower areas share one color, so they continue the image's
                        // colour below it.
                        binding.wpickWideBannerMiddle.setBackgroundColor(bgColor)
                        binding.wpickWideBannerLower.setBackgroundColor(bgColor)
                    }

                    override fun onLoadFailed(url: String?, iv: ImageView?, e: GlideException?) {
                    }
                })

                binding.wpickWideBannerUpperImage.setOnClickListener {
                    handleClick()
                }
            } else {
                // Without a background, the upper area becomes a fixed 47 dp text title, and both
                // lower areas go white.
                binding.wpickWideBannerUpper.layoutParams.height = 47.toPx()
                binding.wpickWideBannerUpperText.visibility = View.VISIBLE
                binding.wpickWideBannerUpperText.text = data.title
                binding.wpickWideBannerUpperImage.visibility = View.GONE
                binding.wpickWideBannerMiddle.setBackgroundColor(Color.WHITE)
                binding.wpickWideBannerLower.setBackgroundColor(Color.WHITE)
            }

            // Refreshes the adapter on every bind with this item's data, indices, banner number
            // and promotion flag, because the adapter built in createViewHolder holds the values
            // from that time.
            val adapter = binding.wpickWideBannerMiddleHlist.adapter
            if (adapter is HomeBannerAdapter) {
                adapter.data = data.data
                adapter.allIndex = wpickLogData.overallIndex
                adapter.adminIndex = wpickLogData.subIndex
                adapter.bannerNo = data.bannerNo
                adapter.isPromotion = isPromotion
                adapter.notifyDataSetChanged()
            }

            val layoutManager = binding.wpickWideBannerMiddleHlist.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // Returns the horizontal list to its first item with no offset on each bind.
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    fun sendPromotionGAViewLog() {
        if (!gaLogSent) {
            gaLogSent = true
            // Collects one text entry per banner item, and the entries are later joined with "/".
            val sb = ArrayList<String>()
            for (obj in data.data) {
                // NPLink items give "type-value", Deal items give "dealType-dealId", and any other
                // item gives an empty entry that still takes a slot; for example a link then a
                // deal give "A-1/B-2".
                val itemTv = if (obj is NPLink) {
                    "${obj.type}-${obj.value}"
                } else if (obj is Deal) {
                    "${obj.dealType}-${obj.dealId}"
                } else {
                    ""
                }
                sb.add(itemTv)
            }
            // Sends the zero-based overall index, the banner number as text and the joined item
            // list.
            HomeLogManager.gaE200814001(
                wpickLogData.overallIndex,
                data.bannerNo.toString(),
                sb.joinToString("/") { it }
            )
        }
    }
}
