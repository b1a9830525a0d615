/*
 * Shows a swiping banner carousel inside a sticky list cell, with a current/total counter and a
 * show-all button that opens BannerListActivity with this cell's dataKey. Only entries whose link
 * is non-null are kept, in bannerLinks. The cell, its BannerAdapter and the page callback all
 * index that list by page position modulo its size, so a very large page count wraps around the
 * same banners. createViewHolder must run before doAutoRolling or advanceBanner, because it stores
 * the ViewPager2 they act on; until then both do nothing. Impressions go to HomeLogManager.cl0031
 * once per banner index per cell, tracked in pageLogs.
 */
package app.ad

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.event.ActionEventBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.category.util.ClickHandler
import app.cell.StickyCellAdapter
import app.databinding3.BigBannerCountBinding
import app.databinding3.SpecialBannerBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.util4.ClickGuard2
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.home.wpick.bannerlist.BannerListActivity
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickData

class BannerCell(context: Context?, data: ArrayList<WPickData.WPickLink>, private val dataKey: Int) : StickyCellAdapter(context) {
    private val bannerLinks = ArrayList<NPLink>()
    private var pagerView: ViewPager2? = null
    /**
     * Set by the first setViewInfo that gets a BannerViewHolder, so the index-0 impression is
     * logged only once per cell instance.
     */
    private var isDrawTask: Boolean = false

    init {
        // Entries with a null link are dropped, so the counter, the ratio and the page math count
        // only usable banners; the filter makes the !! hold.
        bannerLinks.addAll(data.filter { it.link != null }.map { it.link!! })
    }

    override fun createViewHolder(convertView: View, position: Int): View {
        val holder = BannerViewHolder(BigBannerCountBinding.bind(convertView))
        val binding = holder.binding

        // 이미지 비율에 따라 높이 조절
        var ratio = 0.5555556f
        // The first banner's height/width ratio sizes the whole cell, and the fixed default is
        // kept when there are no banners. For example, a 1000x500 image gives 0.5; on a 1080 px
        // screen where getPx(32) is 96 and getPx(16) is 48, the height is (1080-96)*0.5+48 = 540
        // px.
        if (bannerLinks.size > 0) {
            ratio = bannerLinks[0].imgHeight.toFloat() / bannerLinks[0].imgWidth
        }

        // 배너 높이 조절
        binding.root.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            (((ScreenUtil.getScreenWidth(context) - DpPxConverter.getPx(32)) * ratio) + DpPxConverter.getPx(16)).toInt()
        )


        // 전체보기 영역
        val countLayout = binding.wpickBigBannerCountLayout
        val aLp = countLayout.wpickBannerShowAllLayout.layoutParams
        if (aLp is FrameLayout.LayoutParams) {
            // Adds to the margin the layout already has, so the show-all area ends up 16 dp
            // further from the right edge than the layout defines.
            aLp.rightMargin += DpPxConverter.getPx(16)
        }
        countLayout.wpickBannerShowAllLayout.setOnClickListener {
            // The list opens and the event is sent only when ClickGuard2.checkButtonTiming returns
            // true for this tap.
            if (ClickGuard2.checkButtonTiming()) {
                val i = Intent(context, BannerListActivity::class.java)
                i.putExtra("data_key", dataKey)
                i.putExtra("type", 2)
                i.putExtra("banner_type", 0)
                context.startActivity(i)
                ActionEventBuilder("APP_\uba54\uc778")
                    .addAction("\ub864\ub9c1\ubc30\ub108_\ud074\ub9ad")
                    .addLabel("\ubc30\ub108\uc804\uccb4\ubcf4\uae30_on")
                    .send()
            }
        }

        // Total shown beside the current number; it counts only the kept, non-null links.
        countLayout.wpickBannerNumAll.text = bannerLinks.size.toString()

        // 배너 아답터
        val adapter = BannerAdapter()

        // 뷰페이저
        val pager = binding.vpHomeViewPagerLayout

        //뷰페이저 아답터 연결
        pager.adapter = adapter

        // 아이템 센터 위치로 셋팅
        if (bannerLinks.isNotEmpty()) {
            // Starts near the middle of the virtual pages at a multiple of the banner count, so
            // the first banner shows and the user can swipe both ways. With 3 banners: 100000/2 =
            // 50000, 50000 % 3 = 2, so page 49998, which is index 0. With one banner the count is
            // 1, and 0 - 0 gives page 0.
            pager.setCurrentItem((adapter.itemCount / 2) - ((adapter.itemCount / 2) % bannerLinks.size), false)
        }

        pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Maps the virtual page back to a banner index; with 3 banners, page 49999 is
                // index 1 and the counter shows 2.
                val curPos = position % bannerLinks.size
                // 현재 페이지에 보여지고 있는 배너 번호 표시
                holder.binding.wpickBigBannerCountLayout.wpickBannerNumCurrent.text = (curPos + 1).toString()

                // pageLogs makes the impression log fire once per banner index for the life of
                // this cell, however often the user swipes back to that banner.
                if (!pageLogs.contains(curPos)) {
                    pageLogs.add(curPos)
                    HomeLogManager.cl0031(pager.context, "I", curPos, bannerLinks[curPos])
                }
            }
        })

        // Kept for the auto-roll methods; a later createViewHolder call replaces it, so rolling
        // then drives the newest pager.
        pagerView = pager

        convertView.tag = holder
        return convertView
    }

    /**
     * A single Runnable instance, so removeCallbacks in stopAutoRolling can find and cancel the
     * pending post.
     */
    private val autoRollCallback = Runnable { advanceBanner() }

    /**
     * Moves one page forward with animation and then reschedules itself through doAutoRolling.
     * This forms a loop every 3000 ms until stopAutoRolling runs; if no pager is stored yet,
     * nothing happens.
     */
    fun advanceBanner() {
        val pager = pagerView
        if (pager != null) {
            pager.setCurrentItem(pager.currentItem + 1, true)
            doAutoRolling()
        }
    }

    fun doAutoRolling() {
        // 현재 배너 1개일땐 자동 롤링하지 않음
        if (bannerLinks.size < 2) {
            return
        }
        // Clearing any pending post first keeps at most one roll scheduled, so repeated calls
        // restart the delay instead of speeding up the rolling.
        stopAutoRolling()
        pagerView?.postDelayed(autoRollCallback, 3000)
    }

    fun stopAutoRolling() {
        pagerView?.removeCallbacks(autoRollCallback)
    }

    /**
     * Banner indexes already logged as shown; setViewInfo adds index 0 and onPageSelected adds the
     * others.
     */
    private val pageLogs = ArrayList<Int>()

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    override fun inflateLayout(layoutInflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    // 배너 셀 레이아웃 리소스
    override fun inflateLayoutId(): Int {
        return R.layout.big_banner_count
    }

    override fun setCellType(): Any? {
        return null
    }

    override fun setStickyViewInfo(view: View?, viewHolder: Any?, position: Int, firstVisibleItem: Int) {}

    /**
     * On the first bind only, logs the first banner's impression and records index 0, so
     * onPageSelected will not log that index a second time.
     */
    override fun setViewInfo(view: View?, viewHolder: Any?, position: Int, firstVisibleItem: Int) {
        if (viewHolder is BannerViewHolder) {
            // 첫 노출 시 첫 번째 배너 노출 로그
            if (!isDrawTask && bannerLinks.isNotEmpty()) {
                HomeLogManager.cl0031(context, "I", 0, bannerLinks[0])
                pageLogs.add(0)
            }
            isDrawTask = true
        }
    }

    class BannerViewHolder(val binding: BigBannerCountBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Page adapter for the pager; it reads bannerLinks from the outer cell and holds no data of
     * its own.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerItemViewHolder>() {
        /**
         * Built once per adapter and shared by every bind, with a placeholder shown while the
         * image loads.
         */
        private val placeholderOptions =
            FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_placeholder).build()

        inner class BannerItemViewHolder(val binding: SpecialBannerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            // More than one banner gets 100000 pages to emulate endless scrolling. A single
            // banner gets one page and cannot be swiped; no banners give no pages.
            return if (bannerLinks.size > 1) {
                100000
            } else {
                bannerLinks.size
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            val layoutInflater = LayoutInflater.from(this@BannerCell.context)
            val bind = SpecialBannerBinding.inflate(layoutInflater, parent, false)
            return BannerItemViewHolder(bind)
        }

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            // Same modulo mapping as the counter: with 3 banners, page 49998 binds index 0.
            val index = position % bannerLinks.size
            val item = bannerLinks[index]
            val img = holder.binding.ivSpecialBannerImage
            img.clipToOutline = true
            img.contentDescription = item.imgAlt

            val src = item.imgUrl

            // A null or empty URL skips loading, so a recycled holder keeps whatever image it had
            // before.
            if (src != null && src.isNotEmpty()) {
                ImageLoader.load(this@BannerCell.context, src, img, placeholderOptions)
            }

            // The click handler gets the wrapped banner index, not the virtual page position.
            img.setOnClickListener(ClickHandler(item, this@BannerCell, index, 8))
        }
    }


}
