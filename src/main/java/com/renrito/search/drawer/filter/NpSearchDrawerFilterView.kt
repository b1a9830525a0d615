/*
 * A filter panel that lives inside a DrawerLayout. It fetches the filter options for the current
 * search, shows them in an expandable list with a horizontal tag strip, and sends the user's
 * choices into the view model's filter. init must run first, once the view has a DrawerLayout
 * parent: it stores the view model, hooks drawer open and close logging, and builds both adapters
 * around one shared ExpandCellManager. onOpen loads the data once and later only opens the drawer;
 * list clicks become ExpandTagItem updates on the filter, and update() writes a tag change back
 * into expandStore and redraws both lists. Any pending request is disposed when the view is
 * detached.
 */
package com.renrito.search.drawer.filter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrito.R
import com.renrito.api.ApiProvider
import com.renrito.common.CommonPopups
import com.renrito.databinding.FilterDrawerBinding
import com.renrito.log.event.LogEvent
import com.renrito.log.manager.LogManager
import com.renrito.log.manager.LogManager.LogType
import com.renrito.net.RxSchedulers
import com.renrito.network.ApiWizard
import com.renrito.search.drawer.expand.ExpandCellItem
import com.renrito.search.drawer.expand.ExpandCellManager
import com.renrito.search.drawer.expand.ExpandListAdapter
import com.renrito.search.drawer.expand.ExpandTag
import com.renrito.search.drawer.expand.ExpandTagAdapter
import com.renrito.search.drawer.expand.ExpandTagResult
import com.renrito.search.drawer.superslim.LayoutManager
import com.renrito.search.np.NpSearchFilter.ExpandTagItem
import com.renrito.search.np.NpSearchFilter.FilterType
import com.renrito.search.np.viewmodel.NpSearchViewModel
import com.renrito.utils.ContextUtils
import io.reactivex.rxjava3.disposables.Disposable

class NpSearchDrawerFilterView : RelativeLayout, ExpandTagAdapter.ExpandTagEventListener, ExpandListAdapter.ExpandListEventListener {
    companion object {
        /**
         * Used both to close the drawer and to stop the user from swiping it open; openDrawer
         * still opens it from code, so setDrawerOpen(true) is the only way in.
         */
        private const val DRAWER_LOCK_MODE_LOCKED_CLOSED = DrawerLayout.LOCK_MODE_LOCKED_CLOSED
    }

    /**
     * Values carried by viewModel.drawerFilterCmd, which init observes; the load error path writes
     * Idle back.
     */
    enum class DrawerCommand {
        Idle,
        Open,
    }

