/*
 * Draws the best-list title row: a title, a tooltip button and an edit button. Tapping edit opens
 * a BestCategoryPopup. The popup is built from the constructor's categories and onEdit the first
 * time it is needed, then reused. The host can set popupAnchorView and a GnbChecker; both are read
 * only when the popup opens, so they apply only if set before the tap. onBackPressed lets the host
 * close the popup on back.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bestlist.BestCategoryPopup
import app.bestlist.ToolTipPopup2
import app.cell.StickyCellAdapter
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.bestlist.NpBestMain

class NpBestTitleCell(
    context: Context,
    val categoryHeight: Int,
    val title: String,
    val toolTip: String,
    val categories: ArrayList<NpBestMain.GroupCategory>,
    val onEdit: BestCategoryPopup.EditListener?,
) : StickyCellAdapter(context) {
    /**
     * Built on first use by getOrCreatePopup and reused after that.
     */
    private var popup: BestCategoryPopup? = null
    private var gnbChecker: GnbChecker? = null
    /**
     * When null, the popup is anchored to the tapped cell's item view.
     */
    var popupAnchorView: View? = null
    fun setGnbChecker(gnbCheck: GnbChecker) {
        gnbChecker = gnbCheck
    }
    override fun createViewHolder(convertView: View, position: Int): View {
        val holder = TitleViewHolder(convertView).apply {
            title = convertView.findViewById<TextView>(R.id.np_best_title_title)
            toolTip = convertView.findViewById<View>(R.id.np_best_title_tooltip)
            editOrder = convertView.findViewById<View>(R.id.best_edit_text)
        }
        convertView.tag = holder
        return convertView
    }
    override fun setViewInfo(view: View?, holder: Any?, position: Int, viewType: Int) {
        if (holder is TitleViewHolder) {
            holder.title.text = title
            holder.toolTip.setOnClickListener { showTooltip(holder) }
            holder.editOrder.setOnClickListener { showPopup(holder) }
        }
    }
    private fun showTooltip(holder: Any?) {
        val holder = holder as TitleViewHolder
        ToolTipPopup2(mContext, holder.title, toolTip)
    }
    private fun showPopup(holder: Any?) {
        // Records a log event via HomeLogManager before the popup is shown.
        HomeLogManager.gaE200611005()
        // Anchor to the configured view, falling back to this cell's item view
        getOrCreatePopup()!!.showPopupView(popupAnchorView ?: (holder as TitleViewHolder).itemView, categoryHeight, gnbChecker)
    }
    /**
     * The first call builds the popup and stores it. Every later call returns that same instance.
     */
    private fun getOrCreatePopup() = popup ?: BestCategoryPopup(context, categories, onEdit).also { popup = it }
    override fun inflateLayoutId() = R.layout.np_best_title_cell
    override fun inflateLayout(inflater: LayoutInflater?, group: ViewGroup?) = null
    override fun setCellType() = null
    override fun setStickyViewInfo(view: View?, holder: Any?, position: Int, viewType: Int) {
    }
    // Dismisses the category popup if it is showing; returns whether the back press was consumed
    fun onBackPressed(): Boolean {
        // A back press before the popup was ever opened still builds it here, then returns false.
        val popup = getOrCreatePopup()
        return if (popup?.isShowing == true) {
            // An exception from dismiss is caught and traced. The back press is still reported as
            // consumed.
            kotlin.runCatching {
                getOrCreatePopup()?.dismiss()
            }.onFailure {
                trace.TraceLogger.addTrace("NpBestTitleCell dismiss Exception")
            }
            true
        } else {
            false
        }
    }
    /**
     * The host supplies this; it is passed to the popup on each showPopupView call.
     */
    interface GnbChecker {
         fun checkGnbGone(): Boolean
    }
    /**
     * Fields are assigned in createViewHolder and must not be read before that.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var title: TextView
        lateinit var toolTip: View
        lateinit var editOrder: View
    }
}
