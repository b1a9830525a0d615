/*
 * Renders a theme banner with a horizontal row of category chips above two rows of three deal
 * tiles for the selected category, plus a link that opens the whole category. setViewInfo reads
 * the first list entry as a WPickThemeBanner and prunes it through isValidate. It then binds the
 * chip adapter, the six tiles and the show-all link from the category at index current. Tapping a
 * chip calls CategoryListener: the adapter sets current, then refresh clears the impression
 * records and calls refreshThemeBannerCell, which rebinds the stored viewHolder. Impression logs
 * go out once per category id and once per tile position until the next chip tap, while click logs
 * go out on every tap.
 */
package app.ad

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ThemeBanner2Binding
import app.event2.EventNavigator
import app.wpick.WPickLogData
import app.tracking.AdLogSenderImpl
import app.util3.Navigator
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.getScreenWidth
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickThemeData
import com.renrito.network.parse.ParseNPLink
import com.renrito.view.DownloadImageView

@StabilityInferred(parameters = 0)
class WPickThemeBanner2Cell(context: Context) : ThemeBannerCell(context) {
    /**
     * Index into the pruned category list of the category whose deals are shown; written by the
     * chip listener and read at each bind.
     */
    var current: Int = 0

    /**
     * Holder from the latest setViewInfo call, kept so refreshThemeBannerCell can rebind without a
     * fresh call from the list; stays null until the first bind.
     */
    var viewHolder: ThemeBannerViewHolder? = null

    // Keys already logged as impressions: category ids
    private val loggedCategoryIds = ArrayList<Int>()

    // Deal positions already logged as impressions
    private val loggedDealPositions = ArrayList<Int>()


