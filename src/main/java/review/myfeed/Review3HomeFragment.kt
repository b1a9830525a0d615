/*
 * Hosts a two-column store review feed and a sticky list of items above it, and routes clicks from
 * both to navigation, store search links and a store-choice dialog. The binding, adapters and data
 * collectors are built once, on the first onCreateView, and reused when the view is recreated.
 * Later calls only rebind the lifecycle owner and the scroll-to-top button. setHomeStoreShareInfo
 * must be called before the first onCreateView, because that call reads the initial store list
 * from the shared state.
 */
package review.myfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TopButtonListBinding2 as TopButtonListBinding
import app.deal.list.OnDealClickListener
import app.event2.EventNavigator
import app.home.adapter.HomeListAdapter
import app.review.list.ReviewCategoryItem
import app.review.profile.StoreSearchState
import app.scroll.ScrollButtonListener
import app.util3.Navigator
import app.util4.DebouncedClickListener
import app.util5.getVisibleViewHoldersForLinear
import app.viewholder.SearchViewHolder
import com.renrito.data.DealObject
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3CategoryFeedClickHandlerI
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3LoadStateAdapter
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.utils.KeyboardDetectHelper
import sticky.StickyScrollListener
import trace.TraceLogger
import kotlinx.coroutines.launch
import toast.toastInfoIcon

class Review3HomeFragment : Fragment(), Review3FeedProt, Review3BottomDialogProt {

    companion object {
        fun create(): Review3HomeFragment = Review3HomeFragment()
    }

    /**
     * Kept after the view is destroyed, so a recreated view returns the same root and the same
     * list.
     */
    internal var binding: TopButtonListBinding? = null
    internal val viewModel: ReviewMyFeedViewModel by viewModels()

    private val clickHandler by lazy {
        ClickHandler()
    }

    internal lateinit var listAdapter: StoreAdapter
    private lateinit var stickyListAdapter: HomeListAdapter
    private lateinit var topBtnVisibleListener:ScrollButtonListener
    private lateinit var homeStoreShareInfo:StoreSearchState

    /**
     * Lazy, so it is first built inside the binding setup, after the binding has been assigned.
     */
    private val stickyHideAndShowListener by lazy {
        StickyScrollListener(binding!!.vSticky.vRoot)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if(binding==null) {
            binding = TopButtonListBinding.inflate(inflater, container, false)
            binding!!.apply {
                viewModel = this@Review3HomeFragment.viewModel
                // Reads the lateinit shared state; if setHomeStoreShareInfo has not been called
                // yet, this throws.
                this@Review3HomeFragment.viewModel.setInitStoreList(homeStoreShareInfo.initStoreList)

                // setup adapters
                stickyListAdapter =HomeListAdapter(this@Review3HomeFragment.viewModel,clickHandler)
                listAdapter = StoreAdapter(clickHandler)

                // setup list/adapter
                list.removeOnScrollListener(stickyHideAndShowListener)
                list.addOnScrollListener(stickyHideAndShowListener)

                list.itemAnimator = getFeedListDefaultItemAnimation()
                list.adapter = listAdapter.withLoadStateFooter(Review3LoadStateAdapter())
                list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    // The span lookup gets the store adapter itself, not the footer-wrapped
                    // adapter that the list displays.
                    spanSizeLookup = StoreSpanSizeLookup(listAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                }

                vSticky.listStoreSticky.itemAnimator = getFeedListDefaultItemAnimation()
                vSticky.listStoreSticky.adapter = stickyListAdapter

                // collect flows
                this@Review3HomeFragment.viewModel.viewModelScope.launch { review.myfeed.LoadStateCollector(this@Review3HomeFragment).collect() }
                this@Review3HomeFragment.viewModel.viewModelScope.launch { review.myfeed.ReviewFeedCollector(this@Review3HomeFragment).collect() }
                this@Review3HomeFragment.viewModel.viewModelScope.launch { review.myfeed.StickyItemsCollector(this@Review3HomeFragment).collect() }

                //키보드 내리기 시 포커스 클리어
                KeyboardDetectHelper(activity = requireActivity(),
                    onDetectKeyboard = {
                        if(!it){
                            binding!!.list.getVisibleViewHoldersForLinear().firstOrNull { list-> list.second is SearchViewHolder }?.second?.let { holder->
                                (holder as SearchViewHolder).clearFocus()
                            }

                        }
                    }
                )
            }

        }

        // Runs on every onCreateView so data binding follows the current view lifecycle, not a
        // destroyed one.
        binding!!.lifecycleOwner = viewLifecycleOwner
        // The list survives view recreation, so the previous top-button listener is removed first;
        // otherwise each recreation would add another.
        if (::topBtnVisibleListener.isInitialized) binding!!.list.removeOnScrollListener(topBtnVisibleListener)
        topBtnVisibleListener = ScrollButtonListener(binding!!.btTop, 100, false)
        binding!!.list.addOnScrollListener(topBtnVisibleListener)

        // Shows the sticky header again and resets the sticky listener's scroll total before
        // jumping to the top, so the header is not hidden again by stale scroll state; then the
        // sticky tab is expanded.
        binding!!.btTop.setOnClickListener(DebouncedClickListener {
            binding!!.vSticky.vRoot.visibility = View.VISIBLE
            stickyHideAndShowListener.forceResetTotalScroll()
            binding!!.list.scrollToPosition(0)
            homeStoreShareInfo.forceUpdateMineProfileI.setExpandStickyTab()
        })
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.addTrace(javaClass.simpleName)
    }

