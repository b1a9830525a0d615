/*
 * Drives the offerwall pager screen. It loads the ad and tab lists from the repository, pushes
 * them to the view and reloads every page presenter it has created. Each page fragment and its
 * presenter are built lazily, once per pager position. Ad impressions are gathered without
 * duplicates and sent as one batch when the screen unsubscribes. The init block attaches the
 * presenter to the view, subscribe() loads data and listens for "postback_complete" broadcasts,
 * and unsubscribe() flushes impressions and stops listening.
 */
package co.vellezo.offerwall.ui.base.listpager

import list.AdListFragment
import list.AdListPresenter
import listpager.BaseOfferWallFragment
import listpager.OfferwallPresenter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import log.Logger
import offerwall.OfferwallSdk
import org.json.JSONObject
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class DefaultOfwListPagerPresenter(
    val repository: AdRepository,
    val view: BaseOfferWallFragment,
    private val context: Context
): OfferwallPresenter {
    /**
     * Keeps the prepare view to at most one showing for the life of this presenter.
     */
    private var prepareViewShown = false
    /**
     * Set by a failed load and cleared by a successful one. While it is true, subscribe() skips
     * the automatic load, but a postback broadcast still reloads.
     */
    private var isNetworkDisabled = false
    override var tabList: List<Tab>? = null
            set(value) {
                field = value
                view.updateTabList(value, selectedTabSlug)
            }
    override var cachedAdList: List<Ad>? = null
    /**
     * Entries are keyed by tab, tag and ad id, so an ad seen again in the same tab and tag is
     * stored once per batch.
     */
    private val visibleItems = hashMapOf<String, JSONObject>()

    override var selectedTabSlug: String = "all"

    override var selectedTagSlug: String? = null

    /**
     * Both maps are keyed by pager position and are filled together in getOfwListView.
     */
    var mPresenterImplList: HashMap<Int, AdListPresenter> = HashMap()
    var mFragmentList: HashMap<Int, AdListFragment> = HashMap()

    override fun getOfwListView(position: Int): Fragment {
        // getOrPut builds a page only on its first request. The reflective call needs a
        // no-argument constructor on the configured fragment class.
        return mFragmentList.getOrPut(position) {
            val fragment = OfferwallSdk.ofwListFragment.getDeclaredConstructor().newInstance() as AdListFragment
            val presenterImpl = AdListPresenter(
                OfferwallSdk.repository,
                fragment,
                context
            )
            // tabList must already be set and must hold this position. Otherwise this line throws.
            presenterImpl.tabSlug = tabList?.get(position)?.slug!!

            // A pending tag goes only to the first page created for the selected tab and is then
            // cleared, so it is applied once.
            selectedTagSlug?.let {
                if (presenterImpl.tabSlug == selectedTabSlug) {
                    presenterImpl.selectedTagSlug = it
                    selectedTagSlug = null
                }
            }
            presenterImpl.parentView = view

            mPresenterImplList[position] = presenterImpl
            return@getOrPut fragment
        }
    }

    override fun loadData(tabSlug: String) {
    }

    override fun impression(ad: Ad, tabSlug: String, tagSlug: String) {
        // For example, tab "all", tag "new" and ad id 5 give the key
        // "tab_slug:all;tag_slug:new;id:5".
        val key = "tab_slug:$tabSlug;tag_slug:$tagSlug;id:${ad.id}"
        if (!visibleItems.containsKey(key)) {
            visibleItems[key] = JSONObject().apply {
                put("id", ad.id)
                put("tab_slug", tabSlug)
                put("tag_slug", tagSlug)
            }
        }
    }

    fun sendImpression() {
        // The values are copied before the map is cleared, so the batch being sent is a snapshot.
        // An empty batch makes no network call.
        val params = visibleItems.values.toList()
        visibleItems.clear()
        if (params.isNotEmpty()) {
            // The success, error and completion handlers are all no-ops, so the result of the send
            // is ignored.
            LogicApi.impression(params)
                .subscribe(
                    ImpressionResultConsumer,
                    ErrorConsumer,
                    NoOpAction
                )
        }
    }

    override fun subscribe() {
        if (!isNetworkDisabled) {
            loadData()
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver, IntentFilter("postback_complete")
        )

        val paramsHolder = OfferwallSdk.shared?.params
        paramsHolder?.reloadAdvertisingId(context)
    }

    override fun unsubscribe() {
        sendImpression()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }

    init {
        view.presenter = this
    }

    override fun loadData() {
        view.setLoadingIndicator(true)
        repository.getAdList("ad_list", object: AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {
                try {
                    // The callback can arrive after the fragment is detached, so UI work runs only
                    // while it is added. Any exception, including a failed cast, is logged and
                    // swallowed.
                    if ((view as Fragment).isAdded) {
                        view.hideNetworkErrorView()
                        view.setLoadingIndicator(false)
                        isNetworkDisabled = false

                        // Tabs are taken only from the first successful load, so later reloads
                        // keep the existing pages and do not call updateTabList again.
                        if (this@DefaultOfwListPagerPresenter.tabList == null) {
                            this@DefaultOfwListPagerPresenter.tabList = tabList
                        }
                        view.updateAdList(adList)
                        if (!OfferwallSdk.config.prepareViewHidden && !prepareViewShown) {
                            // Ads the user can still start and earn a reward from
                            val completedAdList = adList.filter {
                                !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) && it.isCallToActionEnabled
                            }
                            // The fold starts at 0, so an empty list shows 0. Rewards of 10 and 25
                            // give 35.
                            val totalReward = completedAdList.fold(0) { t, ad -> t + ad.accumulableReward }
                            view.showPrepareView(totalReward)
                            prepareViewShown = true
                        }
                        // Reloads only the page presenters that have already been created.
                        mPresenterImplList.forEach { (_, presenterImpl) ->
                            presenterImpl.loadData()
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e.message)
                }
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                try {
                    if ((view as Fragment).isAdded) {
                        view.setLoadingIndicator(false)
                        // Flags the failure so the next subscribe() does not reload automatically.
                        isNetworkDisabled = true
                        OfferwallSdk.offerwallListener?.onError(throwable)
                        view.showNetworkErrorView()
                    }
                } catch (e: Exception) {
                    Logger.e(e.message)
                }
            }
        })
    }

    private object ImpressionResultConsumer: Consumer<Unit> {
        override fun accept(t: Unit) {
        }
    }

    private object ErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object NoOpAction: Action {
        override fun run() {
        }
    }
}
