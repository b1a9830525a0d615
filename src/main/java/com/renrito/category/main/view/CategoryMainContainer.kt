/*
 * Hosts the category tab's main screen: it inflates one data-bound layout, fetches the main
 * category payload and hands each part of the response to its own child view. Its ViewModel is
 * shared at activity scope. Selecting tab index 0 clears earlier subscriptions, requests again,
 * retries a deferred favorite item and switches the exhibit's auto-scroll. A successful response
 * fills the favorite fragment, category menu, service strip, exhibit pager and my-page section in
 * that order, then reveals the container and stores the title.
 */
package com.renrito.category.main.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.call.ApiErrorDispatcher
import api.call.withDefaultSchedulers
import app.category.util.CategoryViewUtils
import com.renrito.R
import com.renrito.category.main.data.CategoryItem
import com.renrito.network.ApiWizard
import app.databinding3.CategoryMainBinding2
import log.Logger
import app.login.AppLoginManager
import app.category3.CategoryFragmentTag
import app.service.ServiceProvider
import app.util5.ifNotNull
import app.util5.ifNull
import util.runOnUiThread
import app.favorite2.CategoryMainViewModel
import java.util.concurrent.TimeUnit

class CategoryMainContainer(context: Context) : FrameLayout(context) {

    /**
     * Obtained from the activity's ViewModelProvider, so every view built on the same activity
     * shares this instance, its tab index and its disposables.
     */
    private val viewModel: CategoryMainViewModel

    /**
     * Null until a request succeeds, then the response's basic title, which may itself be null.
     */
    var title: String? = null

    private val binding: CategoryMainBinding2
    /**
     * Becomes true when a request subscribes, and requestApi reads it only to pick its delay.
     */
    private var loading: Boolean = false

    /**
     * The same view as binding.cMainExhibit, exposed to callers.
     */
    var categoryMainExhibitLayout: CategoryMainExhibitLayout?

    // Favorite item that could not be added yet; retried when the tab is selected
    private var pendingFavoriteItem: CategoryItem? = null

    init {
        // The context must be a FragmentActivity and, below, a LifecycleOwner, or the cast fails
        // here.
        val activity = context as FragmentActivity
        this.viewModel = ViewModelProvider(activity).get(CategoryMainViewModel::class.java)
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.category_main_container_layout, this@CategoryMainContainer, true)
        this.viewModel.selectedTabIndex.observe(activity, Observer {
            Logger.d(TAG, "#CategoryMainContainer# selectedTabIndex() $it")
            // Only index 0 starts work; null or any other index just turns auto-scroll off below.
            if (null != it && it == 0) {
                // Dropping earlier subscriptions first keeps a late response from an older request
                // from filling the views after the new one starts.
                this.viewModel.compositeDisposable.clear()
                this.requestApi()
                if (null != pendingFavoriteItem) {
                    val item = pendingFavoriteItem
                    // When adding fails again the item stays pending, so each later selection of
                    // index 0 retries it.
                    if (this.viewModel.addCategoryFavoriteFragment(context, item)) {
                        pendingFavoriteItem = null
                    }
                }
            }
            this.binding.cMainExhibit.setAutoScroll(null != it && it == 0)
        })
        this.binding.viewModel = this.viewModel
        this.binding.lifecycleOwner = context as LifecycleOwner

        this.categoryMainExhibitLayout = binding.cMainExhibit

