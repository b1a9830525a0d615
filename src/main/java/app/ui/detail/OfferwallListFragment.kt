/*
 * Shows the offerwall's ads in a RecyclerView made of one header row, the ad rows and one footer
 * row. The header holds the tag bar, the sort spinner and a reward total. Tag and sort choices are
 * written into the shared presenter, which is then asked to change its data set. Each ad row binds
 * an Ad's title, reward, call-to-action state and images. When the call-to-action text holds a
 * time placeholder, the row redraws a countdown every second until it is recycled. onCreateView
 * installs the adapter, and onDestroyView detaches it so that recycling stops those timers.
 */
package app.ui.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectableItem
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import com.braroto.oss.barista.tabs.ANTagListView
import java.util.concurrent.TimeUnit
import kotlin.math.max
import log.ImageLoader
import log.RewardStore
import offerwall.FeedType
import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The base fragment supplies presenter, itemClickSubject, adListView and ofwListAdapter. This
 * subclass only provides its own adapter and its row holders.
 */
class OfferwallListFragment : DefaultOfwListFragment() {
    /**
     * Position 0 is the header, the last position is the footer, and the positions between map to
     * dataSet index position minus one. Example: with itemCount 5 and one footer, positions 1 to 3
     * are ads and position 4 is the footer.
     */
    inner class AdAdapter : OfwListAdapter() {
        /**
         * Holds the tag bar of the most recently created header view. It is null until a header is
         * inflated, or when the layout lacks that view.
         */
        var tagListView: ANTagListView? = null
        override var headerItemCount: Int = 1

        override var footerItemCount: Int = 1


        /**
         * Picking a tag stores its slug in the presenter and asks it to change the data set.
         * Unselect and reselect do nothing. The view parameter is not read.
         */
        inner class TagSelectedListener(view: View) : ANTagListView.OnTagSelectedListener {
            override fun onTagSelected(tab: SelectableItem) {
                presenter.selectedTagSlug = tab.slug
                presenter.changeDataSet()
            }

            override fun onTagUnselected(tab: SelectableItem) {

            }

            override fun onTagReselected(tab: SelectableItem) {

            }

        }

        /**
         * Mirrors the bar's horizontal scroll into presenter.tagListViewScrollX.
         * HeaderViewHolder.bind later passes that value back as selectedIdPos, so a rebuilt header
         * starts from the stored offset.
         */
        inner class TagListScrollListener(private val tagListView: ANTagListView, view: View) : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                presenter.tagListViewScrollX = tagListView.scrollX
            }

        }

        inner class SortSelectedListener(view: View) : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            /**
             * The spinner position becomes a sort type through Ad.SortType.fromValue. This only
             * lines up because onCreateViewHolder fills the spinner in SortType.values() order.
             * The callback can also fire for the initial selection made there.
             */
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.selectedSortType = Ad.SortType.fromValue(position)
                presenter.changeDataSet()
                reloadData()
            }

        }


        /**
         * Shifts the adapter position by the header count. Example: position 3 with one header
         * reads dataSet[2]. Out-of-range positions and a null dataSet give null instead of
         * throwing.
         */
        fun getItemData(position: Int): Ad? {
            return dataSet?.getOrNull(position - headerItemCount)
        }

        override fun setData(data: List<Ad>?, tags: List<Tag>?) {
            super.setData(data, tags)
        }

        /**
         * Disposes a recycled ad row's countdown, so its interval stops writing into a view that
         * may next show another ad.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? AdViewHolder)?.clear()
        }

        /**
         * Only header and ad positions are bound, because the footer has no data. Safe casts skip
         * a holder of an unexpected type instead of throwing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position < headerItemCount) {
                (holder as? HeaderViewHolder)?.bind(tagList)
            } else if (position < itemCount - footerItemCount) {
                (holder as? AdViewHolder)?.bind(getItemData(position))
            }
        }

        /**
         * View type 0 is built as the header and footerViewType as the footer. Any other type
         * becomes an ad row, whose layout depends on the configured list type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_header, parent, false)

                    tagListView = view.findViewById(R.id.tagListView)

                    val btnSort: Spinner? = view.findViewById(R.id.btn_sort)

                    tagListView?.let { v ->
                        v.wrapper = view.findViewById(R.id.tagListWrapper)

                        v.addOnTagSelectedListener(TagSelectedListener(view))

                        // The listener is added to the bar's ViewTreeObserver on each attach and
                        // removed on detach. This keeps the same object from staying registered on
                        // the tree of a window the bar has left.
                        val scrollListener = TagListScrollListener(v, view)
                        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(attached: View) {
                                attached.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                            }

                            override fun onViewDetachedFromWindow(detached: View) {
                                detached.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                            }
                        })
                    }

                    // Sums accumulableReward over ads that are not completed, whose status is NONE
                    // or NORMAL and whose call to action is enabled. Example: open ads worth 100
                    // and 300 plus a completed one worth 200 give 400. The result is null when the
                    // presenter has no list.
                    val totalReward: Int? = presenter.filterSortedAdList?.filter {
                        it.isCompleted.not() &&
                        (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) &&
                        it.isCallToActionEnabled
                    }?.sumOf { it.accumulableReward }

                    // When the unit equals the name, only the number and unit are shown; otherwise
                    // the name and a space come first. Example: name Cash, unit pt and total 12345
                    // give "Cash 12,345pt". The label is left untouched when no top-priority
                    // reward type exists.
                    RewardStore.topPriorityRewardType?.let { type ->
                        val rewardFormat = (if (type.unit == type.name) ""  else "${type.name} ") + "%,d${type.unit}"
                        view.findViewById<TextView>(R.id.totalRewardLabel).text = String.format(rewardFormat, totalReward)
                    }

                    // The entries are every SortType's parsedName in declaration order.
                    btnSort?.let { btn ->
                        btn.adapter = ArrayAdapter(view.context, R.layout.vellezo_spinner, Ad.SortType.values().map { it.parsedName }).also { adapter ->
                            adapter.setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                        }
                        btn.onItemSelectedListener = SortSelectedListener(view)

                        // The stored sort's value is used directly as the spinner position, so
                        // sort values and positions are treated as the same numbers.
                        btn.setSelection(presenter.selectedSortType.value)
                    }

                    HeaderViewHolder(view)
                }

                footerViewType -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_footer, parent, false)

                    view.findViewById<ImageButton>(R.id.btn_top)?.let { button ->
                        button.setOnClickListener {
                            // The footer's button scrolls smoothly back to position 0, which is
                            // the header.
                            adListView.smoothScrollToPosition(0)
                        }
                    }

                    FooterViewHolder(view)
                }

                else -> {
                    // FeedType.Feed uses the feed item layout, and every other list type uses the
                    // alternative one.
                    val view = if(OfferwallSdk.config.listType == FeedType.Feed) {
                        LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_item, parent, false)
                    } else {
                        LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_item_opt, parent, false)
                    }
                    AdViewHolder(view)
                }
            }
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(tags: List<Tag>?) {
            // Returns early once the fragment has no view, so a bind arriving after onDestroyView
            // changes nothing.
            if (this@OfferwallListFragment.view == null) {
                return
            }

            itemView.findViewById<ANTagListView>(R.id.tagListView)?.let { v ->
                (v.parent as View).visibility = if((tags?.isEmpty() == true)) View.GONE else View.VISIBLE
                // Items are cleared and re-added on every bind, so rebinding never duplicates
                // tags.
                v.removeAllTabBarItems()
                tags?.forEach { tag ->
                    val item = SelectableItem("#" + tag.name, tag.slug)
                    // The item whose slug matches presenter.selectedTagSlug is marked selected
                    // before it is added. If none matches, no selection is set here.
                    if(presenter.selectedTagSlug == tag.slug) {
                        v.selectedItem = item
                    }

                    v.addTabBarItem(item)
                }


                // Restores the stored scroll offset and the toggle's open state from the
                // presenter, then requests layout for the rebuilt items.
                v.selectedIdPos = presenter.tagListViewScrollX
                v.toggleButton?.setChecked(presenter.tagListIsOpen)
                v.requestLayout()
            }

            // The total is recomputed on each bind, because the presenter's filtered list may
            // differ from the one seen when the header was inflated.
            val totalReward: Int? = presenter.filterSortedAdList?.filter {
                it.isCompleted.not() &&
                (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) &&
                it.isCallToActionEnabled
            }?.sumOf { it.accumulableReward }

            RewardStore.topPriorityRewardType?.let { type ->
                val rewardFormat = (if (type.unit == type.name) ""  else "${type.name} ") + "%,d${type.unit}"
                itemView.findViewById<TextView>(R.id.totalRewardLabel).text = String.format(rewardFormat , totalReward)
            }
        }
    }

    /**
     * Keeps the bound ad and its countdown subscription. bind first calls clear, so one holder
     * never runs two timers at once.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var timerSubscription: Disposable? = null
        private var ad: Ad? = null
        fun bind(newAd: Ad?) {
            clear()

            newAd?.let { ad ->
                this.ad = ad

                // A click emits the bound ad on itemClickSubject.
                itemView.setOnClickListener {
                    itemClickSubject.onNext(ad)
                }

                itemView.findViewById<TextView>(R.id.lbl_title)?.let {
                    // The title's HTML is parsed and flattened to plain text, so markup is dropped
                    // rather than styled.
                    it.text = Html.fromHtml(ad.title).toString()
                    if (ad.isNew) {
                        itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
                    }else {
                        itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
                    }
                }

                // A null or empty subtitle2 falls back to the fixed default text. Otherwise its
                // HTML is flattened to plain text.
                ad.subtitle2?.let { text ->
                    if(text.isNullOrEmpty().not()) {
                        itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = Html.fromHtml(text)
                            .toString()
                    }else{
                        itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = "이벤트 참여하면"
                    }
                }?: run {itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = "이벤트 참여하면"}

                // In Feed layout, a reward text starting with the currency name is split: the name
                // goes to lbl_reward_name and the rest, minus the name and a space, goes to
                // lbl_reward. Example: currency Cash and text "Cash 500" show "Cash" and "500".
                // Any other text hides the name label and shows parsedRewardText, trimmed.
                ad.rewardText?.let { rewardText ->

                    val currencyName = RewardStore.topPriorityRewardType!!.name

                    if(OfferwallSdk.config.listType == FeedType.Feed) {
                        if (rewardText.startsWith(currencyName)) {
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)?.text = currencyName
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)
                                ?.setVisibility(View.VISIBLE)

                            itemView.findViewById<TextView>(R.id.lbl_reward)?.text = rewardText.removePrefix("${currencyName} ")
                            itemView.findViewById<TextView>(R.id.lbl_reward)?.setTextSize(13f)
                        } else {
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)
                                ?.setVisibility(View.GONE)
                            itemView.findViewById<TextView>(R.id.lbl_reward)?.text = ad.parsedRewardText?.trim()?.toString().orEmpty()
                            itemView.findViewById<TextView>(R.id.lbl_reward)?.setTextSize(13f)
                        }
                    }else{
                        // Outside Feed layout the name label is always hidden. Only the text with
                        // its "name " prefix removed is shown, and a text lacking that prefix
                        // appears unchanged.
                        itemView.findViewById<TextView>(R.id.lbl_reward_name)
                            ?.setVisibility(View.GONE)
                        itemView.findViewById<TextView>(R.id.lbl_reward)?.text = rewardText.removePrefix("${currencyName} ")
                        itemView.findViewById<TextView>(R.id.lbl_reward)?.setTextSize(13f)
                    }
                }

                // A disabled call to action shows the info strip and gives the bottom view the
                // disabled button colour. The strip uses one icon for ads not yet completed and
                // another for completed ones, titled with the raw callToAction. Enabled ads hide
                // the strip.
                if(ad.callToActionEnabled.not()) {
                    itemView.findViewById<View>(R.id.info_wrapper).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.bottom_view).setBackgroundColor(resources.getColor(R.color.colorVellezoButtonDisabled)) //색변경
                    if(ad.isCompleted.not()){
                        itemView.findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.renew_ic_common_ico_time)
                    }else {
                        itemView.findViewById<ImageView>(R.id.info_image).setImageResource(R.drawable.renew_ic_common_ico_select) }
                    itemView.findViewById<TextView>(R.id.info_title).text = ad.callToAction
                }else {
                    itemView.findViewById<View>(R.id.bottom_view).setBackgroundColor(resources.getColor(R.color.colorVellezoOfwListItemBackgroundColor)) //색변경
                    itemView.findViewById<View>(R.id.info_wrapper).visibility = View.GONE
                }

                // 남은 시간을 표시하고 1초마다 갱신
                if(ad.nextParticipateAt != 0L && ad.callToAction?.contains("{NEXT_PARTICIPATE_TIME}") == true) {
                    // A countdown starts only when the matching timestamp is non-zero and
                    // callToAction holds its placeholder. The first call fills in the text at
                    // once, before the first one-second tick.
                    formatCountdownText(ad)
                    startNextParticipateUpdater()
                }else if (ad.delayCompleteAt != 0L && ad.callToAction?.contains("{DELAY_COMPLETE_TIME}") == true) {
                    formatCountdownText(ad)
                    startNextParticipateUpdater()
                }

                itemView.findViewById<ImageView>(R.id.image_thumb)?.let { view ->
                    ImageLoader.downloadFileAsync(ad.thumbImage, view)
                }
                itemView.findViewById<ImageView>(R.id.image_icon)?.let { view ->
                    ImageLoader.downloadFileAsync(ad.iconImage, view)
                }
            }
        }

        /**
         * Each placeholder becomes the time left as HH:MM:SS: the target minus
         * Offerwall.serverTime, in whole seconds, clamped at zero. Example: 3,725,000 ms gives
         * 3725 s, shown as 01:02:05. Hours do not wrap at 24, so 90,000 s shows 25:00:00.
         */
        private fun formatCountdownText(ad: Ad) {
            var callToAction = ad.callToAction ?: ""
            val layoutType = OfferwallSdk.config.listType
            // In List layout, line breaks become spaces.
            if (layoutType == FeedType.List) {
                callToAction = callToAction.replace("\n", " ")
            }

            var countdownText: String? = null
            var updateText: String
            // A placeholder that cannot be filled is removed rather than left in the text.
            if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
                val remainingTime = max((ad.nextParticipateAt - Offerwall.serverTime) / 1000, 0L)
                val remainHour = remainingTime / 3600
                val remainMinute = (remainingTime % 3600) / 60
                val remainSecond = remainingTime % 60
                val nextTimeText = String.format("%02d:%02d:%02d", remainHour, remainMinute, remainSecond)
                updateText = callToAction.replace("{NEXT_PARTICIPATE_TIME}", nextTimeText)
                countdownText = nextTimeText
            } else {
                updateText = callToAction.replace("{NEXT_PARTICIPATE_TIME}", "")
            }

            // This check runs on the already-replaced text. If both countdowns apply,
            // countdownText ends up holding the delay time, so only that part gets the countdown
            // styling.
            if (ad.delayCompleteAt != 0L && updateText.contains("{DELAY_COMPLETE_TIME}")) {
                val remainingTime = max((ad.delayCompleteAt - Offerwall.serverTime) / 1000, 0L)
                val remainHour = remainingTime / 3600
                val remainMinute = (remainingTime % 3600) / 60
                val remainSecond = remainingTime % 60
                val delayCompleteText = String.format("%02d:%02d:%02d", remainHour, remainMinute, remainSecond)
                updateText = updateText.replace("{DELAY_COMPLETE_TIME}", delayCompleteText)
                countdownText = delayCompleteText
            } else {
                updateText = updateText.replace("{DELAY_COMPLETE_TIME}", "")
            }

            // Without a countdown, info_title keeps the text bind gave it. Otherwise the text
            // before the first match of the countdown is bold, at 14 dp in List layout and 18 dp
            // otherwise. The countdown itself is normal weight at 14 dp.
            countdownText?.let { s  ->
                val spannable = SpannableString(updateText)

                val nextParticipateTextStartIndex = spannable.indexOf(s, startIndex = 0)
                val nextParticipateTextEndIndex = nextParticipateTextStartIndex + s.length

                if (OfferwallSdk.config.listType == FeedType.List) {
                    spannable.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        nextParticipateTextStartIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        nextParticipateTextStartIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, nextParticipateTextStartIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                spannable.setSpan(
                    AbsoluteSizeSpan(14, true),
                    nextParticipateTextStartIndex,
                    nextParticipateTextEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.NORMAL), nextParticipateTextStartIndex, nextParticipateTextEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                itemView.findViewById<TextView>(R.id.info_title).text = spannable
            }
        }

        fun clear() {
            stopNextparticipateUpdater()
        }

        /**
         * Disposes any earlier subscription, then re-renders the countdown every second on the
         * main thread. The ad used is the one bound when the timer started. Nothing starts if no
         * ad is bound.
         */
        fun startNextParticipateUpdater() {
            timerSubscription?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            ad?.let { target ->
                timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe {
                        formatCountdownText(target)
                    }
            }
        }

        fun stopNextparticipateUpdater() {
            // The field is nulled after disposing, so repeated calls and a later start find
            // nothing to dispose.
            timerSubscription?.dispose()
            timerSubscription = null
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter recycles every row, cached ones included, so onViewRecycled
        // stops their countdowns.
        adListView.adapter = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment must inflate a view containing adListView; the !! throws if it returns
        // null. A fresh AdAdapter is made for each view, so the header and rows are rebuilt after
        // onDestroyView has detached the old adapter.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        val listView = view.findViewById<RecyclerView>(R.id.adListView)
        this.adListView = listView

        this.ofwListAdapter = AdAdapter()
        adListView.adapter = ofwListAdapter

        return view
    }
}
