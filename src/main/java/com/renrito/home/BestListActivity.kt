/*
 * Shows a paged list of best deals for one category. onCreate reads the category and URL from
 * intent extras, sets the title and installs a single-page pager. onRequestCommonApi builds the
 * request URL and loads it through one of two API paths, chosen by an A/B value, passing mDataKey.
 * On success, callStickerApi optionally applies stickers and then loadContentPage builds the list,
 * while onCreateFluidListControl turns the NpBestList read from ContentDataStore under mDataKey
 * into a two-column deal cell. On error, a popup offers a retry, and onDestroy removes the stored
 * data.
 */
package com.renrito.home

import android.content.Context
import android.os.Bundle
import android.view.View
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.gnb.selector.option.OptionListViewTypeButton.ListViewType
import com.renrito.gnb.selector.title.GnbTitleItem
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.list.ContentListActivity
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.manager.ContentListBuilder
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.bestlist.NpBestList
import com.renrito.network.api.data.info.ApiSender
import datastore.ContentDataStore
import cell.ContentListAdapter.ContentListCallback
import fluid.FluidListControl
import app.category.tracking.AnalyticsImpressionListener as ImpressionListener
import abtest.NpSearchLog
import util.ActivityAnimUtil
import util.DealNavigator
import tracker.EventTracker
import sticker.StickerManager
import category.CategoryItem
import state.LoadState
import dialog.CustomDialog
import dimension.CustomDimension
import dealcell.DealListCell
import helper.AppVersionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BestListActivity : ContentListActivity() {

    /**
     * Kept so a popup that is already showing is not stacked with a second one on repeated errors.
     */
    private var errorPopup: CustomDialog? = null
    lateinit var url: String
    var itemIndex = 0
    lateinit var categoryName: String
    /**
     * -1 means no group filter; analytics sends it as 0 instead.
     */
    var categoryId = -1
    /**
     * Base of the store key; onCreate appends a time suffix before any request reads or writes it.
     */
    private var mDataKey = "BestActivityDataKey"

    /**
     * Page building waits for the sticker callback, which ignores the LoadState and list it
     * receives; the page is then built from the data in the store.
     */
    private fun callStickerApi(commands: Any?, page: Int) {
        // Apply stickers to the loaded deals before the list is built
        if (ActivityAnimUtil.useStickerV2(23)) {
            // Stays empty when no NpBestList is stored or its dealList is null.
            val list = ArrayList<Deal>()
            val data = ContentDataStore.getInstance().getData(mDataKey)
            if (data is NpBestList) {
                data.dealList?.let { list.addAll(it) }
            }
            StickerManager.doStickSticker(list, this) { _: LoadState, _: List<Deal> -> loadContentPage(commands, page) }
        } else {
            loadContentPage(commands, page)
        }
    }

    /**
     * The refresh button repeats the failed request with the same command, page and commands. The
     * popup is not shown while the activity is finishing, because a dialog cannot attach to a
     * closing window.
     */
    private fun showErrorPopup(command: Int, page: Int, commands: Any?) {
        setProgressVisible(false)
        if (errorPopup == null || !errorPopup!!.isShowing) {
            errorPopup = ActivityAnimUtil.createErrorPopup(this, "")
            errorPopup!!.setPositiveButton(resources.getString(R.string.refresh)) { _, _ -> onRequestCommonApi(command, page, commands) }
            if (!isFinishing) {
                errorPopup!!.show()
            }
        }
    }

    /**
     * Pull-to-refresh is off, and the empty-state message includes the category name. The spinner
     * is hidden once the list is created.
     */
    private fun loadContentPage(commands: Any?, page: Int) {
        createContentList(ContentListBuilder()
                .page(page)
                .pullTo(false)
                .`object`(commands)
                .nothingFooterDeliveryStyle(true)
                .nothingMessage("베스트상품이 없습니다.")
                .nothingCategoryMessage(categoryName))
        setProgressVisible(false)
    }

    private fun setProgressVisible(visible: Boolean) {
        // Does nothing when getProgress returns null.
        val pm = getProgress(`object`)
        if (pm != null) {
            if (visible) {
                pm.visibility = View.VISIBLE
            } else {
                pm.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unique key per instance for the shared data store
        mDataKey += System.currentTimeMillis()
        itemIndex = intent.getIntExtra(BEST_CATEGORY_INDEX, 0)
        categoryName = intent.getStringExtra(BEST_CATEGORY_NAME) ?: ""
        val categoryIdExtra = intent.getStringExtra(BEST_CATEGORY_ID) ?: "-1"
        url = intent.getStringExtra(BEST_URL) ?: ""
        // A missing extra defaults to "-1", so toInt gives -1, meaning no group filter.
        categoryId = categoryIdExtra.toInt()
        val gnbTitleSelector = initGnbTitleSelector(null)
        val gnbTitleItem = GnbTitleItem()
        gnbTitleItem.gnbTitleSelectorType = GnbTitleSelector.GnbTitleSelectorType.Common
        gnbTitleItem.setTitleText("$categoryName 베스트")
        gnbTitleItem.setButtonStyle(1, 100)
        gnbTitleSelector.setItem(gnbTitleItem)
        val title = gnbTitleSelector.commonTitleView
        if (title != null) {
            title.hideBottomLine()
            title.setCartButton(this)
        }
        // An existing adapter is kept; otherwise a single page is installed from one CategoryItem
        // of type 23.
        val pager = initContentListViewPager(`object`)
        if (pager != null && pager.adapter == null) {
            val list = ArrayList<CategoryItem>()
            val categoryItem = CategoryItem()
            categoryItem.type = 23
            list.add(categoryItem)
            setViewPagerAdapter(list, false, false, null)
        }

        HomeLogManager.cl0122V(this, categoryName + " 베스트")
    }

    /**
     * Returns null until an NpBestList is stored under mDataKey. Otherwise it reuses the given
     * control or creates one. When dealList is null or empty, the control is returned without
     * touching any cell.
     */
    override fun onCreateFluidListControl(control: FluidListControl?, commands: Any?): FluidListControl? {
        var control: FluidListControl? = control
        val data = ContentDataStore.getInstance().getData(mDataKey)
        if (data !is NpBestList) {
            return null
        }
        if (control == null) {
            control = FluidListControl(10)
        }
        var size = control.cellListSize
        val list = data.dealList
        if (list != null && list.size > 0) {
            var cell = control.getCell(0)
            // A new cell is created only when index 0 is empty or the control has no cells, so
            // reloads update the same cell.
            if (cell == null || size <= 0) {
                cell = DealListCell(this)
                cell.setCellType(ListViewType.CELL_TYPE_B_HALF)
                cell.setLineColumn(2)
                cell.menuType = 23
                control.addListCell(0, cell)
                val impressionListener = ImpressionListener()
                impressionListener.setData(categoryName, if (categoryId != -1) categoryId else 0, itemIndex)
                impressionListener.setBestSlot("42")
                cell.setAnalyticsImpressionListener(impressionListener)
            }
            // An existing listener is updated in place through refreshData, so clicks after a
            // reload index the new list.
            if (cell!!.onItemClickedListener !is BestListClickedListener) {
                cell.onItemClickedListener = BestListClickedListener(this, list)
            } else {
                (cell.onItemClickedListener as BestListClickedListener).refreshData(list)
            }
            // The cell gets its own copy of the deal list.
            cell.setList(ArrayList(list))
            val currentPage = data.pagination
            // Both the current page and the total page fall back to 1 when pagination is missing.
            cell.setCurrentPage(currentPage?.page ?: 1)
            cell.setTotalPage(data.pagination?.totalPage ?: 1)
        }
        return control
    }

    override fun initGnbOptionSelector(gnbOptionSelector: View?, filterLayout: Any?): View? {
        // Returns null, so this screen supplies no option selector view.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this instance's stored list so it does not outlive the activity.
        ContentDataStore.getInstance().remove(mDataKey)
    }

    override fun onRequestCommonApi(command: Int, page: Int, commands: Any?): Boolean {
        // Only the first page shows the spinner and clears the list. Later pages append.
        if (page == 1) {
            setProgressVisible(true)
            clearList(true, null)
        }
        var apiUrl: String = url
        // groupId is added only for a category id of 0 or more, and page is always added. For
        // example, categoryId 5 on page 2 adds groupId=5 and then page=2.
        if (categoryId > -1) {
            apiUrl = AppVersionHelper.getUrlParam(apiUrl, "groupId=$categoryId")
        }
        apiUrl = AppVersionHelper.getUrlParam(apiUrl, "page=$page")

        // A/B test "87": variant B loads the list through the coroutine API
        if (NpSearchLog.instance.getABTestValue("87", "A").equals("B", ignoreCase = true)) {
            // The request runs on IO. Both callbacks hop to Main because the popup and list
            // building touch views.
            CoroutineScope(Dispatchers.IO).launch {
                ApiWizard.getIntance().apiNpBestList.getBestCategoryList(this@BestListActivity, apiUrl, mDataKey, page == 1, object : ApiWizard.IApiResponse {
                    override fun onError(apiSender: ApiSender) {
                        launch(Dispatchers.Main) { showErrorPopup(command, page, commands) }
                    }

                    override fun onSuccess(apiSender: ApiSender) {
                        launch(Dispatchers.Main) { callStickerApi(commands, page) }
                    }
                })
            }
        } else {
            // The legacy path reports through ApiResponseListener, which calls the same error and
            // success handlers directly.
            ApiWizard.getIntance().apiNpBestList.getBestCategoryListLegacy(this, apiUrl, mDataKey, page == 1, ApiResponseListener(command, page, commands))
        }
        // Always returns false on both paths.
        return false
    }

    /**
     * Maps the clicked position into mData, opens that deal and sends the click event and log.
     * Dimension 51 is 1-based "categoryIndex_position"; for example, itemIndex 0 and position 4
     * give "1_5". Dimension 54 is "0" when no category id was given.
     */
    private inner class BestListClickedListener(var context: Context, var mData: ArrayList<Deal>) : ContentListCallback {
        override fun onItemClicked(commands: Int, positions: Int) {
            val obj = mData[positions]
            DealNavigator.showDeal(context, obj)

            val event = EventTracker("APP_베스트")
                    .addAction("상품리스트전체보기_클릭")
                    .addLabel("베스트상품_상품")
                    .addDimension(CustomDimension(51, (itemIndex + 1).toString() + "_" + (positions + 1)))
                    .addDimension(CustomDimension(53, categoryName))
                    .addDimension(CustomDimension(54, if (categoryId == -1) "0" else categoryId.toString() + ""))
                    .addDimension(CustomDimension(59, obj.dealType))
                    .addDimension(CustomDimension(60, obj.dealId))
            event.send()
            HomeLogManager.cl01241and42(context
                    , "42", "C", itemIndex, positions
                    , categoryName, "" + categoryId
                    , obj.dealType, obj.dealId
            )
        }

        fun refreshData(data: ArrayList<Deal>) {
            // Replaces only the reference, so it must be called whenever the cell gets a new list.
            mData = data
        }
    }

    /**
     * key is the command handed back to showErrorPopup so that a retry repeats the same request.
     */
    inner class ApiResponseListener(val key: Int, val page: Int, val any: Any?) : ApiWizard.IApiResponse {
        override fun onError(apiSender: ApiSender) {
            showErrorPopup(key, page, any)
        }

        override fun onSuccess(apiSender: ApiSender) {
            callStickerApi(any, page)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate. BEST_CATEGORY_ID is read as a string and parsed to
         * an int.
         */
        const val BEST_URL = "BEST_URL"
        const val BEST_CATEGORY_NAME = "BEST_CATEGORY_NAME"
        const val BEST_CATEGORY_INDEX = "BEST_CATEGORY_INDEX"
        const val BEST_CATEGORY_ID = "BEST_CATEGORY_ID"
    }
}
