/*
 * Shows a paged theme banner in a home list, with six categories per page laid out as three lines
 * of left and right image tiles. setViewInfo reads the banner from list[0] and binds the page
 * given by current. The arrow buttons change current and rebind through refreshThemeBannerCell,
 * using the holder saved from the last bind. Impression logs go out once per category index, and
 * tile clicks navigate and then log.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WpickThemeBanner1Binding
import app.event2.EventNavigator
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.parse.ParseNPLink
import app.wpick.WPickLogData

class ThemeBannerCell2(context: Context) : ThemeBannerCell(context), View.OnClickListener {

    // 테마 배너의 페이지 번호. 1 부터 시작.
    var current: Int = 1
    /**
     * Set on each bind to categories.size / 6 with integer division, so 14 categories give 2 pages
     * and the last 2 are never shown.
     */
    private var pageCount: Int = 1
    /**
     * Holder from the last bind, reused by refreshThemeBannerCell; while it is null a refresh does
     * nothing, because setViewInfo ignores data that is not a holder.
     */
    var viewHolder: ThemeBannerViewHolder? = null
    // 노출 로그를 이미 보낸 카테고리 인덱스
    private val loggedIndexes = ArrayList<Int>()

    override fun getSize(): Int {
        // Half the screen width minus 22dp, converted to pixels.
        return ScreenUtil.getScreenWidth(context) / 2 - DpPxConverter.getPx(22)
    }

    override fun isValidate(): Boolean {
        val dataList = ((list[0]) as WPickThemeBanner)
        // Six categories fill one page, so fewer means there is nothing to show; setViewInfo
        // checks that list[0] is a WPickThemeBanner before calling this.
        return (dataList.themeData?.categories?.size ?: 0) >= 6
    }

    override fun inflateLayout(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_theme_banner_1
    }

    override fun setCellType(): Any? {
        return null
    }

    override fun createViewHolder(convertView: View, sectionIndex: Int): View {
        val holder = ThemeBannerViewHolder(convertView)
        val lineList = arrayListOf(holder.binding.wpickThemeBanner1Line1, holder.binding.wpickThemeBanner1Line2, holder.binding.wpickThemeBanner1Line3)
        lineList.forEach {
            it.wpickThemeBanner1LeftImageFramge.let { image ->
                setImageSize(image)
            }
            // Clipping makes the image follow the outline of its view.
            it.wpickThemeBanner1LeftImage.setClipToOutline(true)

            it.wpickThemeBanner1RightImageFramge.let { image ->
                setImageSize(image)
            }
            it.wpickThemeBanner1RightImage.setClipToOutline(true)
        }
        // Stores the holder on the view so it can be found from the view.
        convertView.tag = holder
        return convertView
    }

    override fun setViewInfo(view: View?, data: Any?, position: Int, dealListSize: Int) {
        if (data is ThemeBannerViewHolder) {
            if ((list[0] is WPickThemeBanner) && isValidate()) {
                // Restores the height in case an earlier bind with invalid data collapsed it to 0.
                data.binding.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val dataList = (list[0] as WPickThemeBanner)

                val themeData = dataList.themeData!!
                // The same count isValidate checked, so there is at least one page here.
                val pageTotal = themeData.categories.size / 6
                pageCount = pageTotal

                val binding = data.binding
                binding.wpickThemeBanner1Title.text = dataList.title
                binding.wpickThemeBanner1PageCurrent.text = current.toString()
                binding.wpickThemeBanner1PageTotal.text = pageCount.toString()

                // First category index of the page: page 2 starts at 6, and the three lines then
                // use indices 6 to 11, left before right.
                var cateCount = (current - 1) * 6
                val lineList = arrayListOf(binding.wpickThemeBanner1Line1, binding.wpickThemeBanner1Line2, binding.wpickThemeBanner1Line3)
                lineList.forEach {

                    // left
                    themeData.categories[cateCount].let { category ->
                        it.wpickThemeBanner1LeftImageFramge.setOnClickListener(BannerLinkClickListener(context, category.link, dataList, wpickLogData, cateCount))
                        it.wpickThemeBanner1LeftImage.setImageDownload(category.items[0].mediumImgUrl)
                        it.wpickThemeBanner1LeftText.text = getCategoryName(dataList, category)
                        // loggedIndexes outlives page flips and rebinds, so each index sends its
                        // impression log ("I") only once.
                        if (!loggedIndexes.contains(cateCount)) {
                            loggedIndexes.add(cateCount)
                            HomeLogManager.cl003441(context, "I", category.link?.type, category.link?.value, dataList.bannerNm, dataList.type, wpickLogData, cateCount)
                        }
                    }
                    // Move on to the right tile of this line; after the right tile the next line
                    // starts.
                    cateCount++

                    // right
                    themeData.categories[cateCount].let { category ->
                        it.wpickThemeBanner1RightImageFramge.setOnClickListener(BannerLinkClickListener(context, category.link, dataList, wpickLogData, cateCount))
                        it.wpickThemeBanner1RightImage.setImageDownload(category.items[0].mediumImgUrl)
                        it.wpickThemeBanner1RightText.text = getCategoryName(dataList, category)
                        if (!loggedIndexes.contains(cateCount)) {
                            loggedIndexes.add(cateCount)
                            HomeLogManager.cl003441(context, "I", category.link?.type, category.link?.value, dataList.bannerNm, dataList.type, wpickLogData, cateCount)
                        }
                    }
                    cateCount++
                }

                // 좌, 우 버튼
                binding.wpickThemeBanner1BtnLeft.setOnClickListener(this)
                // Both arrow buttons use this cell as their listener, and onClick tells them apart
                // by view id.
                binding.wpickThemeBanner1BtnRight.setOnClickListener(this)

            } else {
                // Collapses the cell so an invalid banner takes no space.
                data.binding.root.layoutParams?.height = 0
            }
            // Saved even when the cell is collapsed, so later refreshes still reach it.
            viewHolder = data
        }
    }

    override fun onClick(v: View?) {

        // 버튼 클릭 시
        if (v != null && pageCount != 1) {
            // Local copy keeps the old page while the property is reassigned; nothing happens when
            // there is a single page.
            val current = current
            // 이전 버튼 클릭 시
            if (v.id == R.id.wpick_theme_banner_1_btn_left) {
                // Pages wrap around: with 3 pages, going left from 1 gives 3 and going right from
                // 3 gives 1.
                this.current = if (current == 1) pageCount else current - 1
            } else {
                this.current = if (current == pageCount) 1 else current + 1
            }
            refreshThemeBannerCell()
        }
    }

    override fun refreshThemeBannerCell() {
        // Only the saved holder matters here, so the view, position and size arguments are
        // placeholders.
        setViewInfo(null, viewHolder, 0, 0)
    }

    class ThemeBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: WpickThemeBanner1Binding

        init {
            binding = WpickThemeBanner1Binding.bind(view)
        }
    }

    /**
     * Sticky headers show nothing for this cell.
     */
    override fun setStickyViewInfo(headerView: View?, headerViewHolder: Any?, position: Int, dealListSize: Int) {
        // 없음.
    }

    /**
     * index is the category index captured at bind time; a click navigates to the parsed link,
     * then sends an analytics event and a click log ("C").
     */
    class BannerLinkClickListener(val context: Context, val link: NPLink?, private val data: WPickThemeBanner, private val wpickLog: WPickLogData, val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventNavigator.doEvent(context, ParseNPLink.convertToLink(link))
            HomeLogManager.gaE220404001(link?.type, link?.value, data.bannerNm, data.type, wpickLog, index)
            HomeLogManager.cl003441(context, "C", link?.type, link?.value, data.bannerNm, data.type, wpickLog, index)
        }
    }
}