    /**
     * Null until init runs; every use is null-safe, so calls made before init skip the view-model
     * parts without failing.
     */
    private var viewModel: NpSearchViewModel? = null
    private val binding: FilterDrawerBinding
    /**
     * The single cell-state store passed to both adapters; loadDrawerFilter rebuilds it and
     * update() changes its selections, so both lists read the same state.
     */
    private val expandStore: ExpandCellManager
    /**
     * Set to true only after a successful load and to false after a failed one; onOpen uses it to
     * decide between opening the drawer and loading again.
     */
    private var dataVisible = false
    /**
     * The filter request that may still be in flight.
     */
    private var drawerFilterRequest: Disposable? = null
    /**
     * All three constructors must assign binding and expandStore themselves, because there is no
     * primary constructor and both are vals; each inflates the layout straight into this view.
     */
    constructor(context: Context) : super(context) {
        binding = FilterDrawerBinding.inflate(LayoutInflater.from(context), this, true)
        expandStore = ExpandCellManager(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = FilterDrawerBinding.inflate(LayoutInflater.from(context), this, true)
        expandStore = ExpandCellManager(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = FilterDrawerBinding.inflate(LayoutInflater.from(context), this, true)
        expandStore = ExpandCellManager(context)
    }

    /**
     * Set as binding.onEvent in init.
     */
    inner class DrawerEventHandler {
        fun onClose() {
            // Closes the drawer by locking it closed rather than calling closeDrawer.
            setDrawerOpen(false)
        }

        /**
         * Logs the drawer's init event with the current keyword, or "" when no view model is set,
         * and then runs the view model's onDrawerFilterInit callback if one is set.
         */
        fun onInit() {
            context?.let {
                LogManager.add(it, LogType.CustomLog, LogEvent().apply {
                    setCode("001", "304", "C")
                    addExtend("keyword", viewModel?.requestKeyword ?: "")
                })
            }

            viewModel?.onDrawerFilterInit?.invoke()
        }
    }

    /**
     * Fetches the filter data while the progress flag is raised. On success it fills the view
     * model's filter, rebuilds expandStore, resets both lists and opens the drawer with the data
     * showing. On failure it opens the drawer with the data hidden and offers a popup whose
     * buttons retry or close.
     */
    internal fun loadDrawerFilter() {
        viewModel?.isProgress?.value = true
        // Falls back to an empty URL when the app init info has no advanced-search entry.
        val url = ApiWizard.getIntance().appInitInfo.search.advanced?.url ?: ""
        val param = HashMap<String, String>()
        param["os"] = "android"
        param["keyword"] = viewModel?.requestKeyword ?: ""
        // The isPrevSearch key is sent only when the flag is true and is left out otherwise.
        if (viewModel?.isPrevSearch == true) {
            param["isPrevSearch"] = "Y"
        }
        param["tab"] = viewModel?.currentTab?.value?.type ?: ""

        // The subscription is kept so onDetachedFromWindow can dispose it.
        drawerFilterRequest = RxSchedulers.withDefaultSchedulers(ApiProvider.search.getDrawerFilter(url, param))
                .subscribe({
                    viewModel?.isProgress?.value = false
                    val body = it.body()
                    // A response with no body or data hides the progress flag and stops here: the
                    // drawer stays as it was and dataVisible keeps its old value, so after a first
                    // load like this onOpen will try again.
                    val data = body?.data ?: return@subscribe
                    // With no view model or filter, nothing is applied and the drawer is not
                    // opened.
                    viewModel?.npSearchFilter?.let { filter ->
                        filter.convertCategory(data.category)
                        filter.department = data.departmentStore
                        filter.partner = data.partner
                        filter.review = data.review
                        filter.price = data.price
                        // Must run before the adapters are notified, so that they redraw from the
                        // newly built cells.
                        expandStore.initOrgCellItems(filter, true)
                        (binding.rvFilter.adapter as? ExpandListAdapter)?.let {
                            it.blankRekeyword = true
                            it.notifyDataSetChanged()
                        }
                        // Returns the list to the top after new data arrives.
                        binding.rvFilter.smoothScrollToPosition(0)
                        (binding.rvTag.adapter as? ExpandTagAdapter)?.let {
                            // Empties the tag strip first; updateTagList then rebuilds it from
                            // filter.tags.
                            it.expandTagItems.clear()
                            it.notifyList(false, -1)
                        }
                        updateTagList()
                        // The drawer opens only after the data is in place, and dataVisible is set
                        // so later onOpen calls just open it again.
                        setDrawerOpen(true)
                        dataVisible = true
                        binding.llData.visibility = View.VISIBLE
                    }
                }, {
                    // The drawer still opens, but with llData hidden; dataVisible becomes false so
                    // the next onOpen reloads, and the Refresh button calls loadDrawerFilter
                    // through RefreshClickListener.
                    viewModel?.isProgress?.value = false
                    viewModel?.drawerFilterCmd?.value = DrawerCommand.Idle
                    setDrawerOpen(true)
                    dataVisible = false
                    binding.llData.visibility = View.GONE
                    CommonPopups.createErrorPopup(context).apply {
                        setPositiveButton(this@NpSearchDrawerFilterView.resources.getString(R.string.refresh), RefreshClickListener(this@NpSearchDrawerFilterView))
                        setNegativeButton(this@NpSearchDrawerFilterView.resources.getString(R.string.close), CloseClickListener(this@NpSearchDrawerFilterView))
                        val activity = this@NpSearchDrawerFilterView.context as? Activity
                        // The popup is built in every case but shown only when the context is an
                        // Activity that ContextUtils reports as alive.
                        if (activity != null && ContextUtils.isContextAlive(activity)) {
                            show()
                        }
                    }
                })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawerFilterRequest?.dispose()
        drawerFilterRequest = null
    }

    // Opens the drawer, loading the filter data first if it hasn't been loaded yet.
    internal fun onOpen() {
        if (dataVisible) {
            setDrawerOpen(true)
        } else {
            // This branch also runs after a failed load, because the error path resets dataVisible
            // to false.
            loadDrawerFilter()
        }
    }

    /**
     * Builds a new ExpandTag list from filter.tags, or an empty one when there is no view model or
     * tags, and swaps it into the tag adapter.
     */
    private fun updateTagList() {
        (binding.rvTag.adapter as? ExpandTagAdapter)?.let { filterKeywordList ->
            val tmpTagList = arrayListOf<ExpandTag>().apply {
                viewModel?.npSearchFilter?.tags?.forEach {
                    add(ExpandTag().apply {
                        tag = it
                    })
                }
            }
            val currentSize = filterKeywordList.expandTagItems.size
            val lastSize = tmpTagList.size
            filterKeywordList.expandTagItems = tmpTagList
            // The second argument is -1 when the list shrank and the new size otherwise: 5 tags to
            // 3 gives -1, 2 to 4 gives 4, and 3 to 3 gives 3.
            filterKeywordList.notifyList(false, if (currentSize > lastSize) -1 else lastSize)
        }
    }

    /**
     * Works only when the direct parent is a DrawerLayout and does nothing otherwise. Opening
     * animates the drawer and leaves the lock mode as it is; closing is done by setting the
     * locked-closed mode, which closes the drawer.
     */
    internal fun setDrawerOpen(isShow: Boolean) {
        (parent as? DrawerLayout)?.let {
            if (isShow) {
                it.openDrawer(this, true)
            } else {
                it.setDrawerLockMode(DRAWER_LOCK_MODE_LOCKED_CLOSED)
            }
        }
    }

    /**
     * Must be called after this view has been added to its DrawerLayout, because the parent and
     * layoutParams are read here. The tag adapter has to be created before the list adapter, which
     * receives it through a plain cast.
     */
    fun init(lifecycleOwner: LifecycleOwner, vm: NpSearchViewModel, width: Int, drawerListener: (Boolean) -> Unit) {
        viewModel = vm
        binding.lifecycleOwner = lifecycleOwner

        // Has no effect when the view has no layout params yet.
        layoutParams?.width = width
        (parent as? DrawerLayout)?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            // Logs the close with "N" before telling drawerListener false, and the open handler
            // below does the same with "Y" and true.
            override fun onDrawerClosed(drawerView: View) {
                context?.let {
                    LogManager.add(it, LogType.CustomLog, LogEvent().apply {
                        setCode("001", "302", "C")
                        addExtend("keyword", vm.requestKeyword)
                        addExtendFilter("custom", arrayListOf("N"))
                    })
                }

                drawerListener.invoke(false)
            }

            override fun onDrawerOpened(drawerView: View) {
                context?.let {
                    LogManager.add(it, LogType.CustomLog, LogEvent().apply {
                        setCode("001", "302", "C")
                        addExtend("keyword", vm.requestKeyword)
                        addExtendFilter("custom", arrayListOf("Y"))
                    })
                }

                drawerListener.invoke(true)
            }
        })

        binding.onEvent = DrawerEventHandler()
        binding.vm = vm
        // The observer is tied to lifecycleOwner, so it stops when that owner is destroyed.
        viewModel?.drawerFilterCmd?.observe(lifecycleOwner, DrawerCommandObserver(this))

        (parent as? DrawerLayout)?.apply {
            // The drawer starts locked closed, so it opens only through setDrawerOpen(true) and
            // never by a swipe.
            setDrawerLockMode(DRAWER_LOCK_MODE_LOCKED_CLOSED)
            // The ARGB color is black at alpha 0x33, 51 of 255, which gives a light dim over the
            // content.
            setScrimColor(Color.parseColor("#33000000"))
        }

        // View.setOnClickListener marks the view clickable even when the listener is null, so taps
        // on empty parts of the panel are consumed and don't reach the content underneath.
        setOnClickListener(null)

        // Both adapters share expandStore, so a selection made in one is visible to the other.
        binding.rvTag.adapter = ExpandTagAdapter(context, binding.rvTag, binding.flTag, expandStore).apply {
            onExpandTagAdapterEventListener = this@NpSearchDrawerFilterView
            this.vm = viewModel
        }

        binding.rvTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The same LayoutManager instance is handed to the adapter and set on rvFilter.
        val layoutManager = LayoutManager(context)
        binding.rvFilter.adapter = ExpandListAdapter(context, binding.rvFilter, layoutManager, expandStore, binding.rvTag.adapter as ExpandTagAdapter).apply {
            onExpandListAdapterEventListener = this@NpSearchDrawerFilterView
            this.vm = viewModel
        }

        binding.rvFilter.layoutManager = layoutManager
    }

