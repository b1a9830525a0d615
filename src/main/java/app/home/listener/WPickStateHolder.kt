/*
 * Holds shared state for the pick home screen in a singleton. Trends, hourly deal cells and
 * popular searches are exposed as LiveData, cell refresh requests as a StateFlow, and related
 * deals, banners, best deals and reviews as plain fields. setTimeSpecialDeals stores the hourly
 * deals and calls setCellDeals, which picks the current and following deals and posts them to the
 * cell LiveData. The setters post values, so they work from any thread. init assigns LiveData
 * values directly and must therefore run on the main thread before a new load.
 */
package app.home.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.network.api.data.bestlist.BestAiProducts
import com.renrito.network.api.data.wpick.PersonalDealData
import com.renrito.network.api.data.wpick.PopularSearchData
import com.renrito.network.api.data.wpick.TimeDeals
import com.renrito.network.api.data.wpick.TimeSpecialDeals
import com.renrito.network.api.data.wpick.TrendAiPlusData
import com.renrito.network.api.data.wpick.TrendData
import com.renrito.network.api.data.wpick.WPickReviewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.min

object WPickStateHolder {
    private val trendLiveData = MutableLiveData<TrendState?>()
    val aiProductsMap = HashMap<Int, BestAiProducts.AiProduct>()

    private val cellDealsLiveData = MutableLiveData<NowNextDeals?>()
    private val popularSearchLiveData = MutableLiveData<PopularSearchData?>()
    var relatedDealId: String? = null

    class RelatedDealData {
        var url: String? = null
        var data: PersonalDealData? = null
        var timeout: Int = 0
        var idx: Int = 0
    }

    var relatedDealData: RelatedDealData? = null
    val timeSpecialDeals = TimeSpecialDealsState()

    class TimeSpecialDealsState {
        var allData: TimeSpecialDeals? = null
        var link: NPLink? = null
        var day: Int = -1
        var hour: Int = -1
    }


    var dealType: String? = null
    var blockScroll: Boolean = false
    @JvmField
    var topBannerCurrentIndex = -1
    @JvmField
    var topBannerScrollFlag = false

    /**
     * A plain class, not a data class, so two states with the same type are still unequal.
     */
    class RefreshState(val type: Int)

    const val REFRESH_STORE_CELL: Int = 1
    const val REFRESH_THEME_CELL: Int = 2
    const val REFRESH_RELATED_CELL: Int = 3
    const val REFRESH_REVIEW_CELL: Int = 5

    /**
     * Because each RefreshState is a new, unequal instance, the flow emits on every setRefreshCell
     * call, even when the same type is requested twice in a row. The initial type 0 matches none
     * of the constants.
     */
    private val refreshCellFlow = MutableStateFlow(RefreshState(0))
    val refreshCell: StateFlow<RefreshState> = refreshCellFlow.asStateFlow()

    /**
     * Deals for the hour shown now and for the next hour that has deals; an hour of -1 means no
     * hour was chosen.
     */
    class NowNextDeals {
        val nowDeals = ArrayList<Deal>()
        var nowDealsHour: Int = -1
        val nextDeals = ArrayList<Deal>()
        var nextDealsHour: Int = -1
    }

    var skippedFirstGnbLog: Boolean = false

    val trend: LiveData<TrendState?>
        get() = trendLiveData

    val cellDeals: LiveData<NowNextDeals?>
        get() = cellDealsLiveData

    fun getPopularSearch(): LiveData<PopularSearchData?> {
        return popularSearchLiveData
    }

    fun getRelatedDealType(): String? {
        return dealType
    }

    /**
     * Clears most state before a new load; the stored day and hour of timeSpecialDeals are left
     * unchanged.
     */
    fun init() {
        relatedDealData = null
        relatedDealId = null
        dealType = null

        topBannerScrollFlag = false
        topBannerCurrentIndex = -1
        trendLiveData.value = null
        aiProductsMap.clear()
        timeSpecialDeals.allData = null
        timeSpecialDeals.link = null
        cellDealsLiveData.value = null
        refreshCellFlow.value = RefreshState(0);
        popularSearchLiveData.value = null
        skippedFirstGnbLog = false
        mainBest.bestDeals.clear()
        mainBest.link = null
        WPickStateHolder.reviewData = null
    }