    fun setHomeStoreShareInfo(homeStoreShareInfo: StoreSearchState) {
        this.homeStoreShareInfo = homeStoreShareInfo
    }

    inner class ClickHandler : Review3CategoryFeedClickHandlerI, OnDealClickListener {
        override fun onClickCategory(category: ReviewCategoryItem, position: Int) {
            // Category code -99 selects the depth-1 sticky height and any other code selects depth
            // 2; either way the list is refreshed afterwards.
            when (category.category.code) {
                -99 -> listAdapter.updateStickyViewHeightToDepth1()
                else -> listAdapter.updateStickyViewHeightToDepth2()
            }
            listAdapter.refresh()
        }

        override fun onClickDeal(deal: DealObject) {
            deal ?: return
            Navigator.showDeal(requireContext(), deal)
        }

        fun onClickRefreshOnError() {
            listAdapter.refresh()
        }

        fun onClickSearchStore(keyword: String) {
            //선택한 스토어 키가 있을경우에
            if(0<viewModel.selectedStore.key.length)
            {
                // A null link shows an info toast instead of starting an event.
                val item = viewModel.repository.getStoreSearchWebLink(viewModel.selectedStore,keyword)
                if(null!=item) {
                    EventNavigator.doEvent(requireActivity(), item)
                } else {
                    toastInfoIcon("생성된 검색 링크에 오류가 발생되었습니다.")
                }
            }
        }

        fun onClickSelectedStore(storeInfo : ReviewStoreItem.StoreHeaderItem) {
            // Offers every store except the one in the tapped header; with stores A, B and C and
            // header B, the dialog lists A and C.
            val allStores = this@Review3HomeFragment.viewModel.storeList.mapNotNull {
                if (it.key == storeInfo.storeInfo.key) null
                else {
                    Review3ChoiceItem(it.key, it.name)
                }
            }

            this@Review3HomeFragment.showChoiceBottomDialog(
                tag = javaClass.simpleName+ "onClickSelectedStore",
                title = "스토어 선택",
                itemList = allStores
            ) {
                // The chosen id is looked up again; only a store that is found becomes
                // selectedStore and triggers a refresh, otherwise a toast is shown.
                val item = this@Review3HomeFragment.viewModel.getStore(it.id)
                if(null!=item) {
                    viewModel.selectedStore = item
                    listAdapter.refresh()
                }
                else {
                    toastInfoIcon("선택한 스토어가 존재하지 않습니다.")
                }
            }
        }
    }
}
