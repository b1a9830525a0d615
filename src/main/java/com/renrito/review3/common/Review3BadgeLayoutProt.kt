/*
 * Fills a LinearLayout with one badge image per entry of a Review3Badge, in list order. The badge
 * type decides what a tap does. A WEB_VIEW badge sends a navigation link, an HTML badge opens a
 * tooltip popup, and any other type gets a blank View. The text for the link or tooltip comes from
 * parseScript, which turns the optional view info into a JSON tree and reads the field named like
 * the badge. Each image's size is set only after its bitmap loads, so until then it keeps the
 * layout params it got when it was added.
 */
package com.renrito.review3.common

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.load.engine.GlideException
import com.google.gson.Gson
import com.renrito.R
import com.renrito.network.api.data.category.Link
import app.event2.EventNavigator
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import log.Logger
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.ScreenUtil
import kotlin.math.roundToInt

interface Review3BadgeLayoutProt {
    
    /**
     * An empty message shows nothing. Otherwise the popup is as wide as the screen and takes
     * focus. It closes on a tap on its body or outside it, and it sits 5 dp below the anchor,
     * centered horizontally.
     */
    fun Context.showToolTipPopupWindow(baseView: View, message: String) {
        if (message.isNotEmpty()) {
            val popUp = LayoutInflater.from(this).inflate(R.layout.view_tooltip_popupwindow, null)
            popUp.findViewById<TextView>(R.id.tv_message).also {
                ItemDecorationUtil.fromHTML(it, message)
            }
            val popupWindow =
                PopupWindow(popUp, ScreenUtil.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popUp.findViewById<LinearLayout>(R.id.layout_tooltip_popup).setOnClickListener {
                // A failure to dismiss is logged instead of thrown, so a tap never crashes the
                // screen.
                runCatching { popupWindow.dismiss() }
                    .onFailure { Logger.e("Review3Badge dismiss") }
            }
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.popupwindow_background,
                    theme
                )
            )
            popupWindow.showAsDropDown(baseView, 0, DpPxConverter.getPx(5), Gravity.CENTER_HORIZONTAL)
        }
    }
    
    fun initProfileBadge(badgeViewGroup: LinearLayout, reviewBadge: Review3Badge?, badgeViewInfo: Review3BadgeViewInfo?) {
        // A null badge hides the group. Otherwise old children are removed first, so calling this
        // again does not add the badges twice.
        if (reviewBadge == null) {
            badgeViewGroup.visibility = View.GONE
        } else {
            badgeViewGroup.visibility = View.VISIBLE
            badgeViewGroup.removeAllViews()
            reviewBadge.sortedBadge.forEach {
                badgeViewGroup.addView(getBadgeViewByName(badgeViewGroup, it, badgeViewInfo))
            }
        }
    }
    
    private fun getBadgeViewByName(badgeViewGroup: LinearLayout, sortedBadgeInfo: Review3SortedBadge, badgeViewInfo: Review3BadgeViewInfo?): View {
        // With no view info, or an empty userRankingBadge, openLink is empty, so no badge reacts
        // to taps.
        val openLink = if (badgeViewInfo != null && badgeViewInfo.userRankingBadge.isNotEmpty()) {
            parseScript(badgeViewInfo, sortedBadgeInfo.badgeName)
        } else {
            ""
        }
        // The type must match exactly. An unknown type still takes a slot as an empty View.
        return when (sortedBadgeInfo.type) {
            "WEB_VIEW" -> getWebViewTypeBadgeView(badgeViewGroup, sortedBadgeInfo.uri, openLink)
            "HTML" -> getHtmlTypeBadgeView(badgeViewGroup, sortedBadgeInfo.uri, openLink)
            else -> View(badgeViewGroup.context)
        }
    }
    
    private fun getWebViewTypeBadgeView(badgeViewGroup: LinearLayout, uri: String, openLink: String): ImageView {
        return ImageView(badgeViewGroup.context).also {
            if (openLink.isNotEmpty()) {
                it.setOnClickListener {
                    val context = badgeViewGroup.context
                    val link = Link()
                    link.type = 17
                    link.value = openLink
                    // A tap passes openLink to EventNavigator as the link value.
                    EventNavigator.doEvent(context, link)
                }
            } else {
                Logger.e("Web View Link가 empty 입니다.")
            }
            // The image loads whether or not a click listener was attached.
            doBadgeImageDownload(badgeViewGroup, it, uri)
        }
    }
    
    private fun getHtmlTypeBadgeView(badgeViewGroup: LinearLayout, uri: String, badgeDescription: String): ImageView {
        return ImageView(badgeViewGroup.context).also {
            if (badgeDescription.isNotEmpty()) {
                it.setOnClickListener { view ->
                    badgeViewGroup.context.showToolTipPopupWindow(view, badgeDescription)
                }
            }
            doBadgeImageDownload(badgeViewGroup, it, uri)
        }
    }
    
    private fun doBadgeImageDownload(badgeViewGroup: LinearLayout, imageView: ImageView, imageUrl: String) {
        ImageLoader.load(
            badgeViewGroup.context,
            imageUrl,
            imageView,
            null,
            object : ImageLoadListener {
                override fun onLoadStart() {}
                override fun onLoadCompleted(uri: String?, v: ImageView?, bitmap: Bitmap) {
                    v?.let {
                        // Example: a 120×40 bitmap gives aspectRatio 300 and heightPx = getPx(20),
                        // so widthPx = heightPx × 3. The ×100 and ÷100 cancel, so the view keeps
                        // the bitmap's proportions at half its height in dp.
                        val aspectRatio = (bitmap.width.toFloat() / bitmap.height) * 100
                        val heightPx = DpPxConverter.getPx((bitmap.height / 2f).roundToInt())
                        val widthPx = (heightPx * aspectRatio / 100).roundToInt()
                        
                        it.scaleType = ImageView.ScaleType.FIT_XY
                        it.layoutParams = LinearLayout.LayoutParams(widthPx, heightPx)
                    }
                }
                override fun onLoadFailed(uri: String?, v: ImageView?, exception: GlideException?) {}
            }
        )
    }

    // Reads the value stored under the badge name from the serialized view info; empty on any failure.
    private fun parseScript(badgeViewInfo: Review3BadgeViewInfo, badgeName: String): String = runCatching {
        // Gson names JSON keys after the fields, so only the name "userRankingBadge" finds a
        // member. Any other name reads null, and calling asString on it throws.
        Gson().toJsonTree(badgeViewInfo).asJsonObject[badgeName].asString
    }.getOrDefault("")
}
