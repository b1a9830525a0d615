/*
 * Shows a titled brand banner with its deals laid out four at a time as square tiles, plus page
 * controls and an "all" button that opens BrandBanner5Activity. createViewHolder sizes the four
 * tiles once. setViewInfo works out the page count, fills the tiles for the current page and
 * stores the holder. onClick changes current and calls setViewInfo again with that stored holder.
 * Until a bind has stored viewHolder, a page change updates current but redraws nothing.
 * HomeLogManager impression logs fire only on the first bind that has data, while click logs fire
 * on every click.
 */
package app.ad

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cell.StickyCellAdapter
import app.databinding3.BrandBanner5Binding
import app.util3.Navigator
import app.util4.DpPxConverter
import app.util4.getScreenWidth
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.home.wpick.brandbanner5.BrandBanner5Activity
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickBrandBanner
import compose.ComposeDealUtil

/**
 * The cell reads brandData as given and never changes it. logPosition and logSection are passed
 * through unchanged to every HomeLogManager call.
 */
class BrandBanner5Cell(
    context: Context,
    private val brandData: WPickBrandBanner,
    private val logPosition: Int,
    private val logSection: Int
) : StickyCellAdapter(context), View.OnClickListener {
    override fun inflateLayoutId(): Int {
        return R.layout.wpick_brand_banner_5_layout
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, section: Int): View {
        // The four tile bindings come from one layout, so the holder and its tiles are created
        // together and reused by every later setViewInfo call.
        val viewHolder = BrandBannerViewHolder(convertView)
        val bindings = arrayListOf(
            viewHolder.binding.wpickBrandBanner5Item1,
            viewHolder.binding.wpickBrandBanner5Item2,
            viewHolder.binding.wpickBrandBanner5Item3,
            viewHolder.binding.wpickBrandBanner5Item4
        )

        for (i in bindings) {
            // Each tile is half the screen width less the pixel value DpPxConverter.getPx returns
            // for 21. For example, a 1080 px wide screen where getPx(21) gives 63 yields 477 px.
            // The image frame uses that value for both width and height, so it is square.
            val size = getScreenWidth(context) / 2 - DpPxConverter.getPx(21)
            i.root.layoutParams.width = size
            i.wpickBrandBanner5ImageFramge.layoutParams.width = size
            i.wpickBrandBanner5ImageFramge.layoutParams.height = size
            // clipToOutline makes the image follow its view's outline, such as rounded corners
            // from the layout background.
            i.wpickBrandBanner5DealImage.clipToOutline = true
        }

        convertView.tag = viewHolder
        return convertView
    }

    override fun setViewInfo(convertView: View?, convertHolder: Any?, section: Int, position: Int) {
        if (convertHolder is BrandBannerViewHolder) {
            if (brandData.data.size >= 1) {
                // Rounding up counts a partial last page too. 9 deals give 3 pages, and 1 to 3
                // deals give 1.
                totalPage = (brandData.data.size + 3) / 4
                // 콘텐츠 매니저 처리 - 인터렉션
                if (totalPage > 1 && mInitialized == false)
                    // "I" marks an impression. The banner-level impression is logged only when
                    // there is more than one page, and only before mInitialized is set.
                    HomeLogManager.cl00366(context, "I", brandData.title, logPosition, logSection)
                convertHolder.binding.let {
                    it.totalPage = totalPage
                    it.currentPage = this@BrandBanner5Cell.current
                    // Binding click to this cell is what routes the all, next and previous
                    // controls to onClick below.
                    it.click = this@BrandBanner5Cell
                    it.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    it.wpickBrandBanner5Title.text = brandData.title

                    // The "all" button appears only with four or more deals. With three or fewer
                    // it is GONE.
                    if (brandData.data.size >= 4)
                        it.wpickBrandBanner5All.visibility = View.VISIBLE
                    else
                        it.wpickBrandBanner5All.visibility = View.GONE

                    // current is 1-based, so the first index on a page is (current - 1) * 4. On
                    // page 3 with 9 deals, slot one shows index 8 and the other three slots are
                    // hidden by the size check below.
                    var currentItem = (this@BrandBanner5Cell.current - 1) * 4
                    for ((ix, i) in arrayListOf(
                        it.wpickBrandBanner5Item1,
                        it.wpickBrandBanner5Item2,
                        it.wpickBrandBanner5Item3,
                        it.wpickBrandBanner5Item4
                    ).withIndex()) {

                        if (brandData.data.size > currentItem) {
                            i.root.visibility = View.VISIBLE

                            // An entry that is not a Deal leaves the slot visible without
                            // rebinding it, so the slot keeps whatever it last showed.
                            val deal = brandData.data[currentItem] as? Deal
                            if (deal != null) {
                                // ix is the slot number 0 to 3 within the page, not the deal's
                                // index in brandData.data, and it is what the click log receives.
                                i.root.setOnClickListener(DealClickListener(context, deal, ix))
                                i.wpickBrandBanner5DealImage.setImageDownload(deal.mediumImgUrl)
                                i.wpickBrandBanner5DealName.text = deal.dealName
                                // A null dcRate counts as 0, so the discount badge is hidden.
                                if ((deal.dcRate ?: 0) > 0) {
                                    i.wpickBrandBanner5Discount.visibility = View.VISIBLE
                                    i.wpickBrandBanner5Discount.text = deal.dcRate.toString() + "%"
                                } else
                                    i.wpickBrandBanner5Discount.visibility = View.GONE
                                i.wpickBrandBanner5Price.text = ComposeDealUtil.getPrice(deal)
                                i.wpickBrandBanner5PriceText.text = deal.priceText

                                // 콘텐츠 매니저 처리 - 인터렉션
                                if (mInitialized == false)
                                    // Per-deal impressions are logged only while mInitialized is
                                    // false. Pages reached later by paging are never logged as
                                    // impressions.
                                    HomeLogManager.cl00365(context, "I", brandData.title, deal.dealType, deal.dealId, logPosition, logSection, ix)
                            }
                        } else
                            i.root.visibility = View.GONE

                        currentItem += 1
                    }
                }
                // Set only when data exists, so an empty banner keeps logging eligibility for a
                // later bind.
                mInitialized = true

            } else {
                // With no deals the cell collapses to the pixel height getPx(1) returns, instead
                // of being removed.
                convertHolder.binding.root.layoutParams?.height = DpPxConverter.getPx(1)
            }
            // Stored so onClick can redraw. That call passes only the holder, and the other
            // arguments are ignored here.
            viewHolder = convertHolder
        }
    }

    override fun setStickyViewInfo(convertView: View?, convertHolder: Any?, section: Int, position: Int) {

    }

    override fun setCellType(): Any? {
        return null
    }

    /**
     * Holds the last bound holder. It stays null until setViewInfo has run with a
     * BrandBannerViewHolder.
     */
    var viewHolder: BrandBannerViewHolder? = null
    var mInitialized = false
    /**
     * The 1-based page being shown. It stays between binds and is changed only by onClick.
     */
    var current = 1
    /**
     * Stays 1 until setViewInfo recomputes it from the deal count.
     */
    private var totalPage = 1

    override fun onClick(v: View) {
        when (v.id) {
            R.id.wpick_brand_banner_5_all -> {
                val intent = Intent(context, BrandBanner5Activity::class.java)
                intent.putExtra("BRAND_TITLE", brandData.title)
                intent.putExtra("BANNER_NO", brandData.bannerNo)
                intent.putExtra("BANNER_URL", brandData.nextUrl)
                context.startActivity(intent)

                // "C" marks a click, logged each time the all button opens the activity.
                HomeLogManager.cl00366(context, "C", brandData.title, logPosition, logSection)
            }
            R.id.wpick_brand_banner_5_next -> {
                // Steps back one page, wrapping from page 1 to the last. With 3 pages: 1 → 3 → 2 →
                // 1.
                if (current == 1)
                    current = totalPage
                else
                    current--
                setViewInfo(null, viewHolder,0, 0)
            }
            R.id.wpick_brand_banner_5_previous -> {
                // Steps forward one page, wrapping from the last page to 1. With 3 pages: 1 → 2 →
                // 3 → 1.
                if (current == totalPage)
                    current = 1
                else
                    current++
                setViewInfo(null, viewHolder, 0, 0)
            }
        }
    }

    class BrandBannerViewHolder(convertView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(convertView) {
        val binding = BrandBanner5Binding.bind(convertView)
    }

    /**
     * Inner so the click log can read brandData, logPosition and logSection from the cell.
     */
    inner class DealClickListener(val context: Context, val deal: Deal, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            Navigator.showDeal(context, deal)

            // 콘텐츠 매니저 처리 - 클릭
            HomeLogManager.cl00365(context, "C", brandData.title, deal.dealType, deal.dealId, logPosition, logSection, position)
        }
    }
}