    /**
     * Returns true when it closed an open drawer, and false so the caller handles the back press
     * itself.
     */
    fun onBackPressed(): Boolean {
        if ((parent as? DrawerLayout)?.isDrawerOpen(this) == true) {
            setDrawerOpen(false)
            return true
        }

        return false
    }

    /**
     * Maps the clicked cell's type to a FilterType and a value, logs the click, and passes an
     * ExpandTagItem with the selected flag to the filter. A null cell is ignored. Cell types not
     * listed here leave filterType null, so nothing is logged or updated for them.
     */
    override fun onExpandListNormalClick(selected: Boolean, cellItem: ExpandCellItem?) {
        cellItem?.let {
            var filterType: FilterType? = null
            var value: String? = null

            when (it.cellType) {
                ExpandCellItem.CellType.GroupCategory, ExpandCellItem.CellType.ChildCategory -> {
                    filterType = FilterType.Category
                    // The value is the gid matching the depth: depth 2 with gid2 = 57 gives "57",
                    // and depth 0 or above 3 gives "0".
                    value = when (it.catogoryDepth) {
                        1 -> {
                            it.gid1.toString()
                        }
                        2 -> {
                            it.gid2.toString()
                        }
                        3 -> {
                            it.gid3.toString()
                        }
                        else -> {
                            "0"
                        }
                    }
                }

                ExpandCellItem.CellType.GroupAttribute -> {
                    value = it.attributeId
                    filterType = FilterType.Attribute.apply {
                        caption = it.groupName
                    }
                }

                ExpandCellItem.CellType.GroupBrand -> {
                    filterType = FilterType.Brand
                    value = it.brandId
                }

                ExpandCellItem.CellType.GroupDepartmentStore -> {
                    filterType = FilterType.Department
                    value = it.type
                }

                ExpandCellItem.CellType.GroupPartner -> {
                    filterType = FilterType.Partner
                    value = it.partnerId
                }

                ExpandCellItem.CellType.GroupPrice, ExpandCellItem.CellType.GroupPriceEx -> {
                    filterType = FilterType.Price
                    value = it.priceId
                }

                ExpandCellItem.CellType.GroupReview -> {
                    filterType = FilterType.Review
                    value = it.reviewId
                }

                ExpandCellItem.CellType.GroupOverseasPurchase -> {
                    filterType = FilterType.OverseasPurchase
                    value = it.type
                }

                ExpandCellItem.CellType.ChildBenefit -> {
                    filterType = FilterType.BenefitFilter
                    value = it.type
                }

                ExpandCellItem.CellType.GroupKeyword -> {
                    filterType = FilterType.Research
                    value = it.keyword

                    // A keyword cell closes the drawer straight away, in addition to being
                    // reported to the filter.
                    setDrawerOpen(false)
                }

                else -> {
                }
            }

            filterType?.let { typeItem ->
                if (it.cellType == ExpandCellItem.CellType.GroupKeyword) {
                    context?.let { ctx ->
                        LogManager.add(ctx, LogType.CustomLog, LogEvent().apply {
                            setCode("001", "306", "C")
                            addExtend("keyword", viewModel?.requestKeyword ?: "")
                            addExtendFilter("custom", arrayListOf(it.name))
                        })
                    }
                } else {
                    context?.let { ctx ->
                        LogManager.add(ctx, LogType.CustomLog, LogEvent().apply {
                            setCode("001", "303", "C")
                            addExtend("keyword", viewModel?.requestKeyword ?: "")
                            // Worked example: gid1 = 10, gid2 = 20, gid3 = 0 and depth 2 log "20"
                            // and "2"; all gids zero and depth 0 log "" and "".
                            addExtendFilter("custom", arrayListOf(it.groupName, it.name, if (selected) "Y" else "N", when {
                                it.gid3 > 0 -> {
                                    it.gid3.toString()
                                }
                                it.gid2 > 0 -> {
                                    it.gid2.toString()
                                }
                                it.gid1 > 0 -> {
                                    it.gid1.toString()
                                }
                                else -> {
                                    ""
                                }
                            }, when {
                                it.catogoryDepth > 0 -> {
                                    it.catogoryDepth.toString()
                                }
                                else -> {
                                    ""
                                }
                            }))
                        })
                    }
                }

                // Each item gets a fresh System.nanoTime() value along with the cell's index.
                viewModel?.npSearchFilter?.let { filter ->
                    filter.updateList(ExpandTagItem(
                            typeItem,
                            it.name,
                            it.groupName,
                            value,
                            it.catogoryDepth,
                            System.nanoTime(),
                            it.index
                    ), selected)
                }
            }
        }
    }

