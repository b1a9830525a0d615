/*
 * Hosts the time-special section as a sticky-list cell whose inner horizontal RecyclerView is
 * driven by TimeSpecialDealAdapter. createViewHolder builds the views and the adapter, and
 * setViewInfo stores the holder and sizes the section. refreshData and countTimer reach the
 * adapter through that stored holder, so both do nothing until setViewInfo has run with a
 * TimeSpecialHolder.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.databinding3.WpickTimeSpecialBinding
import app.event2.EventNavigator
import app.home.listener.WPickStateHolder
import app.home.listener.WPickStateHolder.NowNextDeals
import app.util4.ItemDecorationUtil
import com.bumptech.glide.Glide
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager

class TimeSpecialDealCell(context: Context) : StickyCellAdapter(context) {
    /**
     * Set after the first bind, so the section's impression is logged once per cell instance.
     */
    var mInitialized: Boolean = false
    var viewHolder: TimeSpecialHolder? = null

    override fun setViewInfo(view: View?, data: Any?, row: Int, column: Int) {
        if (data is TimeSpecialHolder) {
            viewHolder = data

            val nowNextDeals = WPickStateHolder.cellDeals.value
            val nowDealCount = nowNextDeals?.nowDeals?.size ?: 0
            // With no now deals the whole section collapses to zero height rather than being
            // removed; next deals alone do not keep it visible.
            if (nowDealCount > 0) {
                data.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                data.binding.root.layoutParams.height = 0
            }

            if (!mInitialized) {
                HomeLogManager.cl003481(
                    mContext,
                    "I",
                    WPickStateHolder.timeSpecialDeals.link?.type,
                    WPickStateHolder.timeSpecialDeals.link?.value
                )
                mInitialized = true
            }
        }
    }

    private fun onLinkClicked(cell: TimeSpecialDealCell) {
        EventNavigator.doEvent(cell.mContext, WPickStateHolder.timeSpecialDeals.link)
        HomeLogManager.cl003481(
            cell.mContext,
            "C",
            WPickStateHolder.timeSpecialDeals.link?.type,
            WPickStateHolder.timeSpecialDeals.link?.value
        )
    }

    fun refreshData() {
        // Re-runs sizing on the stored holder; while there is no holder yet, the type check in
        // setViewInfo skips the work.
        setViewInfo(null, viewHolder, 0,0)
        ((viewHolder?.binding?.wpickTimeSpecialList?.adapter) as? TimeSpecialDealAdapter)?.refreshData()
    }

    override fun setStickyViewInfo(view: View?, data: Any?, row: Int, column: Int) {
    }

    override fun setCellType(): Any? = null

    override fun createViewHolder(convertView: View, position: Int): View {
        val binding = WpickTimeSpecialBinding.bind(convertView)
        val holder = TimeSpecialHolder(binding)
        Glide.with(mContext).load(R.drawable.ic_wpick_clock).into(binding.wpickTimeSpecialClockIcon)
        binding.wpickTimeSpecialTitleMore.setOnClickListener { onLinkClicked(this) }
        val recycler = binding.wpickTimeSpecialList
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = TimeSpecialDealAdapter(recycler.context)
        // Passes the adapter's item count as it stands when the view holder is created.
        ItemDecorationUtil.addMarginItemDecoration(
            recycler,
            recycler.adapter!!.itemCount, 16, 10
        )

        convertView.tag = holder

        return convertView
    }

    override fun inflateLayoutId(): Int = R.layout.wpick_time_special

    override fun inflateLayout(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?): View? = null

    /**
     * Forwards the tick only when the stored holder's list has a TimeSpecialDealAdapter attached.
     */
    fun countTimer() {
        val adapter = viewHolder?.binding?.wpickTimeSpecialList?.adapter
        if (adapter != null && adapter is TimeSpecialDealAdapter) {
            adapter.countTimer()
        }
    }

    /**
     * Wraps the section binding, and serves as both the view holder and the data object that
     * setViewInfo checks for.
     */
    class TimeSpecialHolder(val binding: WpickTimeSpecialBinding) : RecyclerView.ViewHolder(binding.root)
}
