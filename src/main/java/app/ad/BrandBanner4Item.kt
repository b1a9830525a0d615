/*
 * Builds and binds a brand cell made of an HTML title and six fixed image slots, one large and
 * five small. createViewHolder sizes the slots from the screen width once for each inflated view
 * and stores the holder as the view's tag. setViewInfo renders the title, then walks the six slots
 * in order. It fills each slot from the entry at the same index in data.data, as a deal or a link,
 * or with a placeholder when there is no usable entry. Impressions for the title and the filled
 * slots go through the shared BrandCustomLogger during the item's first bind only, guarded by
 * impressionLogged and loggedPositions.
 */
package app.ad

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import app.category.tracking.BrandCustomLogger
import app.category.util.UiHelper
import app.cell.StickyCellAdapter
import app.databinding3.BrandBanner4Binding
import app.event2.EventNavigator
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util.toPx
import app.util3.Navigator
import app.util4.ScreenUtil
import app.wpick.WPickLogData
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.network.api.data.wpick.WPickBrandBanner

/**
 * A brand title above six image slots. Each slot is filled by position from data.data with a
 * Deal or an NPLink, and slot 1 is the large one.
 */
class BrandBanner4Item(context: Context, val data: WPickBrandBanner, logData: WPickLogData) :
    StickyCellAdapter(context) {
    /**
     * Built in init once the log data is set, because its indexes are read from getWpickLogData().
     */
    private val logger: BrandCustomLogger

    class BrandBanner4ViewHolder(val binding: BrandBanner4Binding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun inflateLayoutId(): Int {
        return R.layout.brand_banner4
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, type: Int): View {
        val binding = BrandBanner4Binding.bind(convertView)
        val holder = BrandBanner4ViewHolder(binding)

        // Each slot image and its sold-out overlay clip to their view outline, so the overlay
        // follows the same shape as the image it covers.
        binding.brandBanner4ImgPrio1.setClipToOutline(true)
        binding.brandBanner4ImgPrio1Soldout.setClipToOutline(true)
        binding.brandBanner4ImgPrio2.setClipToOutline(true)
        binding.brandBanner4ImgPrio2Soldout.setClipToOutline(true)
        binding.brandBanner4ImgPrio3.setClipToOutline(true)
        binding.brandBanner4ImgPrio3Soldout.setClipToOutline(true)
        binding.brandBanner4ImgPrio4.setClipToOutline(true)
        binding.brandBanner4ImgPrio4Soldout.setClipToOutline(true)
        binding.brandBanner4ImgPrio5.setClipToOutline(true)
        binding.brandBanner4ImgPrio5Soldout.setClipToOutline(true)
        binding.brandBanner4ImgPrio6.setClipToOutline(true)
        binding.brandBanner4ImgPrio6Soldout.setClipToOutline(true)

        // The three small columns share the screen width left after the 30 and 6 offsets. On a
        // 1080 px screen where 30.toPx() is 90 and 6.toPx() is 18, width is (1080 - 90 - 18) / 3 =
        // 324 and height is 324 * 108 / 113 = 309.
        val width = (ScreenUtil.getScreenWidth(mContext) - 30.toPx() - 6.toPx()) / 3
        val height = width * 108 / 113
        // Slot 1 spans two small columns plus one 3-unit gap. Continuing the example where (1 *
        // 3).toPx() is 9, its width is 648 + 9 = 657 and its height is 657 * 219 / 229 = 628.
        binding.brandBanner4ImgPrio1Layout.getLayoutParams().width = width * 2 + (1 * 3).toPx()
        binding.brandBanner4ImgPrio1Layout.getLayoutParams().height = binding.brandBanner4ImgPrio1Layout.getLayoutParams().width * 219 / 229
        binding.brandBanner4ImgPrio2Layout.getLayoutParams().width = width
        binding.brandBanner4ImgPrio2Layout.getLayoutParams().height = height
        binding.brandBanner4ImgPrio3Layout.getLayoutParams().width = width
        binding.brandBanner4ImgPrio3Layout.getLayoutParams().height = height
        binding.brandBanner4ImgPrio4Layout.getLayoutParams().width = width
        binding.brandBanner4ImgPrio4Layout.getLayoutParams().height = height
        binding.brandBanner4ImgPrio5Layout.getLayoutParams().width = width
        binding.brandBanner4ImgPrio5Layout.getLayoutParams().height = height
        binding.brandBanner4ImgPrio6Layout.getLayoutParams().width = width
        binding.brandBanner4ImgPrio6Layout.getLayoutParams().height = height

        convertView.setTag(holder)
        return convertView
    }

    override fun setCellType(): Any? {
        return null
    }

    /**
     * Both fields belong to the item instance. impressionLogged stops title and slot impressions
     * after the first bind, and loggedPositions records the one-based slot numbers already logged.
     */
    private var impressionLogged = false
    private val loggedPositions: ArrayList<Int> = ArrayList()

    override fun setViewInfo(convertView: View?, data: Any?, position: Int, subPosition: Int) {
        if (data !is BrandBanner4ViewHolder) {
            return
        }
        val holder = data

        // The Html.fromHtml overload that takes flags needs API 24 (N), so older devices use the
        // one-argument form. A null title renders as empty text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            holder.binding.brandBanner4Title.setText(
                Html.fromHtml(this.data.title ?: "")
            )
        } else {
            holder.binding.brandBanner4Title.setText(
                Html.fromHtml(
                    (this.data.title ?: ""),
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        }

        //brand_banner_title
        if (!impressionLogged) {
            // impressionLogged is set only at the end of this method, so the title impression is
            // sent during the first bind and never again.
            logger.addImpressionLog(
                "60",
                (this.data.title ?: ""),
                0,
                "CUSTOM_LOG_BRAND_COLLECTION_TOP"
            )
        }

        //brand_banner_link
        val s: MutableList<ImageView> = ArrayList<ImageView>()
        // Slot views here, and their sold-out overlays below, are listed in the same order, so
        // index j addresses slot j + 1 and its overlay together.
        s.add(holder.binding.brandBanner4ImgPrio1)
        s.add(holder.binding.brandBanner4ImgPrio2)
        s.add(holder.binding.brandBanner4ImgPrio3)
        s.add(holder.binding.brandBanner4ImgPrio4)
        s.add(holder.binding.brandBanner4ImgPrio5)
        s.add(holder.binding.brandBanner4ImgPrio6)

        val l: MutableList<ImageView> = ArrayList<ImageView>()
        l.add(holder.binding.brandBanner4ImgPrio1Soldout)
        l.add(holder.binding.brandBanner4ImgPrio2Soldout)
        l.add(holder.binding.brandBanner4ImgPrio3Soldout)
        l.add(holder.binding.brandBanner4ImgPrio4Soldout)
        l.add(holder.binding.brandBanner4ImgPrio5Soldout)
        l.add(holder.binding.brandBanner4ImgPrio6Soldout)

        for (j in s.indices) {
            // The overlay is hidden at the start of each pass so a recycled view never keeps a
            // sold-out mark from an earlier item. It is shown again only for a sold-out deal.
            l[j].visibility = View.GONE
            // Entries past the sixth are never shown, and missing entries fall to the placeholder.
            // With four entries, slots 5 and 6 get the placeholder.
            if (j < this.data.data.size) {
                if (this.data.data.get(j) is Deal) {
                    val deal = this.data.data.get(j) as Deal
                    ImageLoader.load(getContext(), deal.mediumImgUrl, s[j], ImageOptions.getImageOption())
                    s[j].setOnClickListener {
                        // Opening the deal happens before the analytics event and the custom click
                        // log.
                        Navigator.showDeal(mContext, deal)

                        // Dimension 51 appends the one-based slot number to the indexes, so
                        // overallIndex 0, subIndex 1 and j 2 give "1_2_3".
                        ActionEventBuilder("APP_메인").addAction("위메프픽_클릭")
                            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형상품")
                            .addDimension(
                                IndexedText(
                                    51,
                                    (getWpickLogData().overallIndex + 1).toString() + "_" + (getWpickLogData().subIndex + 1)
                                        .toString() + "_" + (j + 1)
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    59,
                                    deal.dealType
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    60,
                                    deal.dealId
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    66,
                                    this@BrandBanner4Item.data.title
                                )
                            )
                            .addDimension(IndexedText(68, "BND4"))
                            .send()

                        // The custom click log takes the zero-based j, while the analytics
                        // dimension above uses j + 1.
                        logger.addClickLog(
                            "63",
                            (this@BrandBanner4Item.data.title ?: ""),
                            j,
                            deal,
                            "CUSTOM_LOG_BRAND_COLLECTION_MID"
                        )
                    }
                    if (deal.isSoldOut) {
                        l[j].visibility = View.VISIBLE
                    }
                    if (!impressionLogged) {
                        // logImpression skips slots already recorded, so each filled slot is
                        // logged at most once.
                        logImpression(j, deal)
                    }
                } else if (this.data.data.get(j) is NPLink) {
                    val link = this.data.data.get(j) as NPLink
                    ImageLoader.load(getContext(), link.imgUrl, s[j], ImageOptions.getImageOption())
                    s[j].setOnClickListener {
                        // Navigation happens before the analytics event and the custom click log,
                        // just as with deals.
                        EventNavigator.doEvent(mContext, link)

                        ActionEventBuilder("APP_메인").addAction("위메프픽_클릭")
                            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형배너")
                            .addDimension(
                                IndexedText(
                                    51,
                                    (getWpickLogData().overallIndex + 1).toString() + "_" + (getWpickLogData().subIndex + 1)
                                        .toString() + "_" + (j + 1)
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    59,
                                    link.type
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    60,
                                    link.value
                                )
                            )
                            .addDimension(
                                IndexedText(
                                    66,
                                    this@BrandBanner4Item.data.title
                                )
                            )
                            .addDimension(IndexedText(68, "BND4"))
                            .send()

                        // Link slots use the same log code and section as deal slots; only the
                        // object passed differs.
                        logger.addClickLog(
                            "63",
                            (this@BrandBanner4Item.data.title ?: ""),
                            j,
                            link,
                            "CUSTOM_LOG_BRAND_COLLECTION_MID"
                        )
                    }

                    if (!impressionLogged) {
                        logImpression(j, link)
                    }
                } else {
                    // An entry that is neither a Deal nor an NPLink is shown like a missing one.
                    // The empty listener replaces any listener left from an earlier bind, so a tap
                    // does nothing.
                    s[j].setImageResource(R.drawable.img_product_empty)
                    s[j].setOnClickListener { }
                }
            } else {
                s[j].setImageResource(R.drawable.img_product_empty)
                s[j].setOnClickListener { }
            }
        }
        // The flag is set only after the loop, so every filled slot of the first bind is logged
        // before the flag blocks later binds.
        if (!impressionLogged) {
            impressionLogged = true
        }
    }

    override fun setStickyViewInfo(convertView: View?, data: Any?, sectionPosition: Int, itemPosition: Int) {
    }

    /**
     * Stores position + 1 but passes the zero-based position to the logger. For example, slot
     * index 2 is recorded as 3 and logged with position 2.
     */
    private fun logImpression(position: Int, data: Any?) {
        if (!loggedPositions.contains(position + 1)) {
            loggedPositions.add(position + 1)
            logger.addImpressionLog(
                "63",
                (this@BrandBanner4Item.data.title ?: ""),
                position,
                data,
                "CUSTOM_LOG_BRAND_COLLECTION_MID"
            )
        }
    }

    init {
        // This must run before the logger is built, because the logger's constructor arguments
        // read getWpickLogData().
        setWpickLogData(logData)
        logger = BrandCustomLogger(
            context,
            "BND4", getWpickLogData().overallIndex, getWpickLogData().subIndex,
            TabInfo2.getInstance().getWPickTabId(),
            TabInfo2.getInstance().getWPickTabName()
        )
    }
}
