/*
 * Shows an image-type target-brand ad banner in a search list and, on click, reports the click
 * through several analytics channels before passing the ad's link to the view model. setItem
 * stores the item, sizes the banner and binds the model together with a new BannerClickHandler.
 * That handler reads the stored item only when a click happens, so a click before any setItem, or
 * one whose item has no bundle, no AdTargetBrand, no image or no link, does nothing. A click with
 * a link sends an EventTracker event, an AnalyticsLogger custom log and an ad click log, in that
 * order, and only then invokes the landing callback.
 */
package com.renrito.search.np.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renrito.EventTracker
import com.renrito.network.api.data.ad.AdTargetBrand
import f2.NpDealLogger
import g2.AnalyticsEvent
import h9.ScreenUtil
import k2.AnalyticsLogger
import k2.AnalyticsLogger.LogType
import p8.ListItem
import q8.NpSearchListItem
import s2.CustomDimension
import v4.NpSearchTargetBrandImageBinding
import kotlin.math.roundToInt

class NpSearchTargetBrandImageView : LinearLayout {

    /**
     * Kept as a field so the click handler uses whichever item was bound most recently.
     */
    private var item: NpSearchListItem.NpSearchItemData? = null
    private val binding: NpSearchTargetBrandImageBinding
    var onEventListener: ListItem.OnEventListener? = null

    /**
     * Both constructors must assign binding themselves, since it is a val with no initializer;
     * inflating with attach set to true adds the layout as this view's child.
     */
    constructor(context: Context) : super(context) {
        binding = NpSearchTargetBrandImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = NpSearchTargetBrandImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null item, a missing bundle or a non-Image model leaves the earlier bound values in place.
     * The banner is screen-wide, with a height of width times rate, rounded: a width of 1080 and a
     * rate of 0.5 give Rect(0, 0, 1080, 540).
     */
    fun setItem(item: NpSearchListItem.NpSearchItemData?) {
        this.item = item
        this.item?.let { data ->
            val bundle = data.npSearchListBundle ?: return
            (bundle.item as? AdTargetBrand)?.let { model ->
                if (model.isValidType() == AdTargetBrand.Type.Image) {
                    // Banner spans the screen width; its height follows the image's rate
                    ScreenUtil.getScreenWidth(binding.root.context).let { width ->
                        binding.bannerRect = Rect(0, 0, width, (model.creative!!.image!!.getRate() * width).roundToInt())
                    }
                    // Top margin is requested only for a non-child ad whose logPosition is above 0
                    // in a half-cell list view type.
                    model.setTopMargin(
                        !model.isChild && bundle.logPosition > 0 && data.vm.listViewType.isHalfCell()
                    )
                    // A fresh handler on each bind; it reads this view's item field when clicked.
                    binding.onEvent = BannerClickHandler()
                    binding.adTargetBrand = model
                    // Applies the pending binding values now rather than on the next frame.
                    binding.executePendingBindings()
                }
            }
        }
    }

    /**
     * No Kotlin code here calls onClickBanner; the handler reaches the layout only through
     * binding.onEvent.
     */
    @Suppress("unused")
    inner class BannerClickHandler {
        fun onClickBanner() {
            val data = item?.npSearchListBundle ?: return
            (data.item as? AdTargetBrand)?.let { model ->
                model.creative?.image?.let { image ->
                    val context = binding.root.context
                    // Logged position is 1-based: a logPosition of 0 is reported as 1.
                    val pos = data.logPosition + 1
                    val link = image.link
                    // Without a link, no logging and no navigation happen.
                    if (link != null) {
                        // The label depends on isChild; a missing total count is sent as 0 and a
                        // missing addId as an empty string.
                        EventTracker.create(
                            "APP_\uac80\uc0c9\uacb0\uacfc",
                            "\uac80\uc0c9\uacb0\uacfc\ub9ac\uc2a4\ud2b8_\ud074\ub9ad",
                        ).addLabel(
                            if (model.isChild) "\ud0c0\uac9f\ube0c\ub79c\ub4dc_\ub85c\uace0_\ubc30\ub108"
                            else "\ud0c0\uac9f\ube0c\ub79c\ub4dc_\ubc30\ub108"
                        ).addDimension(
                            CustomDimension(51, "$pos")
                        ).addDimension(
                            CustomDimension(57, item?.vm?.responseKeyword)
                        ).addDimension(
                            CustomDimension(59, link.type)
                        ).addDimension(
                            CustomDimension(60, link.value)
                        ).addDimension(
                            CustomDimension(62, item?.vm?.npSearchLog?.searchType?.caption)
                        ).apply {
                            // apply returns the same tracker, so the chain continues whether or
                            // not this child-only dimension is added.
                            if (model.isChild) {
                                addDimension(
                                    CustomDimension(
                                        65,
                                        model.logoSelectedBrandName
                                    )
                                )
                            }
                        }.addDimension(
                            CustomDimension(
                                67,
                                "${item?.vm?.npSearch?.pagination?.totalCount ?: 0}"
                            )
                        ).addDimension(
                            CustomDimension(73, image.tracker?.addId ?: "")
                        ).send()
                        AnalyticsLogger.add(context, LogType.CustomLog,
                            AnalyticsEvent().apply {
                                setCode(
                                    "001", if (model.isChild) "107" else "106", "C"
                                )
                                // Uses requestKeyword, whereas the tracker dimension above uses
                                // responseKeyword.
                                addExtend("keyword", item?.vm?.requestKeyword ?: "")
                                addExtendCollection(
                                    hashMapOf(
                                        "index" to pos,
                                        "type" to (link.type ?: ""),
                                        "value" to (link.value ?: ""),
                                        "pType" to NpDealLogger.getNpDealType(link),
                                        "pId" to NpDealLogger.getNpDealValue(link),
                                        "addId" to (image.tracker?.addId ?: ""),
                                        "apt" to "TARGET_BRAND",
                                        "total" to (item?.vm?.npSearch?.pagination?.totalCount ?: 0),
                                        "custom" to arrayListOf("1","IMAGE")
                                    )
                                )
                            })
                        NpDealLogger.sendAdClickLog(image.tracker)
                        // Runs after all three logs; if vm or its callback is null, the logs are
                        // still sent but nothing opens.
                        item?.vm?.onEventLandingNpLink?.invoke(link)
                    }
                }
            }
        }
    }
}
