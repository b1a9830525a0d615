/*
 * Shows a catalog's price-comparison buying conditions as a horizontal list inside a data-bound
 * layout. updateData inflates the binding on its first call that has a catalog number. It wires
 * the RecyclerView and the expanded-state callback once, then pushes attributes, the bottom-bar
 * flag and the condition count into the PriceCompareViewModel and observes item clicks.
 * updateMoreItems turns the deal's lowest-price entries into PriceCompareItems or a pending
 * message and stores them in the same view model. The adapter and the expanded callback are bound
 * to the viewModel instance present at inflation, so assigning a new viewModel afterwards leaves
 * them on the old one.
 */
package com.renrito.search.pricecompare

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.LowestList
import com.renrito.data.SearchPCCatalog
import viewmodel.PriceCompareViewModel
import model.PriceCompareItem
import util.PriceFormatter
import util.PriceCompareObserver
import v4.MoreSeeBinding

class ViewPriceCompareMoreSee<T: ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 다른 구성 '가격비교' 상세 ViewItem 의  Click 이벤트를 핸들링 하는 Callback interface
     */
    interface ItemEventListener {
        fun onItemSelected(view: String, item: PriceCompareItem)
        fun onItemImpression(view: String, item: PriceCompareItem)
    }

    /**
     * 다른 구성 '가격비교' API의 결과를 나타내는 enum
     */
    enum class ApiResult {
        Success, Pending
    }

    /**
     * Assigned only inside updateData, so reading it before a first call with a catalog number
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * click listener
     */
    var itemListener: ItemEventListener? = null

    /**
     * ViewModel
     */
    var viewModel = PriceCompareViewModel()

    /**
     * 구성명을 표시할수 있는 최대글자수
     */
    val nameTvMaxLength: Int = context.resources.getInteger(
        R.integer.pc_catalog_name_maxlength
    )

    /**
     * One observer for every updateData call, so observing it again adds nothing.
     */
    private val priceCompareObserver by lazy { PriceCompareObserver(this) }

    fun updateData(searchPCCatalog: SearchPCCatalog, isBookMarked: Boolean, listener: ItemEventListener) {
        val catalogNo = searchPCCatalog.catalogNo

        // Returning here, before inflation, means a first call with a null or empty catalog number
        // leaves the view empty and keeps the previous listener.
        if (catalogNo.isNullOrEmpty()) return

        // 구성경로 리스트 값
        val catalogAttrs = mutableListOf<Pair<String, String>>()
        // Each attribute becomes a (name, values) pair, with the values joined by joinToString's
        // default ", " separator, e.g. elements A and B give "A, B"; attributes with null elements
        // or a null name are skipped.
        searchPCCatalog.dispCatalogAttrs?.forEach {
            it.attrElmts?.joinToString()?.let { value ->
                it.attrNm?.let { attrNm ->
                    catalogAttrs.add(Pair(attrNm, value))
                }
            }
        }
        
        // Inflation, list setup and the expanded callback run only while binding is unset, so
        // later calls reuse them instead of stacking more decorations, listeners and callbacks.
        if (!::binding.isInitialized) {
            if (!::binding.isInitialized) {
                // Passing this with attach set to true adds the inflated layout as this view's
                // child.
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.view_pricecompare_moresee_new,
                    this,
                    true
                )

                // Only a MoreSeeBinding gets the RecyclerView setup and the view model assignment
                // below; any other binding type is inflated but left unwired.
                if (binding is MoreSeeBinding) {
                    (binding as MoreSeeBinding).layoutInclude.rvType.also { rv ->
                        rv.adapter = PriceCompareAdapter(viewModel)
                        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                        rv.addItemDecoration(SpacingItemDecoration(0))

                        val adapter = rv.adapter
                        val layoutManager = rv.layoutManager
                        if (adapter is PriceCompareAdapter && layoutManager is LinearLayoutManager) {
                            rv.addOnChildAttachStateChangeListener(ChildAttachListener(rv, this, adapter))
                        }
                    }
                }
                
                // expanded 값이 변경될때 콜백을 호출해줌
                viewModel.isExpanded.addOnPropertyChangedCallback(ExpandedChangeCallback(this))
            }
        }

        // 레이아웃에서 viewmodel에 있는 livedata로 Binding 하는 데이터입니다.
        val conditionCount = searchPCCatalog.lowestList?.size ?: 0
        // The bottom bar is shown only when the item is not bookmarked.
        viewModel.showBottomBar.value = isBookMarked.not()
        (viewModel.catalogNo as MutableLiveData<String?>).value = catalogNo
        viewModel.catalogAttrs.value = catalogAttrs
        // Counts the lowestList entries, 0 when the list is null.
        viewModel.conditionCount.value = conditionCount

        // The lazy observer is the same instance on every call, and LiveData ignores re-observing
        // with the same owner; the cast throws ClassCastException if the context is not a
        // LifecycleOwner.
        viewModel.priceCompareItemClicked.observe(
            context as LifecycleOwner,
            priceCompareObserver
        )

        this.itemListener = listener

        (binding as? MoreSeeBinding)?.let { moreSeeBinding ->
            moreSeeBinding.vm = viewModel
        }
        // Applies the new values and view model to the views now rather than on the next frame.
        binding.executePendingBindings()
        return
    }

    /**
     * recycleview 를 이용하는 '다른 구성' view에서,
     * 사전에 '가격비교' 정보에 대한 갱신을 수행한다.
     */
    fun updateMoreItems(deal: Deal, apiResult: ApiResult? = null) {
        // With no searchPCCatalog nothing changes, not even the expanded state.
        deal.searchPCCatalog?.also { catalog ->
            val error = catalog.error ?: context.resources.getString(R.string.pc_data_reconfigure)

            // A null apiResult keeps the result stored in the view model from an earlier call.
            apiResult?.let { viewModel.apiResult = it }
            // Cleared first so a message from an earlier Pending call does not survive into
            // Success.
            viewModel.apiPendingMessage.set("")

            when (viewModel.apiResult) {
                ApiResult.Pending -> {
                    if (error.isNullOrEmpty().not()) {
                        viewModel.apiPendingMessage.set(error)
                    }
                }

                ApiResult.Success -> {
                    // A null or empty lowestList yields an empty list, which still replaces the
                    // previous items.
                    val list = mutableListOf<PriceCompareItem>().apply {
                        /** ApiResult.Success 에서만 핸들링되는 로직 */
                        catalog.lowestList?.takeIf { items -> items.size > 0 }?.also { data ->
                            if (data.size > 1) data.sortWith(DisplayOrderComparator())

                            data.forEachIndexed { index, item ->
                                item.apply {
                                    // Items with a non-empty unit statement use Type2, all others
                                    // Type1.
                                    var type = PriceCompareAdapter.ItemType.Type1
                                    val unitStatement = unitStatement.orEmpty()
                                    if (unitStatement.isNotEmpty()) {
                                        type = PriceCompareAdapter.ItemType.Type2
                                    }

                                    // A null condition name shows as an empty string; the price
                                    // text is the formatted lowestPrice with "원" appended.
                                    val pItem =
                                        PriceCompareItem(
                                            buyingConditionName ?: "",
                                            PriceFormatter.toMoeny(lowestPrice) + "원",
                                            unitStatement,
                                            link,
                                            type
                                        ).apply {
                                            this.buyingConditionId = item.buyingConditionId
                                            this.buyingConditionName = item.buyingConditionName
                                            // idx is the position after the displayOrder sort, and
                                            // that sort reorders the catalog's own list in place.
                                            this.idx = index
                                            this.tracker = item.tracker
                                            this.nameStickerText = item.searchSpecialPriceText
                                            this.nameStickerTextColor = item.searchSpecialPriceTextColor
											this.parentDealAdType = deal.adType
                                        }

                                    add(pItem)
                                }
                            }
                        }
                    }
                    viewModel.moreItemList.set(list)
                }
            }

            // 항상 펼친 상태로 설정하고, 이미 펼쳐져 있었다면 변경 알림을 강제로 발생시킨다.
            val isExpandedVal = viewModel.isExpanded.get() ?: false
            // An observable field's set does not notify when the value is already true, which is
            // why notifyChange follows for that case.
            viewModel.isExpanded.set(true)
            if (isExpandedVal) {
                viewModel.isExpanded.notifyChange()
            }
        }
    }

    /**
     * displayOrder 기준으로 정렬하는 Comparator
     */
    class DisplayOrderComparator : Comparator<LowestList> {
        override fun compare(p0: LowestList, p1: LowestList): Int {
            // compareValues puts a null displayOrder before any number.
            return compareValues(p0.displayOrder, p1.displayOrder)
        }
    }
}
