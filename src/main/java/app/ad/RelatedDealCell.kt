/*
 * Shows a horizontal list of related deals on the personalised home. The deal data is read from
 * WPickStateHolder each time rather than kept in the cell. createViewHolder sets up the recycler
 * once with a horizontal layout, an adapter and margins. setViewInfo either fills the adapter,
 * resets the scroll and attaches the impression listener, or collapses the cell to height 0 when
 * there are no deals. In both cases it calls update, which may request fresh deals. refreshCell
 * clears the impression record and rebinds the last holder.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.databinding3.WpickRelatedDealBinding
import app.deal.AdToolTipPopup
import app.deal.RelatedDealAdapter
import app.home.listener.WPickStateHolder
import app.util3.AppUtils2
import app.util4.ItemDecorationUtil
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.wpick.PersonalDealData

/**
 * 개인화 홈 - 비슷한 딜
 */
class RelatedDealCell(context: Context?) : StickyCellAdapter(context) {
		/**
		 * Last holder bound by setViewInfo, kept so refreshCell can rebind; while it is null,
		 * refreshCell does nothing because the type check fails.
		 */
		var holder: RelatedDealViewHolder? = null

    // 노출 로그를 위한 저장소
    val customLogBox = ArrayList<Int>()

	override fun inflateLayoutId(): Int {
		return R.layout.wpick_related_deal
	}

	override fun setCellType(): Any? {
		return null
	}

	override fun inflateLayout(model: LayoutInflater?, parent: ViewGroup?): View? {
		return null
	}

	override fun createViewHolder(cellParent: View, pos: Int): View {
			val binding = WpickRelatedDealBinding.bind(cellParent)
			val viewHolder = RelatedDealViewHolder(binding).apply {
					binding.wpickRelatedDealRecycler.apply {
							layoutManager = LinearLayoutManager(this@RelatedDealCell.mContext, RecyclerView.HORIZONTAL, false)
							adapter = RelatedDealAdapter(this@RelatedDealCell.mContext)

							// 마진 추가
							val count = relatedDealData?.data?.size ?: 0
							// The deal count is read when the holder is created, so it is 0 if the
							// data has not arrived yet.
							ItemDecorationUtil.addMarginItemDecoration(this, count, 20, 10)
					}
			}

			cellParent.tag = viewHolder
			return cellParent
	}

	override fun getExcludeNothingList(): Boolean {
		return true
	}

	override fun setViewInfo(contentView: View?, viewHolder: Any?, type: Int, btnType: Int) {
			if (viewHolder is RelatedDealViewHolder) {
					// Stored before any branch so a later refreshCell reuses this holder.
					holder = viewHolder
					val binding = viewHolder.binding

					// 딜이 있을때만 표시한다.
					if (relatedDealData != null && relatedDealData!!.data.size > 0) {
							// 높이 복원
							binding.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
							// 비슷한 딜 툴팁 문구 설정
							binding.wpickRelatedDealAdtext.setOnClickListener { _ ->
									relatedDealData?.let { data ->
											AdToolTipPopup(
												mContext,
												binding.wpickRelatedDealAdtext,
												data.adToolTip ?: "")
									}
							}
							// 추천 딜 설정
							(binding.wpickRelatedDealRecycler.adapter as? RelatedDealAdapter)?.apply {
									// The adapter gets the deals that the state holder has at bind
									// time, and the log data sits next to them.
									setData(this@RelatedDealCell.relatedDealData)
									logData = wpickLogData
									notifyDataSetChanged()
							}
							(binding.wpickRelatedDealRecycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)

							// Scrolling back to the first item is needed so that a rebind begins
							// from position 0 again.
							val recyclerView = binding.wpickRelatedDealRecycler

							val adapter = recyclerView.adapter
							val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
							// 로그를 위한 리스너 연결
							if (adapter != null && layoutManager != null && relatedDealData != null) {
									recyclerView.run {
											// Clearing first leaves exactly one listener per bind;
											// without it, every rebind would stack another
											// listener on the same recycler.
											clearOnChildAttachStateChangeListeners()
											addOnChildAttachStateChangeListener(RelatedDealAttachListener(this, this@RelatedDealCell))
									}
							}

							// 업데이트
							update()

					} else {
							// 높이 0 설정
							binding.root.layoutParams?.height = 0

							// Still called when empty, so a cell with no deals can trigger the
							// request that fills it.
							update()
					}
			}

	}

	override fun setStickyViewInfo(contentView: View?, viewHolder: Any?, type: Int, btnType: Int) {
		// nothing
	}

	fun refreshCell() {
			// Clearing the record makes every deal eligible for an impression log again on the
			// rebind that follows.
			customLogBox.clear()
			setViewInfo(null, holder, 0, 0)
	}

	/**
	 * 비슷한 딜 정보 업데이트
	 */
	fun update() {
			// Requests run only when the app init advertising setting allows related-deal calls.
			if (ApiWizard.getInstance().appInitInfo.advertising.getPersonalAppHomeIsCallRelatedDeal()) {
					val recentDealId = WPickStateHolder.relatedDealId
					val dealType = WPickStateHolder.getRelatedDealType()

					// The request is sent only when AppUtils2 reports that this deal id and type
					// pair needs an update.
					if (AppUtils2.isUpdateRecentDeal(recentDealId, dealType)) {
							AppUtils2.requestHomeRelatedDeals(mContext, recentDealId, dealType)
					}
			}
	}

	/**
	 * A computed getter with no backing field: each read returns whatever the state holder
	 * currently stores.
	 */
	val relatedDealData: PersonalDealData?
			get() = WPickStateHolder.relatedDealData?.data

	class RelatedDealViewHolder(val binding: WpickRelatedDealBinding) : RecyclerView.ViewHolder(binding.root)
}