    /**
     * Picks up to 12 deals for the current hour in Seoul. It falls back first to the previous
     * hour, then to the nearest later hour that has any deal or a main deal. For example, at 14:00
     * with hour 14 empty and hour 13 holding 5 deals and no main, nowDeals gets those 5 and hour
     * 13. Does nothing when no deals are stored.
     */
    fun setCellDeals() {
        if (timeSpecialDeals.allData != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
            val amountToGet = 12
            var getHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            val nowNextDeals = NowNextDeals()
            if (timeSpecialDeals.allData!!.times[getHourOfDay].deals.size > 0
                || timeSpecialDeals.allData!!.times[getHourOfDay].main != null
            ) {
                addDeals(
                    amountToGet,
                    timeSpecialDeals.allData!!.times[getHourOfDay],
                    nowNextDeals.nowDeals
                )
                nowNextDeals.nowDealsHour = getHourOfDay
                //현재시간 데이터가 없으면 이전 시간 데이터로 셋팅
            } else if (getHourOfDay > 0
                && (timeSpecialDeals.allData!!.times[getHourOfDay - 1].deals.size > 0
                        || timeSpecialDeals.allData!!.times[getHourOfDay - 1].main != null)
            ) {
                addDeals(
                    amountToGet,
                    timeSpecialDeals.allData!!.times[getHourOfDay - 1],
                    nowNextDeals.nowDeals
                )
                nowNextDeals.nowDealsHour = getHourOfDay - 1
                //이전시간 데이터가 없으면 이후 시간 데이터로 셋팅
            } else {
                // Scans forward from the next hour; if no later hour has deals, nowDeals stays
                // empty and nowDealsHour stays -1.
                getHourOfDay++
                while (getHourOfDay < timeSpecialDeals.allData!!.times.size) {
                    if (timeSpecialDeals.allData!!.times[getHourOfDay].deals.size > 0
                        || timeSpecialDeals.allData!!.times[getHourOfDay].main != null
                    ) {
                        addDeals(
                            amountToGet,
                            timeSpecialDeals.allData!!.times[getHourOfDay],
                            nowNextDeals.nowDeals
                        )
                        nowNextDeals.nowDealsHour = getHourOfDay
                        break
                    }
                    getHourOfDay++
                }
            }

            nowNextDeals.apply {
                // Tops the cell up to 12 from the first later hour that has deals; in the example
                // above, that hour adds up to 7 more deals into nextDeals.
                if (nowDeals.size > 0 && nowDeals.size < amountToGet && nowDealsHour < 23) {
                    var i = nowDealsHour + 1
                    while (i < timeSpecialDeals.allData!!.times.size) {
                        if (timeSpecialDeals.allData!!.times[i].deals.size > 0
                            || timeSpecialDeals.allData!!.times[i].main != null
                        ) {
                            addDeals(
                                amountToGet - nowDeals.size,
                                timeSpecialDeals.allData!!.times[i],
                                nextDeals
                            )
                            nextDealsHour = i
                            break
                        }
                        i++
                    }
                }
            }
            cellDealsLiveData.postValue(nowNextDeals)
        }
    }

    /**
     * Fills the cell from hour 23, or from hour 22 when 23 is empty, up to 12 deals. If both are
     * empty, an empty NowNextDeals is still posted, and both hours stay -1.
     */
    fun setEndOfDayDeals() {
        if (timeSpecialDeals.allData != null) {
            val nowNextDeals = NowNextDeals()
            if (timeSpecialDeals.allData!!.times.size > 23
                && (timeSpecialDeals.allData!!.times[23].deals.size > 0
                        || timeSpecialDeals.allData!!.times[23].main != null)
            ) {
                addDeals(12, timeSpecialDeals.allData!!.times[23], nowNextDeals.nowDeals)
            } else if (timeSpecialDeals.allData!!.times.size > 22
                && (timeSpecialDeals.allData!!.times[22].deals.size > 0
                        || timeSpecialDeals.allData!!.times[22].main != null)
            ) {
                addDeals(12, timeSpecialDeals.allData!!.times[22], nowNextDeals.nowDeals)
            }
            cellDealsLiveData.postValue(nowNextDeals)
        }
    }

    /**
     * postValue lets background threads set the value; several quick posts may deliver only the
     * last one.
     */
    fun setPopularSearch(data: PopularSearchData) {
        popularSearchLiveData.postValue(data)
    }

    fun setRefreshCell(type: Int) {
        refreshCellFlow.value = RefreshState(type)
    }

    fun setRelatedDealId(mRelatedDealId: String, type: String) {
        WPickStateHolder.relatedDealId = mRelatedDealId
        WPickStateHolder.dealType = type
    }

    /**
     * Stores the deals, their link and today's Seoul day of month, then rebuilds the cell right
     * away.
     */
    fun setTimeSpecialDeals(data: TimeSpecialDeals, link: NPLink?) {
        timeSpecialDeals.allData = data
        timeSpecialDeals.link = link
        timeSpecialDeals.day =
            Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).get(Calendar.DAY_OF_MONTH)
        setCellDeals()
    }

    fun setTrendData(trendData: TrendData, trendAiPlusData: TrendAiPlusData) {
        val trendState = TrendState()
        trendState.trendKeywordData = trendData
        // Keeps only AI-plus entries with at least 4 deals, removing the others from the passed
        // object itself. Walking from the end stops removals from shifting indexes that have not
        // been visited yet.
        var i = trendAiPlusData.data.size - 1
        while (i >= 0) {
            if (trendAiPlusData.data[i].deals.size < 4) {
                trendAiPlusData.data.removeAt(i)
            }
            i--
        }
        trendState.trendAiPlusData = trendAiPlusData
        trendLiveData.postValue(trendState)
    }

    /**
     * Appends the main deal if present and counts it against the limit i, then adds up to the
     * remaining count from the deal list. With i of 12, a main deal and 20 deals, it adds the main
     * deal plus the first 11.
     */
    private fun addDeals(i: Int, deals: TimeDeals, arrayList: ArrayList<Deal>) {
        var i = i
        if (deals.main != null) {
            arrayList.add(deals.main!!)
            i -= 1
        }
        // The min lets a short list, for example 5 deals, be copied whole instead of making
        // subList throw.
        if (i > 0) {
            arrayList.addAll(deals.deals.subList(0, min(i, deals.deals.size)))
        }
    }


    class TrendState {
        var trendKeywordData: TrendData? = null
        var trendAiPlusData: TrendAiPlusData? = null
    }
    class MainBestState {
        val bestDeals = ArrayList<Deal>()
        var link: NPLink? = null
    }

    val mainBest: MainBestState = MainBestState()
    var reviewData: WPickReviewData? = null
}
