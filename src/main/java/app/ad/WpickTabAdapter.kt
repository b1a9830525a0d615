/*
 * Draws a row of selectable tabs from a list of TabInfo as a sticky list cell, and reports a tab
 * tap to a TabSelectListener. setTabInfoList sums each tab's text width plus padding to decide
 * whether the row overflows the screen. setViewInfo rebuilds every tab view on each bind and marks
 * the tab whose value equals currentValue. A tap updates currentValue and notifies the listener;
 * it does not rebind the row. Only the second tab can show a countdown timer. A listener on the
 * scroll view records its position in scrollTarget, and setScrollCenter clears it to -1.
 */
package app.ad

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import sticky.StickyHeaderHandler
import app.util.toPx
import app.util3.AppUtils2
import app.util4.ClickGuard2
import app.util4.ScreenUtil
import com.renrito.gnb.selector.scroll.HorizontalScrollViewEx
import com.renrito.lib.countdowntimer.WCountDownTimerTextView
import com.renrito.list.manager.home.TabCountDownTimer
import com.renrito.network.api.data.wpick.TabInfo

class WpickTabAdapter(context: Context, items: ArrayList<TabInfo>, var currentValue: Int, private val loadingChecker: LoadingChecker?, val listener: TabSelectListener?)
    : StickyCellAdapter(context) {

    /**
     * One listener serves every tab view; the tapped index comes from the view's tag, set during
     * the bind.
     */
    private val clickListener = View.OnClickListener { onTabClick(it) }
    /**
     * Assigned in init through setTabInfoList, so it is set before any tap or bind reads it.
     */
    private lateinit var mItems: ArrayList<TabInfo>
    /**
     * Rebuilt on every bind and holds only tab frames, not the dividers, so index i here matches
     * mItems[i].
     */
    val tabsFrame = ArrayList<ViewGroup>()
    /**
     * When true, each tab gets a fixed width for horizontal scrolling; when false, all tabs share
     * the row width equally.
     */
    private var overflowing: Boolean = false
    private val onTabsLaidOut = {}
    /**
     * Set to -1 by setScrollCenter and to the reported value by the scroll view's change listener.
     */
    var scrollTarget: Int = -1

    interface TabSelectListener {
        fun onSelect(tabValue: Int, tabText: String?, position: Int)
    }

    interface LoadingChecker {
        fun loading(): Boolean
    }

    /**
     * Its view fields are filled by createViewHolder from the inflated layout.
     */
    class TabViewHolder(view: View?) : StickyHeaderHandler.StickyViewHolderBase(view) {
        var top: View? = null
        var layout: LinearLayout? = null
        var scroll: HorizontalScrollViewEx? = null
        var bottom: View? = null
        var shadow: View? = null

        override fun onStickyViewHolder(holder: RecyclerView.ViewHolder) {
            if (holder is TabViewHolder) {
                // 탭의 상, 하 선을 안보이게 처리하고 그림자가 나오게 한다
                top?.visibility = View.GONE
                bottom?.visibility = View.GONE
                shadow?.visibility = View.VISIBLE
            }
        }
    }

    init {
        setTabInfoList(items)
    }

    /**
     * A tap is dropped if ClickGuard2 rejects its timing or if loadingChecker reports loading. A
     * tap is also dropped if its index is past the end of mItems.
     */
    private fun onTabClick(v: View?) {
        if (!ClickGuard2.checkButtonTiming() || loadingChecker?.loading() == true) {
            return
        }

        val tab = v?.tag as Int?
        if (mItems.size <= tab as Int) {
            return
        }
        // The listener is told only when the value changes, and currentValue is updated before the
        // call. For example, with values [3, 7, 9] and currentValue 7, a tap on index 2 sets
        // currentValue to 9 and sends onSelect(9, text, 2).
        if (mItems[tab].value != currentValue) {   // 이미 보고 있던 탭은 무시
            currentValue = mItems[tab].value

            listener?.onSelect(mItems[tab].value, mItems[tab].text, tab)

        }
    }

    override fun getExcludeNothingList(): Boolean {
        return true
    }

    /**
     * This only replaces the items and recomputes overflowing; it does not redraw the row.
     * Example: if 40.toPx() gives 120 and the text widths are 100, 120 and 80, the total is 660,
     * so on a 600-wide screen overflowing becomes true.
     */
    fun setTabInfoList(items: ArrayList<TabInfo>) {
        mItems = items
        var totalWidth = 0
        for (tabInfo in items) {
            val width = AppUtils2.getStringWidth(mContext, tabInfo.text, 16)
            totalWidth += width + 40.toPx()
        }

        val screenWidth = ScreenUtil.getScreenWidth(mContext)
        overflowing = totalWidth > screenWidth
    }

    fun setScrollCenter() {
        scrollTarget = -1
    }

    /**
     * The sticky copy of the row is bound the same way as the normal one.
     */
    override fun setStickyViewInfo(holder: View?, item: Any?, position: Int, viewType: Int) {
        setViewInfo(holder, item, position, viewType)
    }

    override fun setViewInfo(holder: View?, item: Any?, position: Int, viewType: Int) {
        if (item is TabViewHolder) {
            var selectedIndex = -1
            // The selection is looked for among all tabs. If it is not there, the
            // bind stops before any tab is drawn.
            val showCount = mItems.size
            // Example: with currentValue 7 and values [3, 7, 9], selectedIndex becomes 1. If no
            // tab holds currentValue, the old views are left untouched.
            for (idx in 0 until showCount) {
                if (currentValue == mItems[idx].value) {
                    selectedIndex = idx
                    break
                }
            }

            if (selectedIndex < 0) {
                return
            }

            // Clearing the layout and tabsFrame first keeps a rebind from adding duplicate tabs.
            item.layout!!.removeAllViews()
            tabsFrame.clear()

            for (idx in 0 until mItems.size) {
                val viewGroup = View.inflate(mContext, R.layout.wpick_horiz_tab_view_item, null) as ViewGroup
                val text = viewGroup.findViewById<TextView>(R.id.wpick_tab_title)
                text.text = mItems[idx].text

                // 가로스크롤 레이아웃인 경우
                if (overflowing) {
                    val stringWidth = AppUtils2.getStringWidth(mContext, mItems[idx].text, 16)
                    // The fixed width is the text width plus 40.toPx() of padding, which matches
                    // the sum used in setTabInfoList.
                    viewGroup.layoutParams = LinearLayout.LayoutParams(stringWidth + 40.toPx(), 50.toPx())
                } else {
                    // A zero width with weight 1 gives every tab an equal share of the row.
                    viewGroup.layoutParams = LinearLayout.LayoutParams(0, 50.toPx(), 1F)
                }

                item.layout!!.addView(viewGroup)
                // onTabClick reads this index back from the tag.
                viewGroup.tag = idx
                viewGroup.setOnClickListener(clickListener)
                tabsFrame.add(viewGroup)

                if (currentValue == mItems[idx].value) {
                    selectedIndex = idx
                }

                // 탭 사이 "|" 추가
                if (idx < mItems.size - 1) {
                    // A divider goes between tabs but not after the last one, so n tabs give 2n-1
                    // children in the layout, and tab i sits at child 2i.
                    val textView = View(mContext)
                    textView.layoutParams = LinearLayout.LayoutParams(1.toPx(), 14.toPx()).also {
                        it.gravity = Gravity.CENTER_VERTICAL
                    }
                    textView.setBackgroundColor(Color.parseColor("#ededed"))
                    item.layout!!.addView(textView)

                }
            }

            if (selectedIndex < 0) {
                selectedIndex = 0
            }

            // Highlighting and the scroll listeners are applied only when the holder has a scroll
            // view.
            if (selectedIndex < tabsFrame.size && selectedIndex > -1 && item.scroll != null) {

                if (selectedIndex < tabsFrame.size) {
                    // 선택된 탭 효과 표시
                    for (i in 0 until tabsFrame.size) {
                        val text: TextView = tabsFrame[i].findViewById(R.id.wpick_tab_title)
                        if (selectedIndex == i) {
                            text.setTextColor(Color.parseColor("#ee5555"))
                            text.typeface = Typeface.DEFAULT_BOLD
                        } else {
                            text.setTextColor(Color.parseColor("#000000"))
                            text.typeface = Typeface.DEFAULT
                        }

                        // Only index 1 can show the countdown; every other tab hides its timer
                        // view.
                        if (i == 1) {
                            val timeText: WCountDownTimerTextView = tabsFrame[i].findViewById(R.id.wpick_tab_countdowntimer)
                            timeText.visibility = View.VISIBLE
                            // The tab views are inflated fresh on each bind, so each timer view
                            // gets one listener, which cancels the timer when the view is
                            // detached.
                            timeText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                    (v as? WCountDownTimerTextView)?.cancel()
                                }

                            })
                            // When no item calls for a timer, the timer is cancelled and hidden.
                            // Otherwise it starts from TabCountDownTimer.remainTime, but only if
                            // it is not already running.
                            val isExistCountDownTimer = TabCountDownTimer.isExistCountDownTimer(mItems)
                            if (isExistCountDownTimer.not()) {
                                timeText.cancel()
                                timeText.visibility = View.GONE
                            } else if (timeText.isActivatedTimer.not()) {
                                timeText.visibility = View.VISIBLE
                                timeText.start(TabCountDownTimer.remainTime, onTabsLaidOut)
                            }
                        } else {
                            tabsFrame[i].findViewById<WCountDownTimerTextView>(R.id.wpick_tab_countdowntimer).visibility = View.GONE
                        }
                    }

                }

                // 스크롤 레이아웃에 layout 변경 사항과 스크롤 변경에 대한 리스너를 달아준다
                item.scroll!!.addOnLayoutChangeListener(ScrollToCenterListener(this, selectedIndex, item))
                // Each scroll change stores the reported value in scrollTarget.
                item.scroll!!.setScrollChangeListener { scrollTarget = it }
            }

        }
    }

    /**
     * Marks this cell with type 1001.
     */
    override fun setCellType(): Any {
        return 1001
    }

    /**
     * Returns no view; the layout resource comes from inflateLayoutId.
     */
    override fun inflateLayout(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return null
    }

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_horiz_tab_view
    }

    /**
     * Finds the holder's child views by id and stores the holder as the view's tag. It returns the
     * view itself, not the holder.
     */
    override fun createViewHolder(v: View, viewType: Int): View {

        val viewHolder = TabViewHolder(v)
        viewHolder.top = v.findViewById(R.id.top)
        viewHolder.scroll = v.findViewById(R.id.scroll)
        viewHolder.layout = v.findViewById(R.id.layout)
        viewHolder.bottom = v.findViewById(R.id.bottom)
        viewHolder.shadow = v.findViewById(R.id.shadow)
        v.tag = viewHolder

        return v
    }
}
