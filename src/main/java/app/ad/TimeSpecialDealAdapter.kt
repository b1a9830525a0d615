/*
 * Feeds a horizontal list of time-limited deals followed by one trailing link item, and reads both
 * its deal rows and its item count from WPickStateHolder. Construction and refreshData copy the
 * shared now and next deals into listDeals. onBindViewHolder then picks a cover state for each row
 * from the current Seoul day and hour, the deal's hour and its sold-out flag. Live rows register
 * their countdown text view in timerHolders, and countTimer later rewrites those views in place.
 * customLogBox records the positions already logged, so each position is logged at most once per
 * adapter instance.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TimeSpecialItemMoreBinding
import app.databinding3.WpickTimeSpecialDealBinding
import app.event2.EventNavigator
import app.home.listener.WPickStateHolder
import app.home.listener.WPickStateHolder.NowNextDeals
import log.Logger
import app.util3.Navigator
import app.util4.ClickGuard2
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.getCommaStr
import com.bumptech.glide.Glide
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class TimeSpecialDealAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_DEAL = 0
        const val TYPE_LINK = 1

        /**
         * Cover states passed to applyCoverState; each one selects which overlay views are
         * visible.
         */
        const val STATE_LIVE = 0
        const val STATE_OPEN = 1
        const val STATE_END = 2
        const val STATE_SOLDOUT = 3

        /**
         * Opens the deal and logs the click only when ClickGuard2.checkButtonTiming(1000L) returns
         * true, so repeated taps inside that window do nothing. The log key comes from buildLogKey
         * with the item's hour.
         */
        fun onDealClick(adapter: TimeSpecialDealAdapter, deal: DealItem, position: Int) {
            if (ClickGuard2.checkButtonTiming(1000L)) {
                Navigator.showDeal(adapter.context, deal.deal)
                HomeLogManager.cl003482(
                    adapter.context,
                    "C",
                    position,
                    buildLogKey(deal.time),
                    deal.deal.dealType,
                    deal.deal.dealId
                )
            }
        }

        /**
         * Runs the shared link event from WPickStateHolder.timeSpecialDeals and logs its type and
         * value, both read through safe calls on the link.
         */
        private fun onLinkClick(adapter: TimeSpecialDealAdapter) {
            EventNavigator.doEvent(adapter.context, WPickStateHolder.timeSpecialDeals.link)
            HomeLogManager.cl003481(
                adapter.context,
                "C",
                WPickStateHolder.timeSpecialDeals.link?.type,
                WPickStateHolder.timeSpecialDeals.link?.value
            )
        }

        /**
         * Joins today's Seoul date as yyyyMMdd with the hour padded to two digits, so an item at
         * hour 9 ends in "09" and one at hour 21 ends in "21". The date part is the day the log is
         * written, not a day stored with the deal.
         */
        private fun buildLogKey(time: Int): String {
            return "${
                SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("Asia/Seoul") }.format(
                    Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).time
                )
            }${String.format("%02d", time)}"
        }

        /**
         * Shows the overlays for the given state and hides the rest; the gradient stays visible
         * for live, open and end, but not for sold out. Any other state value leaves every
         * visibility as it was.
         */
        private fun applyCoverState(state: Int, binding: WpickTimeSpecialDealBinding) {
            if (state == STATE_LIVE) {
                binding.wpickTimeSpecialDealCoverLive.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverGradient.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverSoldout.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoOpen.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoEnd.visibility = View.GONE
            } else if (state == STATE_OPEN) {
                binding.wpickTimeSpecialDealCoverLive.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverGradient.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverSoldout.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoOpen.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverInfoEnd.visibility = View.GONE
            } else if (state == STATE_END) {
                binding.wpickTimeSpecialDealCoverLive.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverGradient.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverSoldout.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoOpen.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoEnd.visibility = View.VISIBLE
            } else if (state == STATE_SOLDOUT) {
                binding.wpickTimeSpecialDealCoverLive.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverGradient.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverSoldout.visibility = View.VISIBLE
                binding.wpickTimeSpecialDealCoverInfoOpen.visibility = View.GONE
                binding.wpickTimeSpecialDealCoverInfoEnd.visibility = View.GONE
            }
        }
    }

    /**
     * Countdown text views of live rows, keyed by adapter position, so rebinding the same position
     * replaces its entry; refreshData empties it.
     */
    private val timerHolders = HashMap<Int, CountdownHolder>()
    /**
     * Rows in display order: all now deals first, then all next deals. Positions past its end
     * belong to the link item.
     */
    private val listDeals = ArrayList<DealItem>()
    /**
     * Positions whose impression has already been logged. refreshData does not clear it, so a
     * position logs at most once for the adapter's lifetime.
     */
    val customLogBox = ArrayList<Int>()

    /**
     * Fills listDeals the same way refreshData does, tagging each now deal with nowDealsHour and
     * each next deal with nextDealsHour; with no shared value the list stays empty.
     */
    init {
        val deals = WPickStateHolder.cellDeals.value
        if (deals != null) {
            for (i in deals.nowDeals!!.indices) {
                listDeals.add(NowDealItem(deals.nowDeals!![i], deals.nowDealsHour))
            }
            for (i in deals.nextDeals!!.indices) {
                listDeals.add(NextDealItem(deals.nextDeals!![i], deals.nextDealsHour))
            }
        }
    }

    /**
     * Counts from the shared state rather than from listDeals, plus one for the trailing link.
     * With no shared value the count is 1, so only the link shows.
     */
    override fun getItemCount(): Int {
        return (WPickStateHolder.cellDeals.value?.nowDeals?.size
            ?: 0) + (WPickStateHolder.cellDeals.value?.nextDeals?.size
            ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the link item, whatever the deal counts are.
        if (position == itemCount - 1) {
            return TYPE_LINK
        }
        return TYPE_DEAL
    }

    /**
     * Writes one remaining-time string to every registered live row. The window ends two hours
     * after the stored hour, or at midnight when that hour is 23. For example, with hour 14 at
     * 15:20:30, 16 h minus 15 h 20 m 30 s gives 2,370,000 ms, which is shown as 00:39:30.
     * Exceptions are logged and swallowed, so rows not yet reached keep their previous text.
     */
    fun countTimer() {
        var currentHour: Int? = null
        var timer = ""
        try {
            for (item in timerHolders.entries) {
                val holder = item.value
                // 남은 시간은 첫 번째 항목의 시간으로 한 번만 계산
                if (currentHour == null) {
                    // Whichever entry the HashMap yields first sets the hour for all rows. Only
                    // now deals register here, and they all carry nowDealsHour, so every entry
                    // holds the same hour.
                    currentHour = holder.hour
                    val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
                    val hour = now.get(Calendar.HOUR_OF_DAY)
                    val minute = now.get(Calendar.MINUTE)
                    val second = now.get(Calendar.SECOND)
                    val remainTimeMilliSecond =
                        if (currentHour == 23) (currentHour + 1)  * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000 else (currentHour + 2)  * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000

                    // Dividing by 3,600,000, 60,000 and 1,000 turns the milliseconds into hours,
                    // minutes and seconds, and each modulo keeps only that field's part.
                    val remainHour = remainTimeMilliSecond / 3600000 % 24
                    val remainMinute = remainTimeMilliSecond / 60000 % 60
                    val remainSecond = remainTimeMilliSecond / 1000 % 60

                    timer = String.format("%02d:%02d:%02d 남음", remainHour, remainMinute, remainSecond)
                }
                holder.text.setText(timer)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * The link view's click handler is attached once here, because its target comes from shared
     * state and does not depend on position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == TYPE_DEAL) {
            val inflater = LayoutInflater.from(context)
            val binding = WpickTimeSpecialDealBinding.inflate(inflater)
            holder = DealViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(context)
            val binding = TimeSpecialItemMoreBinding.inflate(inflater)
            binding.wpickTimeSpecialItemMore.setOnClickListener { onLinkClick(this) }
            holder = LinkViewHolder(binding)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DealViewHolder) {
            val binding = holder.binding
            // Skips positions beyond listDeals, which getItemCount can report because it reads the
            // shared state directly.
            if (position < listDeals.size) {
                val item = listDeals[position]
                binding.wpickTimeSpecialDealImage.setImageDownload(item.deal.mediumImgUrl)

                ItemDecorationUtil.doLineFeedCharWithWidth(binding.wpickTimeSpecialDealName, DpPxConverter.getPx(126), item.deal.dealName.orEmpty())

                binding.wpickTimeSpecialDealPrice.text = getCommaStr(item.deal.price)
                binding.wpickTimeSpecialDealPriceSuffix.text = item.deal.priceText

                // Clears any listener left on a recycled row. Only live now deals set a new one,
                // so rows in other states are not clickable.
                binding.root.setOnClickListener(null)

                if (item is NowDealItem) {
                    val day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).get(Calendar.DAY_OF_MONTH)
                    val currentHour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).get(Calendar.HOUR_OF_DAY)

                    // A stored day that differs from today's Seoul day marks every now deal as
                    // ended, before the hour is checked.
                    if (day != WPickStateHolder.timeSpecialDeals.day) {
                        applyCoverState(STATE_END, binding)
                        if (!customLogBox.contains(position)) {
                            HomeLogManager.cl003483I(context, position, buildLogKey(item.time))
                            customLogBox.add(position)
                        }
                    } else if (currentHour < item.time) {
                        if (item.deal.isSoldOut) {
                            applyCoverState(STATE_SOLDOUT, binding)
                        } else {
                            applyCoverState(STATE_OPEN, binding)
                            val timeStr = "${String.format("%02d", item.time)}:00"
                            binding.wpickTimeSpecialDealCoverOpenTime.text = timeStr
                        }
                        if (!customLogBox.contains(position)) {
                            HomeLogManager.cl003483I(context, position, buildLogKey(item.time))
                            customLogBox.add(position)
                        }
                    } else {
                        // From the deal's hour onward the row is either sold out or live.
                        if (item.deal.isSoldOut) {
                            applyCoverState(STATE_SOLDOUT, binding)
                            if (!customLogBox.contains(position)) {
                                HomeLogManager.cl003483I(context, position, buildLogKey(item.time))
                                customLogBox.add(position)
                            }
                        } else {
                            applyCoverState(STATE_LIVE, binding)

                            Glide.with(context).load(R.drawable.shape_oval_red_50).into(binding.wpickTimeSpecialLiveTag)
                            binding.wpickTimeSpecialLiveText.text = "${String.format("%02d", item.time)}시 OPEN"
                            // Registers this row for countTimer; the countdown text is written
                            // only by countTimer, not during binding.
                            timerHolders[position] = CountdownHolder(item.time, binding.wpickTimeSpecialTimerCount)

                            binding.root.setOnClickListener { onDealClick(this, item, position) }
                            if (!customLogBox.contains(position)) {
                                // Live rows log through cl003482 with "I", the same call
                                // onDealClick makes with "C". Every other state logs through
                                // cl003483I.
                                HomeLogManager.cl003482(
                                    context, "I", position, buildLogKey(item.time),
                                    item.deal.dealType, item.deal.dealId)
                                customLogBox.add(position)
                            }
                        }
                    }
                } else if (item is NextDealItem) {
                    // Next deals never become live here: they show sold out or their open time,
                    // whatever the current hour.
                    if (item.deal.isSoldOut) {
                        applyCoverState(STATE_SOLDOUT, binding)
                    } else {
                        applyCoverState(STATE_OPEN, binding)
                        val timeStr = "${String.format("%02d", item.time)}:00"
                        binding.wpickTimeSpecialDealCoverOpenTime.text = timeStr
                    }
                    if (!customLogBox.contains(position)) {
                        HomeLogManager.cl003483I(context, position, buildLogKey(item.time))
                        customLogBox.add(position)
                    }
                }
            }
        } else if (holder is LinkViewHolder) {
            // The link item's log is keyed by its position in customLogBox as well.
            if (!customLogBox.contains(position)) {
                HomeLogManager.cl003481(context, "I", WPickStateHolder.timeSpecialDeals.link?.type, WPickStateHolder.timeSpecialDeals.link?.value)
                customLogBox.add(position)
            }
        }
    }

    /**
     * Rebuilds listDeals from the shared state and redraws every row. timerHolders is cleared
     * first, so countTimer touches no stale views until live rows bind again.
     */
    fun refreshData() {
        timerHolders.clear()
        listDeals.clear()

        val deals = WPickStateHolder.cellDeals.value
        if (deals != null) {
            for (i in deals.nowDeals!!.indices) {
                listDeals.add(NowDealItem(deals.nowDeals!![i], deals.nowDealsHour))
            }
            for (i in deals.nextDeals!!.indices) {
                listDeals.add(NextDealItem(deals.nextDeals!![i], deals.nextDealsHour))
            }
        }

        notifyDataSetChanged()
    }

    /**
     * One row's deal and the hour it belongs to. Only the subclass decides whether
     * onBindViewHolder treats it as a now deal or a next deal.
     */
    open class DealItem(var deal: Deal, var time: Int)

    class NowDealItem(deal: Deal, time: Int) : DealItem(deal, time)

    class NextDealItem(deal: Deal, time: Int) : DealItem(deal, time)

    class DealViewHolder(val binding: WpickTimeSpecialDealBinding) : RecyclerView.ViewHolder(binding.root)

    class LinkViewHolder(binding: TimeSpecialItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Pairs a live row's hour with the text view that countTimer writes into.
     */
    private class CountdownHolder(val hour: Int, val text: TextView)
}
