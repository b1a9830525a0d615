/*
 * Shows a scrolling list of ads in a RecyclerView made of one header row (tag tabs and a sort
 * spinner), ad rows and an optional footer, and hands the user's choices to the presenter. Data
 * arrives through loadData, which passes it to the inner adapter and shows or hides an error view
 * built by reflection. A row click goes through a throttled subject to showDetail, which launches
 * a deep-link intent or a plain view intent. Visible rows are reported to the presenter as
 * impressions when scrolling stops, when data loads while visible, or when the fragment becomes
 * visible while resumed. Subscriptions made in onResume share one CompositeDisposable that onPause
 * clears, while per-row countdown timers live in a second one that only onDestroyView clears.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Tag
import list.AdListContract
import list.AdListFragment
import log.Logger
import log.RewardStore
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.selection.SelectableItem
import com.braroto.oss.barista.tabs.ANTagListView
import offerwall.DeepLinkRouter
import offerwall.FeedType
import offerwall.Offerwall
import offerwall.OfferwallSdk
import java.util.concurrent.TimeUnit

/**
 * Open so subclasses can replace the click handling, impression reporting and detail opening
 * through the open methods below.
 */
open class DefaultOfwListFragment : AdListFragment() {

    /**
     * Nothing in this class assigns it; onPause and onResume check isInitialized first, but the
     * click, header, tag, sort and retry paths read it directly, so it has to be set before those
     * run.
     */
    override lateinit var presenter: AdListContract
    /**
     * Root of the inflated layout; showErrorView looks up backgroundView inside it to attach the
     * error view.
     */
    protected lateinit var mainView: ViewGroup
    protected lateinit var adListView: RecyclerView
    /**
     * Nullable and created in onCreateView, so a loadData or refresh call before the view exists
     * updates nothing.
     */
    var ofwListAdapter: OfwListAdapter? = null

