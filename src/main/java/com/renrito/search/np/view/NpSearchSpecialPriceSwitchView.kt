/*
 * A toggle row with a caption image that flips a selected-state check and reports each flip.
 * setItem loads the caption, syncs the check with item.checked and installs a click handler. Each
 * click inverts the check, sends a tracking event and a custom log with the new state, then passes
 * that state to item.onChecked. The handler never writes item.checked, so a later setItem shows
 * the new state only if the callback stores it.
 */
package com.renrito.search.np.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import analytics.AnalyticsEvent
import cache.CacheStrategy
import com.renrito.EventTracker
import com.renrito.search.np.NpSearchLog
import dimension.CustomDimension
import event.EventBuilder
import image.ImageLoader
import image.ImageOptions
import logger.AnalyticsLogger
import tracking.send
import util.OnSafeClickListener
import v4.NpSearchSpecialPriceSwitchViewBinding

class NpSearchSpecialPriceSwitchView : RelativeLayout {

    private val binding = NpSearchSpecialPriceSwitchViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageOptions: ImageOptions

    constructor(context: Context) : super(context) {

        val builder = ImageOptions.Builder(true, CacheStrategy.RESOURCE)
        imageOptions = builder.build()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val builder = ImageOptions.Builder(true, CacheStrategy.RESOURCE)
        imageOptions = builder.build()
    }

    data class Item(
        val captionUrl: String,
        var checked: Boolean,
        val requestKeyword: String,
        val responseKeyword: String,
        val searchType: NpSearchLog.SearchType,
        val onChecked: (Boolean) -> Unit
    )

    fun setItem(item: Item?) {
        /**
         * A null item leaves the view unchanged, including any click handler installed earlier.
         */
        item ?: return

        ImageLoader.load(context, item.captionUrl, binding.ivTitle, imageOptions)

        /**
         * The selected state is written only when it differs from the item's value.
         */
        if (binding.vwCheck.isSelected != item.checked) {
            binding.vwCheck.isSelected = item.checked
        }

        binding.rlBg.setOnClickListener(OnSafeClickListener {
            // The check's own selected state is the source of the new value, so everything below
            // reports the state after the flip.
            binding.vwCheck.isSelected = binding.vwCheck.isSelected.not()

            val checked = binding.vwCheck.isSelected

            // The tracked label ends in on or off depending on the new state. The response keyword
            // and the search type caption are attached as custom dimensions.
            EventBuilder.withLabel(
                "특가상품토글_", if (checked) "on" else "off",
                EventTracker.create(
                    "APP_검색결과", "검색결과리스트_클릭"
                )
            )
                .addDimension(CustomDimension(57, item.responseKeyword))
                .addDimension(CustomDimension(62, item.searchType.caption))
                .send()

            AnalyticsLogger.add(context, AnalyticsLogger.LogType.CustomLog, AnalyticsEvent().apply {

                setCode("001", "17", "C")
                addExtend("keyword", item.requestKeyword)
                addExtend("custom", arrayListOf(if (checked) "ON" else "OFF"))
            })

            // The callback runs last, after both reports have been issued.
            item.onChecked.invoke(checked)
        })
    }
}
