/*
 * Builds a grid of quick-menu shortcuts, five per row, inside the section's LinearLayout, and does
 * so only once per cell instance. createViewHolder tags the view with a holder. The first
 * setViewInfo call that receives a LinearLayout inflates every row and sets rowsInflated, so later
 * binds add nothing. Each filled slot shows either an animation (for ".json" URLs) or a downloaded
 * image, plus its label, and sends an impression log. Its click goes to onQuickMenuClick, which
 * runs the link's event and sends the click logs.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.databinding3.DealSectionBinding
import app.databinding3.QuickMenuBinding
import app.event2.EventNavigator
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickData.WPickLink

/**
 * 개인화 홈 - 퀵 메뉴
 */
class QuickMenuCell(context: Context, private val links: ArrayList<WPickLink>) : StickyCellAdapter(context) {
    /**
     * Once true, setViewInfo returns at once, so rebinding never appends duplicate rows; nothing
     * here resets it, so changes to links after the first build are not shown.
     */
    private var rowsInflated: Boolean = false

    override fun setCellType(): Any? {
        return null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.deal_section
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, pos: Int): View {
        val holder = QuickMenuViewHolder(convertView)
        holder.binding = DealSectionBinding.bind(convertView)
        convertView.tag = holder
        return convertView
    }

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    override fun setViewInfo(convertView: View?, item: Any?, type: Int, btntype: Int) {
        // If the view is not a LinearLayout, nothing is drawn and rowsInflated stays false, so a
        // later call can still build the rows.
        val container = convertView as? LinearLayout
        if (rowsInflated || container == null) {
            return
        }
        rowsInflated = true
        val size = links.size
        // Ceiling division of links into rows: 7 links give (6)/5+1 = 2 rows, 5 give 1, and 0
        // links give (-1)/5+1 = 1 row whose five slots are all hidden.
        val count = (size - 1) / ITEM_NUM_BY_LINE + 1
        for (i in 0 until count) {
            // Index of the first link in this row, e.g. row 1 starts at link 5.
            val index = i * ITEM_NUM_BY_LINE
            val rowBinding = QuickMenuBinding.inflate(LayoutInflater.from(context))
            // Array order fixes each slot's offset 0..4, so its length must equal
            // ITEM_NUM_BY_LINE.
            val binding = arrayOf(
                rowBinding.quickMenuItem1, rowBinding.quickMenuItem2,
                rowBinding.quickMenuItem3, rowBinding.quickMenuItem4,
                rowBinding.quickMenuItem5
            )
            binding.forEachIndexed { offset, itemBinding ->
                val realPosition = index + offset
                if (realPosition < size) {
                    val link = links[realPosition]
                    // A missing link or image URL becomes an empty string, which takes the image
                    // branch.
                    val url = link.link?.imgUrl ?: ""
                    if (url.endsWith(".json")) {
                        itemBinding.quickMenuLottie.visibility = View.VISIBLE
                        itemBinding.quickMenuLottie.setAnimationFromUrl(url)
                        itemBinding.quickMenuLottie.setFailureListener {
                            // 애니메이션 로드 실패 시 숨김
                            itemBinding.quickMenuLottie.visibility = View.GONE
                        }
                    } else {
                        // Hides any animation view so only the image shows for non-animation
                        // links.
                        itemBinding.quickMenuLottie.visibility = View.GONE
                        itemBinding.quickMenuImage.setImageDownload(url, true)
                    }
                    itemBinding.quickMenuText.text = link.link?.label ?: ""
                    // realPosition is the index across all rows, captured per slot for the click
                    // logs; the impression log below fires once per slot because the rows are
                    // built only once.
                    itemBinding.root.setOnClickListener { onQuickMenuClick(this, link, realPosition) }
                    // 노출 로그
                    HomeLogManager.cl00310(context, "I", link.link, realPosition)
                } else {
                    // INVISIBLE keeps the empty slot's space, so the filled items in a short last
                    // row keep their positions.
                    itemBinding.root.visibility = View.INVISIBLE
                }
            }
            // Rows are appended below any existing children, in link order.
            container.addView(rowBinding.root)
        }
    }

    override fun setStickyViewInfo(convertView: View?, item: Any?, type: Int, btntype: Int) {
        // nothing
    }

    class QuickMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: DealSectionBinding
    }

    companion object {
        /**
         * Runs the link's navigation event first, then sends two click logs that both use the same
         * absolute position.
         */
        fun onQuickMenuClick(cell: QuickMenuCell, link: WPickLink, realPosition: Int) {
            with(cell) {
                EventNavigator.doEvent(context, link.link)
                val npLink = link.link
                // 클릭 로그
                HomeLogManager.gaE200414101(realPosition, npLink)
                HomeLogManager.cl00310(context, "C", npLink, realPosition)
            }
        }

        /**
         * Slots per row; it must match the five item bindings listed in setViewInfo.
         */
        const val ITEM_NUM_BY_LINE = 5
    }
}
