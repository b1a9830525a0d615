/*
 * Supplies a pager with category exhibit banners, reducing each pager index to a list position
 * with a modulo of the real item count. refreshData replaces the shared list that both
 * instantiateItem and handleBannerClick read by position. setImageSize should run before pages are
 * built, because sizes are applied only when a view is first inflated. instantiateItem reuses a
 * recycled view when one is queued, loads the banner, logs an impression and wires the click,
 * which navigates and logs a click.
 */
package app.category.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.event2.EventNavigator
import app.home.listener.BasePagerAdapter
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.text.IndexedText
import log.Logger
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.category.main.data.CategoryList
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.data.Event
import com.renrito.network.parse.ParseNPLink
import com.renrito.view.WMViewPager

class CategoryExhibitAdapter(context: Context) : BasePagerAdapter(context), CategoryTrackingLogger {
    var currentPage = 0
    var wmViewPager: WMViewPager? = null
    // region LIST
    var data: MutableList<CategoryList> = mutableListOf()

    /**
     * Copies the given items into this adapter's own list and keeps dataSize in step with it.
     */
    fun refreshData(data: List<CategoryList>) {
        this.data.clear()
        this.data.addAll(data)
        dataSize = data.size
    }

    init {
        this.context = context
        // This single options object is shared by every page; instantiateItem overwrites its
        // thumbnailUrl before each load.
        imageOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA).fadeInAnimate(true).placeholder(R.drawable.thumb).build()
    }

    /**
     * Expects an already reduced list position, not a raw pager index. Items without a link do
     * nothing. The logged index is 1-based, so position 0 logs "1".
     */
    private fun handleBannerClick(position: Int) {
        val item = data[position]
        item.link?.let {
            // show
            val event = ParseNPLink.convertToLink(it)
            EventNavigator.doEvent(context, Event(event))
            // logging GA
            val label = it.label
            val params = arrayListOf<IndexedText>()
            // The slot numbers are passed through as given; only the values vary per banner.
            params.add(IndexedText(51, (position + 1).toString()))
            params.add(IndexedText(59, it.type))
            params.add(IndexedText(60, it.value))
            sendEventLogTracking("APP_카테고리메인", "기획전배너_클릭", label, params)
            // logging 로그매니저
            val customLog = CustomLogItem()
            customLog.code = LogCode().apply {
                // Click and impression logs use the same first two arguments and differ only in
                // the last one ("C" here, "I" for impressions).
                d_2.setLogCode(this, "005", "5", "C")
            }
            customLog.extend = Extend().apply {
                collectionsParam = arrayListOf<ExtendParam>().apply {
                    val param = ExtendParam()
                    param.params["type"] = it.type.toString()
                    param.params["value"] = it.value.toString()
                    param.params["index"] = position + 1
                    add(param)
                }
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
        }
    }

    // endregion
    // region LAYOUT
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Only views inflated after this call get the new size; recycled views keep whatever size they
     * were built with.
     */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }
    // endregion
    // region ADAPTER
    class ExhibitHolder {
        lateinit var banner: ImageView
    }

    override fun instantiateItem(pager: ViewGroup, index: Int): Any {
        // With 4 real items, pager index 9 gives position 1 (9 % 4). With no real items the
        // position falls back to 0.
        val recyceView = recycledViews.poll() as View?
        val position = if (getRealCount() > 0) index % getRealCount() else 0
        val view: View
        val holder: ExhibitHolder
        // Only a freshly inflated view gets the image size and the holder tag; a recycled view is
        // expected to carry both already.
        if (recyceView == null) {
            view = inflater.inflate(R.layout.bindable_category_exhibit_list_item, null)
            holder = ExhibitHolder()
            holder.banner = view.findViewById(R.id.iv_exhibit_banner)
            val layoutParams = holder.banner.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            view.tag = holder
        } else {
            view = recyceView
            holder = view.tag as ExhibitHolder
        }
        imageOptions.thumbnailUrl = data[position].link?.imgUrl
        ImageLoader.load(context, data[position].link?.imgUrl, holder.banner, imageOptions)
        // The listener is replaced on every call, so a recycled view always clicks through to the
        // item it now shows.
        holder.banner.setOnClickListener {
            handleBannerClick(position)
        }
        // logging impression
        data[position].link?.let {
            val customLog = CustomLogItem()
            customLog.code = LogCode().apply {
                d_2.setLogCode(this, "005", "5", "I")
            }
            customLog.extend = Extend().apply {
                collectionsParam = arrayListOf<ExtendParam>().apply {
                    val param = ExtendParam()
                    param.params["type"] = it.type.toString()
                    param.params["value"] = it.value.toString()
                    param.params["index"] = position + 1
                    add(param)
                }
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
        }
        try {
            // Adds the view only if it is not already a child. Any exception is just logged, and
            // the view is still returned.
            if (wmViewPager != null && wmViewPager!!.indexOfChild(view) == -1) {
                wmViewPager!!.addView(view)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return view
    }
    // endregion
}
