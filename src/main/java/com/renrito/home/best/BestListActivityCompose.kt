/*
 * Shows the same best-deals screen built fully in Compose, where the view model loads the list
 * instead of a paging adapter. onCreate reads the same extras and sets content that picks the
 * empty, progress or list layout from three view-model LiveData values. The title bar and top
 * button are stacked over that content. loadList builds the URL and starts the load, and the error
 * popup's confirm button runs loadList again, so retries take the same path.
 */
package com.renrito.home.best

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.bestlist.BestListViewModel
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.wmpwebmanager.BaseActivity
import app.dialog.AlertDialogBuilder
import app.util3.AppUtils2
import app.deal.view.ComposeCommonTitleView
import app.ad.id.AppUtils

class BestListActivityCompose: BaseActivity() {

    lateinit var viewModel : BestListViewModel

    var categoryIndex = 0
    lateinit var categoryName : String
    var categoryId = -1
    private lateinit var url : String
    private var errorAlert : AlertDialogBuilder? = null
    private val prices = ArrayList<Int>()

    private fun showErrorPopup() {
        val isShowDialog = errorAlert?.isShowing ?: false
        if (!isShowDialog) {
            errorAlert = AppUtils2.createErrorPopup(this, "")
                .apply {
                    setPositiveButton(resources.getString(R.string.confirm), DialogInterface.OnClickListener { dialog, which ->
                        viewModel.loading.value = true
                        loadList()
                    })
                }

            if (!isFinishing)
                errorAlert?.show()
        }
    }

    fun loadList() {
        var loadUrl = url
        // An ID of 7 adds groupId=7; the default -1 loads the URL unchanged.
        if (categoryId > -1) {
            loadUrl = AppUtils.getUrlParam(url, "groupId=$categoryId")
        }
        // The trailing lambda opens the error popup for this load.
        viewModel.loadData(loadUrl) {
            showErrorPopup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[BestListViewModel::class.java]
        // Throws NumberFormatException if the extra is not a number.
        categoryId = (intent.getStringExtra(BEST_CATEGORY_ID) ?: "-1").toInt()
        categoryIndex = intent.getIntExtra(BEST_CATEGORY_INDEX, 0)
        categoryName = intent.getStringExtra(BEST_CATEGORY_NAME) ?: ""
        url = intent.getStringExtra(BEST_URL) ?: ""

        setContent {
            // observeAsState gives null until the LiveData has a value, so the checks below
            // compare with true.
            val isShowEmpty by viewModel.isEmptyList.observeAsState()
            val showFooter by viewModel.footerEnableFlag.observeAsState()
            val isLoading by viewModel.loading.observeAsState()

            // Box draws children in order, so the title and top button lie over whichever layout
            // is chosen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // An empty list beats loading, and the list shows in every other case, including
                // while the flags are still null.
                when {
                    isShowEmpty == true -> {
                        //empty layout
                        EmptyCategoryView(viewModel = viewModel, categoryName = categoryName)
                    }
                    isLoading == true -> {
                        //progress layout
                        ProgressLayout()
                    }
                    else -> {
                        //list layout
                        BestListContent(viewModel = viewModel, categoryId = categoryId, categoryIndex = categoryIndex)
                    }
                }
                //title
                ComposeCommonTitleView(
                    this@BestListActivityCompose,
                    title = "$categoryName 베스트",
                    showBottomLine = showFooter ?: false,
                    viewModel = viewModel
                ) {
                    onBackPressed()
                }
                //top button
                ListTopButtonLayout(
                    viewModel = viewModel
                )
            }
        }

        // Runs after setContent; results appear through the observed LiveData, not through a
        // return value.
        loadList()

        HomeLogManager.cl0122V(this, "$categoryName 베스트")
    }

    companion object {
        const val BEST_CATEGORY_INDEX = "BEST_CATEGORY_INDEX"
        const val BEST_CATEGORY_NAME = "BEST_CATEGORY_NAME"
        const val BEST_CATEGORY_ID = "BEST_CATEGORY_ID"
        const val BEST_URL = "BEST_URL"
    }
}