    /**
     * Holds the generated binding so each bind reuses the child views found once at creation.
     */
    class ThemeBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ThemeBanner2Binding.bind(itemView)
    }


    /**
     * Mutates the banner data by removing any category with fewer than 6 items, since setViewInfo
     * reads items 0 through 5 of the shown category. The loop runs from the last index down, so a
     * removal never shifts an index still to be visited. With item counts [6, 4, 8], index 1 is
     * dropped, two categories remain and the result is true. No categories, or none with 6 items,
     * gives false, and running it again removes nothing more.
     */
    override fun isValidate(): Boolean {
        val themeBanner = getList()[0] as WPickThemeBanner

        for (i in (themeBanner.themeData?.categories?.size ?: 0) - 1 downTo 0) {
            if (themeBanner.themeData!!.categories[i].items.size < 6) {
                themeBanner.themeData!!.categories.removeAt(i)
            }
        }
        return (themeBanner.themeData?.categories?.size ?: 0) > 0

    }
    override fun inflateLayout(inflater: LayoutInflater?, group: ViewGroup?): View? {
        return null
    }

    /**
     * Width of one of the three tiles in a row: screen width less 48dp, split three ways. On a
     * 1080px screen where 48dp is 144px, this gives (1080 - 144) / 3 = 312px.
     */
    override fun getSize(): Int {
        return (getScreenWidth(context) - DpPxConverter.getPx(48)) / 3
    }

    override fun inflateLayoutId(): Int {
        return R.layout.theme_banner_2
    }

    /**
     * Sizes all six tile frames through setImageSize and turns on outline clipping for their
     * images once, when the view is created, then stores the holder as the view tag.
     */
    override fun createViewHolder(convertView: View, position: Int): View? {
        val viewHolder = ThemeBannerViewHolder(convertView)
        arrayListOf(
            viewHolder.binding.wpickThemeBanner2Line1,
            viewHolder.binding.wpickThemeBanner2Line2
            ).forEach {
            setImageSize(it.wpickThemeBanner2LeftImageFramge)
            it.wpickThemeBanner2LeftImage.setClipToOutline(true)
            setImageSize(it.wpickThemeBanner2CenterImageFramge)
            it.wpickThemeBanner2CenterImage.setClipToOutline(true)
            setImageSize(it.wpickThemeBanner2RightImageFramge)
            it.wpickThemeBanner2RightImage.setClipToOutline(true)
        }
        convertView.setTag(viewHolder)
        return convertView
    }

    override fun setViewInfo(linearLayout: View?, viewHolder: Any?, width: Int, height: Int) {
        if (viewHolder is ThemeBannerViewHolder) {
            // When the first entry is not a WPickThemeBanner or no category survives pruning, the
            // cell collapses to height 0 but still records the holder so a later refresh can find
            // it.
            if (!(getList().get(0) is WPickThemeBanner) || !isValidate()) {
                viewHolder.binding.getRoot().layoutParams?.height = 0
                this.viewHolder = viewHolder
                return
            }
            // -2 is the layout params value for wrap content, restoring the height that a
            // collapsed bind may have set to 0.
            viewHolder.binding.getRoot().layoutParams?.height = -2
            val data = getList()[0] as WPickThemeBanner



            val themeData = data.themeData!!
            val curCategory = themeData.categories[current]
            val link = ParseNPLink.convertToLink(curCategory.link)
            val items = curCategory.items
            with(viewHolder.binding) {
                // The adapter, layout manager and margin decoration are set up only on the first
                // bind. Later binds pass the adapter the new data and selected index and scroll
                // the chip row to it, so no second decoration is added.
                val adapter = wpickThemeBanner2Category.adapter
                if (adapter is ThemeCategoryAdapter) {
                    adapter.refreshData(data, current)
                    wpickThemeBanner2Category.scrollToPosition(current)
                } else {
                    wpickThemeBanner2Category.layoutManager = LinearLayoutManager(
                        wpickThemeBanner2Category.context,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    wpickThemeBanner2Category.adapter = ThemeCategoryAdapter(
                        wpickThemeBanner2Category.context, data
                    )
                    ItemDecorationUtil.addMarginItemDecoration(
                        wpickThemeBanner2Category,
                        data.themeData?.categories?.size ?: 0,
                        16, 4
                    )
                }
                (wpickThemeBanner2Category.adapter as ThemeCategoryAdapter).listener =
                    object : CategoryListener {
                        override fun getCategoryText(
                            data: WPickThemeBanner,
                            themeCategory: WPickThemeData.ThemeCategory
                        ): String? {
                            return this@WPickThemeBanner2Cell.getCategoryName(data, themeCategory)
                        }

                        override fun setCurrent(index: Int) {
                            current = index
                        }

                        override fun refresh() {
                            // Clearing both records before rebinding means the new category and
                            // its six tiles log impressions again.
                            loggedCategoryIds.clear()
                            loggedDealPositions.clear()
                            this@WPickThemeBanner2Cell.refreshThemeBannerCell()
                        }

                    }

                wpickThemeBanner2Title.setText(data.title)

                val categoryText = getCategoryName(data, curCategory)
                // Each row takes three consecutive items: row 0 binds items 0, 1 and 2, and row 1
                // binds 3, 4 and 5, matching the six-item minimum kept by isValidate.
                arrayListOf(
                    wpickThemeBanner2Line1,
                    wpickThemeBanner2Line2
                ).forEachIndexed { listId, it ->
                    bindDeal(items[listId * 3 + 0], it.wpickThemeBanner2LeftImageFramge, it.wpickThemeBanner2LeftImage, it.wpickThemeBanner2LeftText, categoryText, data, listId * 3 + 0)
                    bindDeal(items[listId * 3 + 1], it.wpickThemeBanner2CenterImageFramge, it.wpickThemeBanner2CenterImage, it.wpickThemeBanner2CenterText, categoryText, data, listId * 3 + 1)
                    bindDeal(items[listId * 3 + 2], it.wpickThemeBanner2RightImageFramge, it.wpickThemeBanner2RightImage, it.wpickThemeBanner2RightText, categoryText, data, listId * 3 + 2)
                }

                wpickThemeBanner2ShowAllCategory.setText(categoryText)
                wpickThemeBanner2ShowAllText.setText(" 전체보기")
                wpickThemeBanner2ShowAll.setOnClickListener {
                    showAllClick(link, data, curCategory)
                }

                // The category impression is sent only the first time its id is seen since the
                // last refresh, so rebinding the same category adds no repeat log.
                if (!loggedCategoryIds.contains(curCategory.categoryId)) {
                    loggedCategoryIds.add(curCategory.categoryId)
                    HomeLogManager.cl003443(
                        context, "I",
                        link?.npType, link?.npValue,
                        getCategoryName(data, curCategory),
                        data.bannerNm,
                        data.type,
                        wpickLogData
                    )
                }

            }

            this.viewHolder = viewHolder
        }
    }

    override fun setStickyViewInfo(view: View?, viewHolder: Any?, width: Int, height: Int) {

    }

    override fun setCellType(): Any? {
        return null
    }
    /**
     * Rebinds the stored holder; setViewInfo does not read the null view or the zero sizes.
     */
    override fun refreshThemeBannerCell() {
        setViewInfo(null, this.viewHolder, 0, 0)
    }

    private fun bindDeal(
        deal: Deal,
        imageFrame: FrameLayout,
        image: DownloadImageView,
        text: TextView,
        cateName: String?,
        data: WPickThemeBanner,
        position: Int,
        ) {

        // A new click listener carries this deal, category name and position, replacing the one
        // from any earlier bind.
        imageFrame.setOnClickListener(DealClickListener(context, deal, cateName, data, wpickLogData, position))
        image.setImageDownload(deal.mediumImgUrl)
        text.setText(deal.dealName)
        // The ad impression for a deal with a tracker is sent on every bind, unlike the
        // position-based log below, which is sent once until the next refresh.
        deal.tracker?.let { AdLogSenderImpl.sendAdImpLog(it) }

        // Deal positions (0 to 5) are kept apart from category ids.
        if (!loggedDealPositions.contains(position)) {
            loggedDealPositions.add(position)
            HomeLogManager.cl003442(context, "I", deal.dealType, deal.dealId, cateName, data.bannerNm, data.type, wpickLogData, position)
        }
    }

    /**
     * Opens the category link, then sends two click logs for it; a null link passes null type and
     * value to both logs.
     */
    fun showAllClick(link: Link?, data: WPickThemeBanner, category: WPickThemeData.ThemeCategory) {
        EventNavigator.doEvent(context, link)
        HomeLogManager.gaE220404003(link?.npType, link?.npValue, getCategoryName(data, category), data.bannerNm, data.type, wpickLogData)
        HomeLogManager.cl003443(context, "C", link?.npType, link?.npValue, getCategoryName(data, category), data.bannerNm, data.type, wpickLogData)
    }

    /**
     * Draws the category chips and highlights the one at selectedIndex. It holds its own reference
     * to the banner, so refreshData must be called to show new data or a new selection.
     */
    class ThemeCategoryAdapter : RecyclerView.Adapter<ThemeCategoryAdapter.CategoryViewHolder> {
        private var data: WPickThemeBanner
        val context: Context
        private var selectedIndex = 0
        var listener: CategoryListener? = null

        constructor(context: Context, themeData: WPickThemeBanner) {
            this.context = context
            this.data = themeData
        }

        fun refreshData(themeData: WPickThemeBanner, index: Int) {
            this.data = themeData
            selectedIndex = index
            notifyDataSetChanged()
        }

        /**
         * setCurrent must run before refresh, since refresh rebinds the cell from current, and
         * that rebind calls refreshData with the new index to move the highlight.
         */
        private fun onCategoryClick(position: Int) {
            listener?.setCurrent(position)
            listener?.refresh()
        }

        inner class CategoryViewHolder : RecyclerView.ViewHolder {
            var categoryNameView: TextView? = null

            constructor(itemView: View) : super(itemView)
        }

        override fun getItemCount(): Int {
            // Counts the categories left after pruning, because the cell passes in the same banner
            // object it prunes.
            return data.themeData!!.categories.size
        }

        /**
         * Chip text is supplied by the listener, and the clicked position is captured when the
         * chip is bound.
         */
        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.categoryNameView?.let {categoryNameView ->
                categoryNameView.text = listener?.getCategoryText(data, data.themeData!!.categories[position])

                if (selectedIndex == position) {
                    categoryNameView.setTextColor(Color.WHITE)
                    categoryNameView.setBackgroundResource(R.drawable.shape_rc4_bg006ee10)
                } else {
                    categoryNameView.setTextColor(Color.parseColor("#333333"))
                    categoryNameView.setBackgroundResource(R.drawable.shape_rc4_f5f5f5_border_098)
                }

                categoryNameView.setOnClickListener { v: View? -> onCategoryClick(position) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            // Inflated without a parent view, so layout params from the item layout's root element
            // are not applied.
            val item = layoutInflater.inflate(R.layout.theme_banner_2_category_item, null)

            val viewHolder = CategoryViewHolder(item)
            viewHolder.categoryNameView = viewHolder.itemView.findViewById(R.id.theme_banner_2_category_item_name)

            return viewHolder
        }
    }

    /**
     * Each tap opens the deal and sends two click logs, plus an ad click log when the deal has a
     * tracker; none of these are deduplicated.
     */
    class DealClickListener(val context: Context, val deal: Deal, private val cateName: String?, val data: WPickThemeBanner, private val wPickLog: WPickLogData, val index: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            Navigator.showDeal(context, deal)
            HomeLogManager.gaE220404002(deal.dealType, deal.dealId, cateName, data.bannerNm, data.type, wPickLog, index)
            HomeLogManager.cl003442(context, "C", deal.dealType, deal.dealId, cateName, data.bannerNm, data.type, wPickLog, index)
            deal.tracker?.let { AdLogSenderImpl.sendAdClickLog(it) }
        }
    }

    /**
     * Lets the chip adapter read category names and report a chosen index back to the cell without
     * holding a reference to it.
     */
    interface CategoryListener {
        fun getCategoryText(data: WPickThemeBanner, cat: WPickThemeData.ThemeCategory): String?
        fun refresh()
        fun setCurrent(position: Int)
    }

}
