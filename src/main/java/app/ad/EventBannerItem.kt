/*
 * Shows one full-width image banner for a single link in a sticky-cell list. createViewHolder
 * gives the row a starting size from the screen width and stores an EventHolder as the view's tag.
 * setViewInfo receives that holder, resizes the row to the image's own aspect ratio, loads the
 * image and sets the click handler. handleClick navigates to the link and then sends two click
 * logs. The link is fixed at construction and read by each of these steps.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import app.category.util.UiHelper
import app.cell.StickyCellAdapter
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.util4.DpPxConverter
import app.util4.ScreenUtil

class EventBannerItem(context: Context?, link: NPLink) : StickyCellAdapter(context) {

    val link: NPLink = link

    fun handleClick() {
        // Builds a one-based position id from the zero-based indices in wpickLogData; for example
        // overallIndex 2 and subIndex 0 give "3_1".
        val cellId = "${wpickLogData.overallIndex + 1}_${wpickLogData.subIndex + 1}"
        EventNavigator.doEvent(mContext, link)
        // custom dimensions: position, link type, link value
        ActionEventBuilder("APP_메인")
            .addAction("위메프픽_클릭")
            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_배너")
            .addDimension(IndexedText(51, cellId))
            .addDimension(IndexedText(59, link.type ?: ""))
            .addDimension(IndexedText(60, link.value ?: ""))
            .send()
        // Sends a second click log with the same link type and value, where null fields become
        // empty strings, and the overall index still zero-based.
        HomeLogManager.cl00343C(
            mContext,
            link.type ?: "",
            link.value ?: "",
            wpickLogData.overallIndex
        )
    }

    override fun inflateLayoutId(): Int = R.layout.list_event

    override fun setStickyViewInfo(view: View?, item: Any?, groupSectionIndex: Int, sectionPosition: Int) {
    }

    override fun createViewHolder(convertView: View, layoutId: Int): View? {
        val deviceWidth = ScreenUtil.getScreenWidth(mContext)
        // The starting height keeps a 68:360 ratio to the screen width, so a 1080 px screen gives
        // 204 px; setViewInfo later replaces it using the image's own ratio.
        val height = deviceWidth * 68 / 360
        convertView.layoutParams = LinearLayout.LayoutParams(deviceWidth, height)
        // The holder is stored as the view's tag, and setViewInfo does nothing unless the item
        // passed to it is this EventHolder.
        val holder = EventHolder(convertView)
        holder.eventImg = convertView.findViewById(R.id.list_event_image)
        convertView.tag = holder
        return convertView
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View?  = null

    class EventHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)

        var eventImg: ImageView? = null
    }

    override fun setCellType(): Any? {
        return null
    }

    override fun setViewInfo(convertView: View, item: Any?, groupCommonListIndex: Int, sectionPostion: Int) {
        if (item is EventHolder) {
            val params: ViewGroup.LayoutParams? = convertView.layoutParams
            if (params != null) {
                // Scales the image's declared height to the row width, and link.imgWidth must be
                // nonzero; for example a 720x136 image in a 1080 px row gives 204.
                val height: Int = link.imgHeight * params.width / link.imgWidth
                // Adds 16 dp, converted to pixels, on top of the scaled image height.
                params.height = DpPxConverter.getPx(16) + height
                convertView.layoutParams = params
            }

            item.eventImg?.run {
                contentDescription = link.imgAlt
                // Uses a transparent placeholder and fades the image in, with the decoded resource
                // kept in the disk cache.
                val options = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.transparent_img).fadeInAnimate(true).build()
                ImageLoader.load(mContext, link.imgUrl, this, options)

                // The listener goes on the image rather than the whole row, and it is set again on
                // each bind.
                setOnClickListener {
                    handleClick()
                }
            }
        }
    }
}