    /**
     * Row clicks push their Ad here; initPublishSubject is the subscriber that turns them into
     * showDetail calls.
     */
    protected val itemClickSubject = PublishSubject.create<Ad>()
    /**
     * throttleFirst passes only the first click in each one-second window, so taps at 0 ms, 400 ms
     * and 1200 ms open details twice (0 and 1200). It runs on every onResume and the disposable
     * goes into disposables, which onPause clears, so at most one click subscription is live at a
     * time.
     */
    @Suppress("DEPRECATION")
    open fun initPublishSubject(){
        val disposable = itemClickSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Ad> {
                    override fun accept(ad: Ad) {
                        showDetail(ad.viewUrl, ad.titleBar);
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Subscribed on each resume through a one-second throttleFirst to a LoginRequestConsumer bound
     * to this fragment.
     */
    private val impressionSubject = PublishSubject.create<Long>()
    /**
     * Holds the click and impression subscriptions; clear() in onPause disposes them but keeps the
     * container usable, so onResume can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the per-row countdown timers, kept apart from disposables so a pause does not stop
     * them; only onDestroyView clears them.
     */
    private val rowTimers = CompositeDisposable()

    /**
     * The error view appears only when the adapter exists and holds a non-null empty list; a null
     * list or a missing adapter makes the comparison false and hides it. Impressions are reported
     * straight away only while the fragment is marked visible to the user.
     */
    override fun loadData(dataSet: List<Ad>?, tagList: List<Tag>?) {
        ofwListAdapter?.setData(dataSet, tagList)

        if (ofwListAdapter?.dataSet?.isEmpty() == true) {
            showErrorView()
        } else {
            hideErrorView()
        }

        if (userVisibleHint)
            updateImpression()
    }

    /**
     * The currently attached error view, or null when none is shown; showErrorView and
     * hideErrorView keep at most one alive.
     */
    private var errorView: VellezoErrorView? = null

    /**
     * Builds a fresh adapter every time the view is created, so after the view is recreated the
     * list stays empty until loadData runs again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(offerwall.R.layout.vellezo_fragment_ofw_list, container, false) as ViewGroup
        adListView = mainView.findViewById(offerwall.R.id.adListView)
        val adListLayoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                    // Speed per pixel is this value divided by densityDpi: at 480 dpi each pixel
                    // takes 10 / 480 ≈ 0.021 ms, so a 1000-pixel smooth scroll lasts about 21 ms.
                    private val MILLISECONDS_PER_INCH = 10f
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        adListView.layoutManager = adListLayoutManager

        adListView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The update is posted rather than run inline so it reads the first and last
                // visible positions after the RecyclerView has finished the current pass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    recyclerView.post(object: java.lang.Runnable {
                        override fun run() {
                            updateImpression()
                        }
                    })
                }
            }
        })

        ofwListAdapter = OfwListAdapter()
        adListView.adapter = ofwListAdapter
        return mainView
    }

    /**
     * Disposes every row countdown so no interval keeps rewriting buttons of rows whose views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rowTimers.clear()
    }

    /**
     * Stops the presenter and disposes the click and impression subscriptions; onResume recreates
     * both.
     */
    override fun onPause() {
        super.onPause()

        if (::presenter.isInitialized) presenter.unsubscribe()
        disposables.clear()
    }

    /**
     * The session is cleared before the presenter subscribes, then the click and impression
     * throttles are subscribed again, undoing exactly what onPause removed.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        OfferwallSdk.session.clear()

        if (::presenter.isInitialized) presenter.subscribe()
        initPublishSubject()

        disposables.add(impressionSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(LoginRequestConsumer(this)))
    }

    /**
     * Walks the adapter positions from first to last visible and calls presenter.impression for
     * each one that maps to an ad. getItem subtracts the header count, so with positions 0..3
     * visible the header (index -1) is skipped and ads 0, 1 and 2 are reported. Any exception,
     * such as lateinit views read before onCreateView, is caught, so the call then does nothing.
     */
    open fun updateImpression() {
        try {
            if (adListView.childCount > 0) {
                val layoutManager = adListView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                for(index in firstPosition .. lastPosition){
                    val ad = ofwListAdapter?.getItem(index)
                    ad?.let {
                        presenter.impression(it)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds every row, which also restarts row countdowns because bind calls clear first.
     */
    override fun refresh() {
        ofwListAdapter?.notifyDataSetChanged()
    }

    override fun reloadData() {
    }

    /**
     * Reports impressions only when the fragment becomes visible while already resumed; a hint set
     * earlier reports nothing here and relies on loadData later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed) {
            updateImpression()
        }
    }

    /**
     * Records the open request with the presenter's tab and selected tag slugs, then prefers the
     * intent from DeepLinkRouter and falls back to ACTION_VIEW on the same URL. The title travels
     * as the "title" extra. Without a context nothing happens, not even the session record; if no
     * activity can handle the intent, the failure is only logged.
     */
    open fun showDetail(url: String?, title: String?) {
        context?.let {
            OfferwallSdk.session.openRequest(presenter.tabSlug, presenter.selectedTagSlug)
            val uri = Uri.parse(url)
            val intent = DeepLinkRouter.process(it, uri)
                    ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtra("title", title)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.i("Failed to open detail page")
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the error's message in a dialog with a single submit button that has a fixed label and
     * a null listener.
     */
    override fun showErrorMessage(errorResponse: VellezoError) {
        VellezoDialog.Builder(context)
                .setMessage(errorResponse.message)
                .setSubmitButton("\ud655\uc778", null)
                .create()
                .show()
    }

    /**
     * Calls hideErrorView first so repeated calls never stack error views. The retry listener asks
     * the presenter to load again. If the layout has no backgroundView, the view is built but not
     * attached.
     */
    override fun showErrorView() {
        hideErrorView()
        context?.let {
            val clazz = OfferwallSdk.errorView
            // The configured class must declare a constructor that takes a single Context and must
            // be an VellezoErrorView. If not, reflection or the cast throws here.
            errorView = clazz.getDeclaredConstructor(Context::class.java)
                    .newInstance(it) as VellezoErrorView
            errorView?.setOnRetryListener(object : VellezoErrorView.OnRetryListener {
                override fun onRetry() {
                    presenter.loadData();
                }

            })
            mainView.findViewById<ViewGroup>(offerwall.R.id.backgroundView)?.addView(errorView)
        }
    }

    /**
     * Detaches the view from its parent and drops the reference, so the next showErrorView builds
     * a new instance.
     */
    override fun hideErrorView() {
        errorView?.let {
            (it.parent as ViewGroup).removeView(it)
        }
        errorView = null
    }

    /**
     * Positions are laid out as headerItemCount header rows, then the ads, then footerItemCount
     * footer rows. View type 0 is the header, footerViewType is 1 and every other position is type
     * 2 for ads.
     */
    open inner class OfwListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        protected val footerViewType = 1
        private val itemViewType = 2

        /**
         * Converts an adapter position to a list index by removing the header rows: position 3
         * with one header gives index 2, and the header position 0 gives -1, which getOrNull turns
         * into null.
         */
        fun getItem(position: Int): Ad?{
            var index = position - headerItemCount
            return dataSet?.getOrNull(index)
        }

        open var dataSet: List<Ad>? = null
        open var tagList: List<Tag>? = null
        var headerView: View? = null
        /**
         * Zero by default, so no footer row appears unless a subclass raises it.
         */
        open var footerItemCount = 0
        open var headerItemCount = 1

        /**
         * Replaces both lists by reference and redraws every row.
         */
        open fun setData(dataSet: List<Ad>?, tagList: List<Tag>?){
            this.dataSet = dataSet
            this.tagList = tagList
            notifyDataSetChanged()
        }

        /**
         * With 5 ads the count is 1 + 5 + 0 = 6. With no ads but at least one tag it is just the
         * header, so the tag tabs stay reachable. With neither it is 0 and the list is blank.
         */
        override fun getItemCount() : Int{
            val itemCount = this.dataSet?.size ?: 0
            if (itemCount > 0) {
                return headerItemCount + itemCount + footerItemCount
            } else if (tagList?.size ?: 0 > 0) {
                return headerItemCount
            }
            return 0
        }

        /**
         * With 5 ads and a footer count of 1 there are 7 positions: 0 is the header, 1 to 5 are
         * ads and 6 is the footer. With a footer count of 0, position >= itemCount never holds, so
         * no footer type is returned.
         */
        override fun getItemViewType(position: Int): Int {
            if (position < headerItemCount) {
                return 0;
            } else if (position >= itemCount - footerItemCount) {
                return footerViewType
            }
            return itemViewType
        }

        /**
         * Ad rows read dataSet at position - 1, a fixed offset that matches the default single
         * header row. Footer holders need no binding because their text is set once when they are
         * created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                holder.bind()
            }

            if (holder is ItemViewHolder){
                holder.bind(dataSet?.getOrNull(position - 1))
            }
        }

        /**
         * The header is built once per holder: tag tabs mirror presenter.tagList, and the tab
         * whose slug matches selectedTagSlug is marked selected. Tag and sort changes write the
         * choice to the presenter and then call changeDataSet. The inflated view is also kept in
         * headerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0){
                val view = layoutInflater.inflate(offerwall.R.layout.vellezo_ofw_listview_header, parent, false)
                        .apply {
                            // The tabs are cleared before items are added so the list matches the
                            // presenter and never holds duplicates; the matching item is set as
                            // selected before it is added.
                            findViewById<ANTagListView>(offerwall.R.id.tagListView)?.removeAllTabBarItems()
                            presenter.tagList?.forEach {
                                val item = SelectableItem(it.name, it.slug)
                                if (presenter.selectedTagSlug == it.slug){
                                    findViewById<ANTagListView>(offerwall.R.id.tagListView)?.selectedItem = item
                                }
                                findViewById<ANTagListView>(offerwall.R.id.tagListView)?.addTabBarItem(item)
                            }

                            findViewById<ANTagListView>(offerwall.R.id.tagListView)?.addOnTagSelectedListener(object : ANTagListView.OnTagSelectedListener{
                                override fun onTagReselected(tab: SelectableItem) {

                                }

                                override fun onTagSelected(tab: SelectableItem) {
                                    // The slug is stored before changeDataSet so the reload uses
                                    // the new tag.
                                    presenter.selectedTagSlug = tab.slug
                                    presenter.changeDataSet()
                                }

                                override fun onTagUnselected(tab: SelectableItem) {

                                }

                            })
                            run {
                                // Create an ArrayAdapter of the sort type labels
                                val sortTypeLabelArray = Ad.SortType.values().map { it.parsedName }
                                val spinnerAdapter : ArrayAdapter<String> =
                                        ArrayAdapter<String>(
                                                this.context,
                                                offerwall.R.layout.vellezo_spinner,
                                                sortTypeLabelArray);
                                // Specify the layout to use when the list of choices appears
                                spinnerAdapter.setDropDownViewResource(offerwall.R.layout.adsion_spinner_dropdown_item);

                                // Apply the adapter to the spinner
                                findViewById<Spinner>(offerwall.R.id.btn_sort)?.adapter = spinnerAdapter
                                findViewById<Spinner>(offerwall.R.id.btn_sort)?.setSelection(presenter.selectedSortType.value);
                            }
                            val spinner  = findViewById<Spinner>(offerwall.R.id.btn_sort);
                            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }

                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    // A new sort type is stored first and then triggers the same
                                    // reload as a tag change.
                                    presenter.selectedSortType = Ad.SortType.fromValue(position)
                                    presenter.changeDataSet()
                                }

                            }

                            findViewById<ANTagListView>(offerwall.R.id.tagListView)?.removeAllTabBarItems()
                            presenter.tagList?.forEach {
                                val item = SelectableItem(it.name, it.slug)
                                if (presenter.selectedTagSlug == it.slug){
                                    findViewById<ANTagListView>(offerwall.R.id.tagListView)?.selectedItem = item
                                }
                                findViewById<ANTagListView>(offerwall.R.id.tagListView)?.addTabBarItem(item)
                            }

                            findViewById<Spinner>(offerwall.R.id.btn_sort)?.setSelection(presenter.selectedSortType.value)
                        }
                headerView = view
                // headerView was assigned on the previous line, so this always returns a header
                // holder.
                return headerView?.let { HeaderViewHolder(it) } ?: throw NullPointerException()
            }else if(viewType == footerViewType){
                // Footer and ad rows are inflated with the parent's context; only the header uses
                // the fragment's layoutInflater.
                val view = LayoutInflater.from(parent.context).inflate(offerwall.R.layout.offerwall_listview_footer, parent, false)
                return FooterViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(offerwall.R.layout.offerwall_list_item, parent, false)
                return ItemViewHolder(view)
            }
        }
    }

    /**
     * Looks up the tag list and spinner through requireView(), searching the whole fragment view
     * rather than itemView. It rebuilds the tabs, restores the toggle state from
     * presenter.tagListIsOpen and reselects the current sort; view?.let skips all of this when the
     * fragment has no view.
     */
    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(){
            view?.let {
                requireView().findViewById<ANTagListView>(offerwall.R.id.tagListView)?.removeAllTabBarItems()
                presenter.tagList?.forEach {
                    val item = SelectableItem(it.name, it.slug)
                    if (presenter.selectedTagSlug == it.slug){
                        requireView().findViewById<ANTagListView>(offerwall.R.id.tagListView)?.selectedItem = item
                    }
                    requireView().findViewById<ANTagListView>(offerwall.R.id.tagListView)?.addTabBarItem(item)
                }
                val toggleButton = requireView().findViewById<ANTagListView>(offerwall.R.id.tagListView)?.toggleButton
                toggleButton?.isChecked = presenter.tagListIsOpen
                requireView().findViewById<Spinner>(offerwall.R.id.btn_sort)?.setSelection(presenter.selectedSortType.value)
            }

        }
    }

    /**
     * Keeps the bound ad so the countdown timer and the button styling can read it after bind
     * returns.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var ad: Ad? = null

        /**
         * clear() runs first so a recycled row stops the previous ad's timer and loses its old
         * text before the new ad is drawn. A null item leaves the row blank. The subtitle is set
         * only when present, otherwise it stays empty from clear().
         */
        fun bind(item: Ad?) {
            clear()

            item?.let {
                ad = it
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        itemClickSubject.onNext(it)
                    }
                })

                itemView.findViewById<TextView>(offerwall.R.id.lbl_title)
                        ?.apply {
                            setText(Html.fromHtml(it.title))

                            if (it.isNew) {
                                itemView.findViewById<ImageView>(offerwall.R.id.iv_mark_new).visibility = View.VISIBLE
                            } else {
                                itemView.findViewById<ImageView>(offerwall.R.id.iv_mark_new).visibility = View.GONE
                            }
                        }

                it.subtitle?.let {
                    itemView.findViewById<TextView>(offerwall.R.id.lbl_subtitle)
                            ?.apply {
                                text = Html.fromHtml(it)
                            }
                }

                val rewardType = RewardStore.getRewardTypeWithId(it.rewardTypeId);
                rewardType?.name

                itemView.findViewById<Button>(offerwall.R.id.btn_call_to_action)?.let {
                    val buttonView = it
                    buttonView.text = ad?.callToAction
                    // ad was assigned from it at the start of this block, so these non-null
                    // assertions hold.
                    if (!ad!!.callToActionEnabled){
                        buttonView.setBackgroundResource(offerwall.R.drawable.vellezo_ofw_default_base_button_disable)
                        buttonView.setTextColor(resources.getColor(offerwall.R.color.colorVellezoButtonDisableText))
                    }
                    else{
                        buttonView.setBackgroundResource(offerwall.R.drawable.vellezo_ofw_default_base_button_enable)
                        buttonView.setTextColor(resources.getColor(offerwall.R.color.colorVellezoButtonEnableText))
                    }

                    buttonView.typeface = Typeface.DEFAULT_BOLD;
                    // && binds tighter than ||, so the countdown starts when a non-zero
                    // next-participate time meets its placeholder or a non-zero delay-complete
                    // time meets its placeholder. Such buttons switch to a regular typeface so the
                    // spans in updateCallToActionText can set the weights.
                    if (ad!!.nextParticipateAt != 0L && ad!!.callToAction?.contains("{NEXT_PARTICIPATE_TIME}") == true ||
                            ad!!.delayCompleteAt != 0L && ad!!.callToAction?.contains("{DELAY_COMPLETE_TIME}") == true) {
                        buttonView.typeface = Typeface.DEFAULT;
                        updateCallToActionText(ad!!);
                        startNextParticipateUpdater()
                    }
                }
            }
        }

        /**
         * Resets every field a previous bind may have set, including stopping and unregistering
         * its countdown.
         */
        fun clear() {
            stopNextparticipateUpdater()
            itemView.apply {
                findViewById<TextView>(offerwall.R.id.lbl_title)?.setText("")
                findViewById<TextView>(offerwall.R.id.lbl_subtitle)?.setText("")
                findViewById<ImageView>(offerwall.R.id.image_icon)?.setImageResource(android.R.color.transparent)
                itemView.findViewById<ImageView>(offerwall.R.id.iv_mark_new).visibility = View.GONE
            }
        }

        /**
         * Each placeholder becomes the remaining time as HH:MM:SS. For example, 3,725,000 ms left
         * gives 3725 s, which is 01:02:05. A past time clamps to 00:00:00, and hours are not
         * capped, so 90,000 s shows 25:00:00.
         */
        private fun updateCallToActionText(ad: Ad) {
            itemView.apply {
                findViewById<Button>(offerwall.R.id.btn_call_to_action)?.let { btn ->
                    var text = ad.callToAction ?: ""
                    // The newline replacement and the spans below are applied only when a
                    // placeholder was filled; otherwise the button keeps the raw text set in bind.
                    if (OfferwallSdk.config.listType == FeedType.List)
                    {
                        // LISTTYPE option.
                        text = text.replace("\n", " ")
                    }

                    var nextStr: String? = null
                    if (ad.nextParticipateAt != 0L && text.contains("{NEXT_PARTICIPATE_TIME}")) {
                        val next = (ad.nextParticipateAt - Offerwall.serverTime) / 1000
                        val remain: Long = if (next < 0) 0 else next
                        val hour = remain / 3600
                        val min = (remain % 3600) / 60
                        val sec = remain % 60
                        nextStr = String.format("%02d:%02d:%02d", hour, min, sec)
                        text = text.replace("{NEXT_PARTICIPATE_TIME}", nextStr)
                    }
                    if (ad.delayCompleteAt != 0L && text.contains("{DELAY_COMPLETE_TIME}")) {
                        val next = (ad.delayCompleteAt - Offerwall.serverTime) / 1000
                        val remain: Long = if (next < 0) 0 else next
                        val hour = remain / 3600
                        val min = (remain % 3600) / 60
                        val sec = remain % 60
                        nextStr = String.format("%02d:%02d:%02d", hour, min, sec)
                        text = text.replace("{DELAY_COMPLETE_TIME}", nextStr)
                    }
                    // When both placeholders are filled, nextStr holds the delay time, so only
                    // that one is styled. The text before the first occurrence of the time is 14sp
                    // bold and the time itself is 12sp normal.
                    nextStr?.let { nextStr ->
                        val spanText = SpannableString(text);
                        val boldSpanNext = StyleSpan(Typeface.BOLD)
                        val normalSpanNext = StyleSpan(Typeface.NORMAL)
                        spanText.setSpan(AbsoluteSizeSpan(14, true), 0, spanText.indexOf(nextStr), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        spanText.setSpan(boldSpanNext, 0, spanText.indexOf(nextStr), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        spanText.setSpan(AbsoluteSizeSpan(12, true), spanText.indexOf(nextStr), spanText.indexOf(nextStr) + nextStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        spanText.setSpan(normalSpanNext, spanText.indexOf(nextStr), spanText.indexOf(nextStr) + nextStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        btn.setText(spanText)
                    }
                }
            }

        }

        /**
         * The running countdown for this row, if any; it is also registered in rowTimers so
         * onDestroyView can stop it.
         */
        private var updateDisposable: Disposable? = null
        /**
         * Disposes any previous timer first so one row never runs two. The first tick comes one
         * second after starting, so bind writes the initial time itself.
         */
        fun startNextParticipateUpdater() {
            val disposable = updateDisposable
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }

            val target = ad
            target?.let {
                // The timer ticks on the computation scheduler, and each update runs on the main
                // thread because it touches views. It keeps ticking until clear() runs for the
                // next bind or the fragment view is destroyed.
                updateDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(object : Consumer<Long> {
                            override fun accept(t: Long) {
                                updateCallToActionText(it)
                            }
                        })
                updateDisposable?.let { d -> rowTimers.add(d) }
            }
        }

        /**
         * Removing the timer from rowTimers also disposes it and keeps the composite from growing
         * on every rebind; the null marks that no timer is running.
         */
        fun stopNextparticipateUpdater() {
            updateDisposable?.let { rowTimers.remove(it) }
            updateDisposable?.dispose()
            updateDisposable = null
        }
    }

    /**
     * The description is set once when the holder is created, and binding never refreshes it.
     */
    private inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            with(itemView.findViewById<TextView>(offerwall.R.id.tv_description)){
                text = OfferwallSdk.defaultSupportDescription
            }
        }
    }
}