        // Remove a category fragment still attached under this tag
        val tag = CategoryFragmentTag.Category.fragmentTagName
        val hostActivity = this.context as? FragmentActivity
        hostActivity?.let {
            it.supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
                if (fragment.isAdded) {
                    try {
                        // commitNow finishes the removal before the constructor returns, and the
                        // AllowingStateLoss variant also runs after the activity has saved its
                        // state; any failure is only logged.
                        it.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
        }
    }

    private fun addFavoriteMenu(item: CategoryItem?) {
        // A false result keeps the item for the tab-selection observer to retry.
        if (!viewModel.addCategoryFavoriteFragment(context, item)) pendingFavoriteItem = item
    }

    private fun addCategoryMenu(item: CategoryItem?) {
        // A null item or an empty list hides the menu, yet a non-null item with an empty list is
        // still passed to setData.
        binding.cMainMenu.visibility = if (item?.list?.isNotEmpty() == true) View.VISIBLE else View.GONE
        item?.let { binding.cMainMenu.setData(it) }
    }

    private fun addWmpService(item: CategoryItem?) {
        binding.cMainService.apply {
            visibility = if (item?.list?.isNotEmpty() == true) View.VISIBLE else View.GONE
            item?.let {
                // Data is rebound only when CategoryViewUtils finds the item different from the
                // one last set, which spares the view a rebuild when the response repeats.
                if (!CategoryViewUtils.run { item.categoryItemEqualsTo(oldData) }) {
                    this.setData(item)
                }
            }
        }
    }

    private fun addExhibit(item: CategoryItem?) {
        binding.cMainExhibit.apply {
            visibility = if (item?.list?.isNotEmpty() == true) View.VISIBLE else View.GONE
            item?.let {
                // Same rebind rule as the service strip, compared against the exhibit's oldData.
                if (!CategoryViewUtils.run { item.categoryItemEqualsTo(oldData) }) {
                    this.setData(item)
                }
            }
        }
    }

    private fun addMyPage() {
        // getData receives the current login state; a null result leaves the section unchanged.
        binding.cMainMypage.getData(AppLoginManager.getInstance().isLogin(context))?.let {
            binding.cMainMypage.setData(it)
        }
    }

    fun requestApi() {
        Logger.d(TAG, "#CategoryMainContainer# requestApi() ")
        // Requests after the first one are delayed slightly
        val delay = if (this.loading) 200L else 0L

        ifNull(
            ifNotNull(ApiWizard.getInstance().appInitInfo.category?.draw?.url) {
                // Added to the shared disposable, so the tab observer's clear() cancels it.
                viewModel.compositeDisposable.add(ServiceProvider.categoryMain.getMain(it)
                    .withDefaultSchedulers()
                    .doOnSubscribe {
                        // This sits upstream of delaySubscription, so it runs after the delay,
                        // when the request really subscribes.
                        loading = true
                        viewModel.visibleProgress(true)
                    }
                    .delaySubscription(delay, TimeUnit.MILLISECONDS)
                    .subscribe({ response ->
                        val marketData = response.body()?.data

                        // The same category object feeds both the favorite fragment and the
                        // category menu.
                        addFavoriteMenu(marketData?.category)
                        addCategoryMenu(marketData?.category)
                        addWmpService(marketData?.quickBanner)
                        addExhibit(marketData?.exhibit)
                        addMyPage()

                        // The container becomes visible only after a success; a failure leaves its
                        // visibility unchanged.
                        binding.npCategoryMainContainer.visibility = View.VISIBLE
                        viewModel.visibleProgress(false)
                        title = response.body()?.data?.basic?.title
                    }, { e ->
                        viewModel.visibleProgress(false)

                        // The dispatcher gets a callback that calls requestApi again on the UI
                        // thread, guarded by a check for a FragmentActivity that is not destroyed.
                        ApiErrorDispatcher.dispatch(e, "#CaMain") {
                            context?.let {
                                runOnUiThread(it) {
                                    if (this is FragmentActivity && !this.isDestroyed) {
                                        requestApi()
                                    }
                                }
                            }
                        }
                    }))
            }) {
            // The outer block sends a bare Throwable to the same dispatcher with the same retry
            // callback, so it is handled like a failed request.
            ApiErrorDispatcher.dispatch(Throwable(), "#CaMain") {
                context?.let {
                    runOnUiThread(it) {
                        if (this is FragmentActivity && !this.isDestroyed) {
                            requestApi()
                        }
                    }
                }
            }
        }

    }

    companion object {
        const val TAG = "#CaMainContainer"
    }

}
