/*
 * Shows a titled horizontal list of personal deals with an ad label, and hides all of its sections
 * when there is no data. createViewHolder sets up the RecyclerView's layout manager, adapter and
 * spacing. setViewInfo pushes the data and the cell's log data into the adapter, scrolls back to
 * the start and installs a fresh PersonalDealAttachListener. That listener reads attachedPositions
 * and slot from this cell to decide what impressions to log.
 */
package app.ad

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cell.StickyCellAdapter
import app.databinding3.WpickPersonalDealBinding
import app.deal.PersonalDealAdapter
import app.home.listener.AdToolTipPopup
import app.util4.ItemDecorationUtil
import com.renrito.R
import com.renrito.network.api.data.wpick.PersonalDealData

class PersonalDealCell(
    context: Context?,
    val personalDealData: PersonalDealData?
) : StickyCellAdapter(context) {

    class PersonalDealViewHolder(val binding: WpickPersonalDealBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_personal_deal
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, section: Int): View {
        val binding = WpickPersonalDealBinding.bind(convertView)
        val viewHolder = PersonalDealViewHolder(binding)
        val wpickPersonalDealRecycler = viewHolder.binding.wpickPersonalDealRecycler
        wpickPersonalDealRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        wpickPersonalDealRecycler.adapter = PersonalDealAdapter(mContext)
        // The decoration receives the deal count known when the holder is created. A later bind
        // with a different count does not update it here.
        ItemDecorationUtil.addMarginItemDecoration(
            wpickPersonalDealRecycler, personalDealData?.data?.size
                ?: 0, 15, 10
        )
        convertView.tag = viewHolder
        return convertView
    }

    override fun setViewInfo(convertView: View?, convertHolder: Any?, section: Int, position: Int) {
        if (convertHolder is PersonalDealViewHolder) {
            val binding = convertHolder.binding
            // A null or empty personalDealData hides the top margin, bottom margin and content
            // layout together.
            if (personalDealData != null && personalDealData.data.size > 0) {
                binding.wpickPersonalDealLayoutTopmargin.visibility = View.VISIBLE
                binding.wpickPersonalDealLayoutBottommargin.visibility = View.VISIBLE
                binding.wpickPersonalDealLayout.visibility = View.VISIBLE
                binding.wpickPersonalDealTitle.text = personalDealData.text
                if (TextUtils.isEmpty(personalDealData.adText)) // 광고 text 가 없으면 광고라고 표시
                    binding.wpickPersonalDealAdtext.text = "광고"
                else binding.wpickPersonalDealAdtext.text = personalDealData.adText
                // 광고 툴팁 표시 뷰 클릭이벤트 override
                binding.wpickPersonalDealAdtext.setOnClickListener {
                    personalDealData?.let {
                        // A missing tooltip text is passed to AdToolTipPopup as an empty string.
                        AdToolTipPopup(
                            mContext, binding.wpickPersonalDealAdtext, it.adToolTip ?: ""
                        )
                    }
                }
                // If the adapter is not a PersonalDealAdapter, the data and log data are not set
                // and the list keeps what it had.
                var adapter = binding.wpickPersonalDealRecycler.adapter as? PersonalDealAdapter
                adapter?.let {
                    it.setData(personalDealData)
                    // wpickLogData is handed to the adapter on every bind, so its log data follows
                    // the cell's current values.
                    it.logData = wpickLogData
                    it.notifyDataSetChanged()
                }
                val linearLayoutManager = binding.wpickPersonalDealRecycler.layoutManager as? LinearLayoutManager
                // Each bind returns the list to the first item, with offset 0.
                linearLayoutManager?.scrollToPositionWithOffset(0, 0)
                // 부착 리스터를 건다
                with(binding.wpickPersonalDealRecycler) {
                    val recyclerAdapter = this.adapter
                    val recyclerLayoutManager = binding.wpickPersonalDealRecycler.layoutManager as? LinearLayoutManager
                    if (recyclerAdapter != null && recyclerLayoutManager != null && personalDealData != null) {
                        // Clearing first leaves exactly one attach listener per RecyclerView, even
                        // when the same view is bound many times.
                        clearOnChildAttachStateChangeListeners()
                        addOnChildAttachStateChangeListener(
                            PersonalDealAttachListener(
                                this,
                                this@PersonalDealCell
                            )
                        )
                    }
                }
            } else {
                binding.wpickPersonalDealLayoutTopmargin.visibility = View.GONE
                binding.wpickPersonalDealLayoutBottommargin.visibility = View.GONE
                binding.wpickPersonalDealLayout.visibility = View.GONE
            }
        }
    }

    override fun setStickyViewInfo(convertView: View?, convertHolder: Any?, section: Int, position: Int) {}

    override fun setCellType(): Any? {
        return null
    }

    /**
     * The adapter positions whose impressions PersonalDealAttachListener has already handled. The
     * list lives as long as the cell and is not cleared in this code.
     */
    val attachedPositions = ArrayList<Int>()
    /**
     * The slot value written into impression logs. The listener treats "42" and "20" differently
     * from other values.
     */
    var slot = "42"

}
