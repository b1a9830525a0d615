/*
 * Shows exhibit banners in a looping ViewPager sized from the screen width, with the neighbouring
 * pages peeking in at the sides. setData stores the item as oldData, which the container compares
 * against to skip unchanged data. It then resets the pager's listener, geometry, adapter data and
 * starting page. The adapter keeps the real item index in currentPage, updated from each selected
 * page. The starting page is placed mid-range on a multiple of the item count, so the same item
 * stays shown. The detail row opens CategoryExhibitActivity with the item serialized to JSON.
 */
package com.renrito.category.main.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.category.list.CategoryExhibitAdapter
import com.google.gson.Gson
import com.renrito.R
import com.renrito.category.main.CategoryExhibitActivity
import com.renrito.category.main.data.CategoryItem
import app.databinding3.ExhibitBinding
import log.Logger
import app.util5.isNotNullEmpty
import viewutil.DebounceClickListener
import app.util4.DpPxConverter
import app.util4.ScreenUtil

class CategoryMainExhibitLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = DataBindingUtil.inflate<ExhibitBinding>(LayoutInflater.from(context), R.layout.category_main_exhibit_layout, this, true)
    private val adapter = CategoryExhibitAdapter(context)

    /**
     * The last item given to setData, kept even when its list is empty.
     */
    var oldData: CategoryItem? = null

    fun setAutoScroll(scroll: Boolean) {
        // Exceptions from the pager are logged and swallowed.
        try {
            binding.vpExhibit.setAutoScroll(scroll)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun setData(item: CategoryItem) {
        oldData = item

        adapter.wmViewPager = binding.vpExhibit
        binding.vpExhibit.adapter = adapter

        // A null or empty title keeps whatever text was shown before.
        if (item.title.isNullOrEmpty()) {
        } else {
            binding.tvExhibit.text = item.title
        }

        item.list?.let {
            if (it.isNotNullEmpty()) {
                binding.rlExhibitDetail.visibility = View.VISIBLE

                // Clearing first leaves exactly one listener, since setData can run many times.
                binding.vpExhibit.clearOnPageChangeListeners()
                binding.vpExhibit.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        // Maps a looping page position to the real item index; for example,
                        // position 296 with 7 items gives 2.
                        adapter.currentPage = position % adapter.data.size
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

                val exhibitSize = it.size
                // Compared before refreshData, so adapter.data still holds the old list; a changed
                // count restarts at the first item.
                if (adapter.data.size != exhibitSize) {
                    adapter.currentPage = 0
                }

                val leftRight = DpPxConverter.getPx(7)
                val leftRightDp = DpPxConverter.getDp(leftRight)
                val leftMarginCenterTop = DpPxConverter.getPx(17)
                val leftMarginCenterTopDp = DpPxConverter.getDp(leftMarginCenterTop)

                // The card width is the screen less 48 dp; for example, at 3 px per dp on a 1080
                // px screen, 1080 - 42 - 102 = 936 px.
                val centerWidth = ScreenUtil.getScreenWidth(context) - (leftRight * 2) - (leftMarginCenterTop * 2)

                // Keeps a 328:192 card ratio: 936 * 192 / 328 = 547 px after truncation.
                val centerHeight = (centerWidth.toFloat() * 192f / 328f).toInt()

                // Adds 32 dp to the card height, giving 547 + 96 = 643 px at 3 px per dp; the page
                // margin below works out to -(34 + 14 - 7) = -41 dp, or -123 px.
                val viewPagerHeight = centerHeight + DpPxConverter.getPx(15 + 17)

                // Negative page margin lets the neighbouring pages show at the edges
                val pageMargin = DpPxConverter.getPx(-1f * (leftMarginCenterTopDp * 2 + leftRightDp * 2 - leftRightDp))

                val viewPagerLayoutParams = binding.vpExhibit.layoutParams as RelativeLayout.LayoutParams
                viewPagerLayoutParams.height = viewPagerHeight

                binding.vpExhibit.adapter?.let { adapter ->
                    if (adapter is CategoryExhibitAdapter) {
                        adapter.setImageSize(centerWidth, centerHeight)
                    }
                }

                binding.vpExhibit.pageMargin = pageMargin
                // Keeping two pages alive on each side and leaving children unclipped lets the
                // overlapping neighbours draw.
                binding.vpExhibit.offscreenPageLimit = 2
                binding.vpExhibit.clipChildren = false
                binding.vpExhibit.isHorizontalFadingEdgeEnabled = false
                binding.vpExhibit.fadingEdgeLength = 0

                adapter.refreshData(it)

                // The detail row, rolling and auto-scroll need at least two items; a single item
                // is shown as a fixed page.
                binding.rlExhibitDetail.visibility = if (exhibitSize > 1) View.VISIBLE else View.GONE

                if (exhibitSize > 1) {
                    binding.vpExhibit.setSinglePage(false)
                    adapter.setRollingEnabled(true)
                    binding.vpExhibit.setAutoScroll(true)
                } else {
                    binding.vpExhibit.setSinglePage(true)
                    adapter.setRollingEnabled(false)
                }

                // Debounced to one click per 600 ms; the whole item goes to the activity as a JSON
                // string with type 2, and the context must be a FragmentActivity.
                binding.rlExhibitDetail.setOnClickListener(DebounceClickListener(600L) {
                    val intent = Intent(context, CategoryExhibitActivity::class.java)
                    val gson = Gson()
                    val data = gson.toJson(item)
                    intent.putExtra("data", data)
                    intent.putExtra("type", 2)

                    (context as FragmentActivity).also { activity ->
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.anim_right_to_center, R.anim.anim_center_to_left)
                    }

                    adapter.sendEventLogTracking("APP_카테고리메인", "기획전배너_클릭", "배너전체보기_on")
                })

                // Start in the middle of the looping range, aligned to the first item
                val position = adapter.count / 2
                // Rounds the midpoint down to a multiple of the item count, so adding currentPage
                // lands on that item; for example, a count of 600 with 7 items gives 300 - 6 =
                // 294, and currentPage 2 gives page 296.
                val offCountAlign = position - (position % exhibitSize)
                binding.vpExhibit.setCurrentItem(adapter.currentPage + offCountAlign, false)

                adapter.notifyDataSetChanged()
            }
        }
    }

}
