/*
 * Shows a row of image banners in a ViewPager2 that loops by giving its adapter a very large item
 * count and mapping each position back to a banner with position % data.size. createViewHolder
 * sizes the pager, restores the last position from WPickStateHolder and wires page changes to the
 * "current / total" counter and impression logging. setViewInfo hands the pager to autoScroll, and
 * doAutoRolling, scrollToNext and stopAutoRolling post and cancel a repeating advance every 3000
 * ms. The page position and scroll flag in WPickStateHolder outlive this cell, so a rebuilt cell
 * resumes where the previous one stopped.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.LogCode
import app.cell.StickyCellAdapter
import app.category.util.UiHelper
import app.databinding3.WpickTopBannerBinding
import app.event2.EventNavigator
import app.home.listener.WPickStateHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Intent
import log.Logger
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.home.wpick.bannerlist.BannerListActivity
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.view.DownloadImageView

class WPickTopBannerCell(
    context: Context?, 
    val data: ArrayList<WPickData.WPickLink>,
    private val dataKey: Int
) : StickyCellAdapter(context) {

    private var viewPager: ViewPager2? = null
    /**
     * Belongs to the outer cell, so every TopBannerAdapter this cell creates shares it; only the
     * first bind across all of them sends the bind-time impression.
     */
    private var impressionLogged = false
    /**
     * Kept as one instance so removeCallbacks in stopAutoRolling can cancel exactly the task that
     * doAutoRolling posted.
     */
    private val autoRollTask: Runnable = Runnable { scrollToNext() }

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_top_banner
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Builds the holder and returns the same view with the holder stored in its tag. Re-running
     * this on the same view registers another page callback and trims the count layout's right
     * padding by a further 8 dp each time.
     */
    override fun createViewHolder(view: View, type: Int): View {
        val screenWidth = ScreenUtil.getScreenWidth(mContext)
        // This 55/360 ratio is kept when the first link has no size. For example, a 1080 px screen
        // gives 1080 * 55 / 360 = 165 px.
        var height = screenWidth * 55 / 360

        try {
            // An empty list (data[0]) or an imgWidth of 0 (division by zero) throws here; the
            // catch keeps the fallback height.
            height = screenWidth * (data[0].link?.imgHeight ?: 55) / (data[0].link?.imgWidth ?: 360)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        val holder = TopBannerHolder(view)
        val binding = WpickTopBannerBinding.bind(view)
        val currentViewPager = binding.wpickTopBannerViewpager

        val rootParams = view.layoutParams
        rootParams.width = screenWidth
        // The root is 16 dp taller than the pager, so the pager alone gets exactly the computed
        // banner height.
        rootParams.height = height + DpPxConverter.getPx(16)

        val horizontalLayoutParams = currentViewPager.layoutParams
        horizontalLayoutParams.width = screenWidth
        horizontalLayoutParams.height = height

        val adapter = TopBannerAdapter(mContext, data)
        currentViewPager.adapter = adapter
        
        // Start in the middle of the looping range, aligned to the first banner
        if (WPickStateHolder.topBannerCurrentIndex < 0) {
            val itemCount = adapter.itemCount
            WPickStateHolder.topBannerCurrentIndex = (itemCount / 2) - ((itemCount / 2) % data.size)
        }
        
        currentViewPager.setCurrentItem(WPickStateHolder.topBannerCurrentIndex, false)
        
        currentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Stores the raw pager position, not the banner index, so a later restore can call
                // setCurrentItem with it directly.
                val index = position % data.size
                WPickStateHolder.topBannerCurrentIndex = position
                sendCustomImpressionLog(index, data[index].link)
                holder.numCurrent?.text = (index + 1).toString()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        
        holder.viewPager = currentViewPager
        holder.numCurrent = binding.wpickTopBannerCountLayout.wpickBannerNumCurrent
        holder.numAll = binding.wpickTopBannerCountLayout.wpickBannerNumAll

        // With a single banner the adapter reports one item, so there is nothing to count or list
        // and the "show all" control is hidden.
        if (data.size < 2) {
            binding.wpickTopBannerCountLayout.wpickBannerShowAllLayout.visibility = View.GONE
        } else {
            val layout = binding.wpickTopBannerCountLayout.wpickBannerShowAllLayout
            layout.setOnClickListener {
                HomeLogManager.gaE201125001()
                mContext.startActivity(Intent(mContext, BannerListActivity::class.java).apply {
                    putExtra("data_key", dataKey)
                    putExtra("type", 2)
                    putExtra("banner_type", 1)
                })
            }

            layout.setPadding(
                layout.paddingLeft,
                layout.paddingTop,
                layout.paddingRight - DpPxConverter.getPx(8),
                layout.paddingBottom
            )

            // The label is 1-based. A stored position of 49999 with 3 banners shows 49999 % 3 + 1
            // = 2.
            holder.numCurrent?.text = (WPickStateHolder.topBannerCurrentIndex % data.size + 1).toString()
            holder.numAll?.text = data.size.toString()
        }

        view.tag = holder
        return view
    }

    override fun setViewInfo(view: View, holderInfo: Any?, position: Int, total: Int) {
        if (holderInfo is TopBannerHolder) {
            this.viewPager = holderInfo.viewPager
            this.autoScroll()
        }
    }

    override fun setStickyViewInfo(view: View, holderInfo: Any?, position: Int, total: Int) {
    }

    override fun setCellType(): Any? {
        return null
    }

    /**
     * Acts only once per raised topBannerScrollFlag, because it clears the flag before it moves.
     * It jumps one page without animation. When that would land on the last adapter position, it
     * wraps to 0 instead.
     */
    fun autoScroll() {
        if (this.data.size < 2) {
            return
        }
        if (WPickStateHolder.topBannerScrollFlag) {
            WPickStateHolder.topBannerScrollFlag = false
            val currentViewPager = this.viewPager ?: return
            currentViewPager.adapter ?: return

            var nextPosition = WPickStateHolder.topBannerCurrentIndex + 1
            if (nextPosition == currentViewPager.adapter!!.itemCount - 1) {
                nextPosition = 0
            }

            currentViewPager.setCurrentItem(nextPosition, false)
            WPickStateHolder.topBannerCurrentIndex = nextPosition
        }
    }

    /**
     * Animates one page forward and then calls doAutoRolling again, so the rolling keeps repeating
     * until stopAutoRolling is called.
     */
    fun scrollToNext() {
        viewPager?.let {
            it.setCurrentItem(it.currentItem + 1, true)
            doAutoRolling()
        }
    }

    fun doAutoRolling() {
        if (data.size < 2) return
        // Cancels any pending advance first, so repeated calls never leave two timers running at
        // once.
        stopAutoRolling()
        viewPager?.postDelayed(autoRollTask, 3000L)
    }

    fun stopAutoRolling() {
        viewPager?.removeCallbacks(autoRollTask)
    }

    /**
     * Banner indices that already sent an impression through sendCustomImpressionLog. Each index
     * is logged at most once for the life of this cell object, however often its page is shown.
     */
    private val loggedPositions = ArrayList<Int>()

    private fun sendCustomImpressionLog(position: Int, link: NPLink?) {
        if (!loggedPositions.contains(position)) {
            loggedPositions.add(position)
            HomeLogManager.cl0034(mContext, "I", link, position)
        }
    }

    /**
     * Sends a count event whose only varying part is the action: "I" for the first bind and "C"
     * for every click. The event goes through AnalyticsLogQueue rather than HomeLogManager.
     */
    private fun sendCustomImpressionLogCount(action: String) {
        val logCode = LogCode().apply {
            page = "003"
            this.slot = "15"
            this.action = action
        }
        val extend = Extend().apply {
            custom = arrayListOf("")
        }
        val item = CustomLogItem().apply {
            code = logCode
            this.extend = extend
        }
        AnalyticsLogQueue.add(mContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    inner class TopBannerAdapter(
        var context: Context,
        var data: ArrayList<WPickData.WPickLink>
    ) : RecyclerView.Adapter<TopBannerAdapter.ItemHolder>() {

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        // A large item count lets the pager loop through the banners
        override fun getItemCount(): Int {
            /**
             * A single banner gets exactly one page, so it cannot be swiped or looped. Any other
             * size gets 100000 positions, all folded onto banners by the modulo in
             * onBindViewHolder.
             */
            return if (data.size == 1) 1 else 100000
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            // Each page is a full-size DownloadImageView stretched with FIT_XY. Its aspect ratio
            // therefore comes only from the pager height set in createViewHolder.
            val view = DownloadImageView(context)
            view.diskCacheStrategy = DiskCacheStrategy.DATA
            view.placeHolder = R.drawable.main_bg_card
            view.layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
            view.scaleType = ImageView.ScaleType.FIT_XY
            return ItemHolder(view)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val index = position % data.size
            val banner = data[index]
            val itemView = holder.itemView

            if (itemView is DownloadImageView) {
                itemView.setImageDownload(banner.link?.imgUrl ?: "", true)
            }

            // A click sends three logs (the action event, the "C" cl0034 log and the "C" count)
            // before navigating. Unlike impressions, clicks are not deduplicated.
            itemView.setOnClickListener {
                val link = banner.link
                d_2.actionEvent("APP_메인", "띠배너_클릭")
                    .addLabel(link?.imgAlt ?: "")
                    .addDimension(IndexedText(51, UiHelper.intToString(index + 1)))
                    .addDimension(IndexedText(59, link?.type ?: ""))
                    .addDimension(IndexedText(60, AdLogSenderImpl.getRawLinkValue(link)))
                    .send()
                
                HomeLogManager.cl0034(mContext, "C", link, index)
                sendCustomImpressionLogCount("C")
                EventNavigator.doEvent(mContext, banner.link)
            }

            holder.itemView.contentDescription = banner.link?.imgAlt ?: ""
            
            // Runs only on the first bind of this cell, sending one impression for the bound banner
            // and one "I" count.
            if (!impressionLogged) {
                impressionLogged = true
                sendCustomImpressionLog(index, banner.link)
                sendCustomImpressionLogCount("I")
            }
        }
    }

    /**
     * Holds the pager and the two counter views. setViewInfo reaches the pager through this holder
     * when it is passed in as holderInfo.
     */
    class TopBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewPager: ViewPager2? = null
        var numCurrent: TextView? = null
        var numAll: TextView? = null
    }
}
