/*
 * Shows one category's best deals as a paged two-column grid, configured from intent extras.
 * onCreate reads the extras, sets a Compose title bar, and gives the grid a span rule so view type
 * 1 fills a whole row. It then attaches a BestDealAdapter whose load-state listener switches the
 * progress, error and empty views. The view model builds a paging flow from the URL, and each page
 * set it emits goes to the adapter. A scroll listener passes the scroll offset to the top button
 * and to the view model's bottom-line flag.
 */
package com.renrito.home.best

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bestlist.BestDealAdapter
import app.bestlist.BestListViewModel
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import app.databinding3.BestListActivityBinding
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import app.util3.AppUtils2
import app.deal.view.ComposeCommonTitleView
import app.ad.id.AppUtils

class BestListActivity : AppCompatActivity() {

    private lateinit var viewModel : BestListViewModel

    private var categoryIndex = 0
    lateinit var categoryName : String
    private var categoryId = -1
    private lateinit var url : String
    private lateinit var binding : BestListActivityBinding
    private var errorAlert : AlertDialogBuilder? = null

    private fun showErrorPopup() {
        // A dialog that is already showing blocks a new one, so a run of load errors opens only
        // one popup.
        val isShowDialog = errorAlert?.isShowing ?: false
        if (!isShowDialog) {
            errorAlert = AppUtils2.createErrorPopup(this, "")
                .apply {
                    setPositiveButton(resources.getString(R.string.confirm), View.OnClickListener {
                        retryLoad()
                    })
                }

            // Skips show() while the activity is closing, so no dialog opens over a window that is
            // going away.
            if (!isFinishing)
                errorAlert?.show()
        }
    }

    /**
     * The safe cast makes this do nothing if the list holds some other adapter; retry() re-runs
     * the failed paging load.
     */
    private fun retryLoad() {
        (binding.bestProductList.adapter as? BestDealAdapter)?.retry()
    }

    private fun scrollToTop() {
        binding.bestProductList.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[BestListViewModel::class.java]
        categoryIndex = intent.getIntExtra(BEST_CATEGORY_INDEX, 0)
        categoryName = intent.getStringExtra(BEST_CATEGORY_NAME) ?: ""
        // A missing extra becomes -1, meaning no group filter; a non-numeric string makes toInt()
        // throw here.
        categoryId = (intent.getStringExtra(BEST_CATEGORY_ID) ?: "-1").toInt()
        url = intent.getStringExtra(BEST_URL) ?: ""

        binding = BestListActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.bestActivityTitle.apply {
            // Ties the title composition to the view tree's lifecycle, so it is disposed when that
            // lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeCommonTitleView(this@BestListActivity, viewModel, "$categoryName 베스트", true, { onBackPressed() })
            }
        }

        val bestProductList = binding.bestProductList
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Type 1 takes both columns of the 2-span grid, and any other type takes one, so
                // two ordinary items share a row.
                return if (bestProductList.adapter?.getItemViewType(position) == 1) 2 else 1
            }
        }
        bestProductList.layoutManager = gridLayoutManager

        val adapter = BestDealAdapter(this, categoryIndex, categoryName, categoryId)
        // Branch order matters: a refresh that is loading wins over errors, and an append error
        // still opens the popup once the first page is shown.
        adapter.addLoadStateListener {
            when {
                it.source.refresh is LoadState.Loading -> {
                    binding.bestActivityProgress.visibility = View.VISIBLE
                }
                it.source.refresh is LoadState.Error || it.source.append is LoadState.Error -> {
                    binding.bestActivityProgress.visibility = View.GONE
                    showErrorPopup()
                }
                else -> {
                    binding.bestActivityProgress.visibility = View.GONE
                    // Counts as empty only when the last page is reached with fewer than 2 items;
                    // for example, 1 item shows the empty view. The Elvis operator binds before
                    // the comparison, so a null adapter counts as 0.
                    if (it.append.endOfPaginationReached && bestProductList.adapter?.itemCount ?: 0 < 2) {
                        binding.bestEmptyCategory.text = adapter.categoryName
                        binding.bestActivityEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
        bestProductList.adapter = adapter
        bestProductList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is 0 only at the very top, so the bottom line shows as soon as the
                // list moves down.
                val scroll = recyclerView.computeVerticalScrollOffset()
                binding.bestListActivityTopButton.onScrollChanged(scroll)
                viewModel.showBottomLine.value = scroll != 0

            }
        })
        binding.bestListActivityTopButton.setOnClickListener { scrollToTop() }

        var loadUrl = url
        // With an ID of 7, getUrlParam adds groupId=7 to the URL; -1 leaves it as passed in.
        if (categoryId > -1) {
            loadUrl = AppUtils.getUrlParam(url, "groupId=$categoryId")
        }

        // Must run before the collector below reads listFlow; if listFlow stays null, the safe
        // call collects nothing.
        viewModel.setListPage(loadUrl)
        lifecycleScope.launchWhenCreated {
            // collectLatest cancels a submitData still running when the flow emits new paging
            // data.
            viewModel.listFlow?.collectLatest {
                (binding.bestProductList.adapter as BestDealAdapter).submitData(it)
            }
        }

        HomeLogManager.cl0122V(this, "$categoryName 베스트")
    }

    companion object {
        const val BEST_CATEGORY_INDEX = "BEST_CATEGORY_INDEX"
        const val BEST_CATEGORY_NAME = "BEST_CATEGORY_NAME"
        const val BEST_CATEGORY_ID = "BEST_CATEGORY_ID"
        const val BEST_URL = "BEST_URL"
    }
}