    /**
     * Passes category-tag clicks in the list on to the tag adapter.
     */
    override fun onExpandListSelectedCategoryClick() {
        (binding.rvTag.adapter as? ExpandTagAdapter)?.onClickCategoryTag()
    }

    /**
     * Both arguments are ignored; any tag change just redraws the whole filter list.
     */
    override fun onExpandTagChanged(expandTagResult: ExpandTagResult?, scrollPosition: Int) {
        (binding.rvFilter.adapter as? ExpandListAdapter)?.notifyDataSetChanged()
    }

    /**
     * Reports the tapped tag to the filter as deselected.
     */
    override fun onExpandTagKeywordClick(tag: ExpandTagItem, position: Int) {
        viewModel?.npSearchFilter?.updateList(tag, false)
    }

    /**
     * With a non-null selected, applies that one tag's state to expandStore. With null, clears the
     * tag strip and resets every selection. In both cases it then redraws the list and rebuilds
     * the tags.
     */
    fun update(tag: ExpandTagItem?, selected: Boolean?) {
        if (selected != null) {
            when (tag?.filterType) {
                FilterType.Category -> {
                    // Only a deselect is handled for categories, and it resets the selection to
                    // zero ids; selecting a category through this path changes nothing.
                    if (!selected) {
                        expandStore.setSelectedCategory(ExpandCellItem.CellType.GroupCategory, 0, 0, 0, null)
                    }
                }

                FilterType.Attribute -> {
                    // Each branch finds the child whose id equals tag.type, and for attributes the
                    // group is chosen by attrIndex; if no child matches, the selection is left
                    // unchanged.
                    expandStore.attributes?.getOrNull(tag.attrIndex)?.childItemList?.firstOrNull { ent ->
                        ent.attributeId == tag.type
                    }?.let { child ->
                        expandStore.setSelectedAttribute(tag.attrIndex, child.attributeId, selected, null)
                    }
                }

                FilterType.Brand -> {
                    expandStore.brandItem?.childItemList?.firstOrNull { ent ->
                        ent.brandId == tag.type
                    }?.let { child ->
                        expandStore.setSelectedBrand(child.brandId, selected, null)
                    }
                }

                FilterType.Department -> {
                    expandStore.dataCellItem[ExpandCellManager.CellGroupType.DepartmentStore]?.childItemList?.firstOrNull { ent ->
                        ent.type == tag.type
                    }?.let { child ->
                        expandStore.setSelectedCell(selected, ExpandCellManager.CellGroupType.DepartmentStore, child.type, null)
                    }
                }

                FilterType.Partner -> {
                    expandStore.partnerItem?.childItemList?.firstOrNull { ent ->
                        ent.partnerId == tag.type
                    }?.let { child ->
                        expandStore.setSelectedPartner(child.partnerId, selected, null)
                    }
                }

                FilterType.Review -> {
                    expandStore.reviewItem?.childItemList?.firstOrNull { ent ->
                        ent.reviewId == tag.type
                    }?.let { child ->
                        expandStore.setSelectedReview(child.reviewId, selected, null)
                    }
                }

                FilterType.Price -> {
                    expandStore.priceItem?.childItemList?.firstOrNull { ent ->
                        ent.priceId == tag.type
                    }?.let { child ->
                        expandStore.setSelectedPrice(child.priceId, selected, null)
                    }
                }

                FilterType.OverseasPurchase -> {
                    expandStore.dataCellItem[ExpandCellManager.CellGroupType.OverseasPurchase]?.childItemList?.firstOrNull { ent ->
                        ent.type == tag.type
                    }?.let { child ->
                        expandStore.setSelectedCell(selected, ExpandCellManager.CellGroupType.OverseasPurchase, child.type, null)
                    }
                }

                FilterType.BenefitFilter -> {
                    expandStore.dataCellItem[ExpandCellManager.CellGroupType.Benefit]?.childItemList?.firstOrNull { ent ->
                        ent.type == tag.type
                    }?.let { child ->
                        expandStore.setSelectedCell(selected, ExpandCellManager.CellGroupType.Benefit, child.type, null)
                    }
                }

                else -> {
                }
            }
        } else {
            (binding.rvFilter.adapter as? ExpandListAdapter)?.let {
                (binding.rvTag.adapter as? ExpandTagAdapter)?.let { tagAdapter ->
                    it.blankRekeyword = true
                    // Runs only when both adapters are set. It adds a None-type tag and resets all
                    // selections in expandStore before scrolling the list back to its start.
                    tagAdapter.addExpandTag(ExpandTag.ExpandTagType.None, ExpandCellItem(), true, false)
                    expandStore.setInitSelectedAll(true)
                    it.initScroll()
                }
            }
        }

        (binding.rvFilter.adapter as? ExpandListAdapter)?.notifyDataSetChanged()

        // Runs after every branch, so the tag strip always ends up matching filter.tags.
        updateTagList()
    }
}
