/*
 * Shows a grid of category banner images parsed from a JSON "data" extra, and each banner opens
 * its link when tapped. onCreate sets up the title bar with this activity as its listener. It then
 * deserializes the extra into a CategoryItem and hands its list to CategoryBannerAdapter, along
 * with a SpanOffsetDecoration that spaces the grid. When a banner is tapped, trackBannerClick
 * navigates to the converted link and logs the 1-based position, link type and value. Closing
 * always goes through finish, which plays a bottom exit animation.
 */
package com.renrito.category.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.extractor.d_2
import com.google.gson.Gson
import com.renrito.R
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.CategoryList
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.data.Event
import com.renrito.data.NPLink
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.BaseActivity
import app.databinding3.GnbBannerBinding
import app.event2.EventNavigator
import app.util5.ifNotNull
import app.util5.ifNull
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.text.IndexedText
import app.util4.ClickGuard2
import app.util4.DpPxConverter
import app.util4.ScreenUtil

class CategoryExhibitActivity : BaseActivity(), GnbTitleSelector.OnGnbTitleSelectorEventListener {

    /**
     * data must be set before the RecyclerView asks for items; while it is null, getItemCount
     * reports 0 and nothing is drawn.
     */
    class CategoryBannerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CategoryTrackingLogger {

        var data: List<CategoryList>? = null

        /**
         * One options object is shared by every holder; onCreateViewHolder adds the error and
         * fallback drawables and a rounded-corner transform to it each time a holder is created.
         */
        val imageOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA).fadeInAnimate(true).build()

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        companion object {
            /**
             * Does nothing unless ClickGuard2.checkButtonTiming returns true. Otherwise it
             * navigates first, then logs. The position is sent as text plus one, so the first
             * banner logs "1".
             */
            fun trackBannerClick(link: NPLink, adapter: CategoryBannerAdapter, position: Int) {
                if (ClickGuard2.checkButtonTiming()) {
                    val event = Event(ParseNPLink.convertToLink(link))
                    EventNavigator.doEvent(adapter.context, event)
                    val label = link.label
                    val arrayList = ArrayList<IndexedText>()
                    arrayList.add(IndexedText(51, (position + 1).toString()))
                    arrayList.add(IndexedText(59, link.type))
                    arrayList.add(IndexedText(60, link.value))
                    adapter.sendEventLogTracking("APP_카테고리메인", "기획전전체보기_클릭", label, arrayList)
                }
            }
        }

        class CategoryBannerViewHolder(val layout: View) : RecyclerView.ViewHolder(layout) {
            val banner: ImageView = layout.findViewById(R.id.iv_banner)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryBannerViewHolder -> {
                    // The size check skips positions beyond the current list. An entry with a null
                    // link leaves the recycled view with its previous image and listener.
                    data?.let {
                        if (it.size > position) {
                            it[position].link?.let { link ->
                                val imgUrl = link.imgUrl
                                ImageLoader.load(context, imgUrl, holder.banner, imageOption)
                                // The position is captured at bind time, so the logged index is
                                // the one from the view's last bind.
                                holder.banner.setOnClickListener { trackBannerClick(link, this, position) }

                            }
                        }
                    }

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = LayoutInflater.from(context).inflate(R.layout.layout_category_banner, null)
            imageOption.error(R.drawable.img_default_product_126)
            imageOption.fallback(R.drawable.img_default_product_126)

            val px = DpPxConverter.getPx(2)
            imageOption.transform(RoundedCorners(px))

            // Two banners per row, each keeping a 100:58.5 aspect ratio
            val iv = view.findViewById<ImageView>(R.id.iv_banner)
            // For example, on a 1080 px wide screen where getPx(20f) returns 60, width is 540 - 60
            // = 480 px and height is 480 * 58.5 / 100 = 280.8, truncated to 280 px.
            val width = (ScreenUtil.getScreenWidth(context) / 2) - DpPxConverter.getPx(20.toFloat())
            iv.layoutParams.width = width
            iv.layoutParams.height = (width * 58.5f / 100.0f).toInt()

            return CategoryBannerViewHolder(view)
        }
    }

    lateinit var bind: GnbBannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = DataBindingUtil.setContentView(this, R.layout.np_category_exhibit_activity)

        val gnbTitleFilter2 = bind.llGnbTitleSelector
        val gnbTitleFilter2Item2 = GnbTitleSelectorItem()
        gnbTitleFilter2Item2.gnbTitleSelectorType = GnbTitleSelector.GnbTitleSelectorType.Common
        gnbTitleFilter2Item2.onGnbTitleSelectorEventListener = this
        gnbTitleFilter2Item2.setButtonStyle(1, 100)
        gnbTitleFilter2Item2.titleText = "기획전 전체보기"
        gnbTitleFilter2.item = gnbTitleFilter2Item2


        // A missing "data" string ends the activity through the ifNull block. Malformed JSON is
        // only logged, which leaves item null, so the screen shows just the title bar.
        intent.extras?.getString("data").ifNotNull {
            var item: CategoryItem? = null
            try {
                item = Gson().fromJson(it, CategoryItem::class.java)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
            item?.let { categoryItem ->

                val list = categoryItem.list
                // The adapter and decoration are attached only for a non-empty list. The
                // RecyclerView's layout manager must be a GridLayoutManager, because
                // SpanOffsetDecoration casts to one.
                if (list != null && list.isNotEmpty()) {

                    bind.rvBanner.adapter = CategoryBannerAdapter(this@CategoryExhibitActivity).apply {
                        data = list
                    }

                    bind.rvBanner.addItemDecoration(SpanOffsetDecoration(list))
                    bind.rvBanner.adapter?.notifyDataSetChanged()
                }


            }

        }.ifNull {
            finish()
        }
    }


    override fun finish() {
        super.finish()
        // This is called after super.finish so that the exit transition replaces the default one.
        overridePendingTransition(R.anim.anim_bottom_to_hold, R.anim.anim_center_to_bottom)
    }

    override fun onBackPressed() {
        // Back is routed through finish so the same exit animation plays.
        finish()
    }

    override fun onGnbTitleSelectorEventListener(bundle: Bundle) {
        // Only the Back button type is handled, and only by sending a tracking event; the screen
        // is not closed here.
        when (bundle.getSerializable("ButtonType")) {
            GnbTitleSelector.ButtonType.Back -> {
                d_2.actionEventWithLabel(
                        "APP_카테고리메인",
                        "기획전배너_클릭",
                        "배너전체보기_off").send()
            }
        }
    }
}
