/*
 * A filter drawer panel that sits inside a DrawerLayout and holds a swipe-disabled pager with one
 * filter page per view model tab. init must run first: it locks the drawer closed, builds the
 * pager and stores the view model. visible then either opens the drawer on a chosen page or keeps
 * it locked closed, and logs an analytics event when a view model is stored. onBackPressed closes
 * the drawer through visible(false).
 */
package com.renrito.search.swipe.drawer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import d9.SearchViewModel
import e9.DrawerFilterPagerAdapter
import g2.AnalyticsEvent
import k2.AnalyticsLogger
import v4.DrawerFilterViewBinding

class VpSearchDrawerFilterView :
    RelativeLayout {
    private val binding: DrawerFilterViewBinding

    private var viewModel: SearchViewModel? = null

    constructor(context: Context) : super(context) {
        binding = DrawerFilterViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DrawerFilterViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    fun init(vm: SearchViewModel) {
        (context as? FragmentActivity)?.let { activity ->
            (parent as? DrawerLayout)?.let { layout ->
                layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                layout.setScrimColor(Color.parseColor("#33000000"))
            }

            // Setting a listener, even a null one, makes the view clickable, so taps on the panel
            // are consumed instead of reaching the content beneath.
            setOnClickListener(null)
            // Keeps every page alive once built; with 4 tabs the limit is 4, so switching pages
            // never rebuilds one.
            binding.viewPager.offscreenPageLimit = vm.tabs.size
            // Swiping is off, so pages change only through setCurrentItem in visible.
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = DrawerFilterPagerAdapter(activity).apply {
                setItem(vm.tabs)
            }
            // Stored only when the context is a FragmentActivity; otherwise it stays null and
            // visible logs nothing.
            viewModel = vm
        }
    }

    /**
     * Returns true only when the parent is a DrawerLayout and this drawer is open, so the caller
     * skips its own back handling.
     */
    fun onBackPressed(): Boolean {
        return (parent as? DrawerLayout)?.let {
            if (it.isDrawerOpen(this)) {
                this.visible(false)
                true
            } else false
        } ?: false
    }

    /**
     * The default index of -1 means no page, so visible(true) without an index keeps the drawer
     * locked closed; with 3 pages, index 3 does the same.
     */
    fun visible(visible: Boolean, index: Int = -1) {
        (parent as? DrawerLayout)?.let {
            if (visible) {
                if (index >= 0 && index < (binding.viewPager.adapter?.itemCount ?: 0)) {
                    // Jumps without animation before the drawer slides in.
                    binding.viewPager.setCurrentItem(index, false)
                    it.openDrawer(this, true)
                } else
                    it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else
                it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            // Runs on every call with a DrawerLayout parent; Y or N follows the requested value,
            // not whether the drawer actually opened.
            viewModel?.currentFragmentVM?.let { vm ->
                AnalyticsLogger.add(
                    context,
                    AnalyticsLogger.LogType.CustomLog,
                    AnalyticsEvent().apply {
                        setCode("001", "302", "C")
                        addExtend("keyword", vm.requestKeyword)
                        // A null tab name is logged as an empty string.
                        addExtend("custom", arrayListOf(vm.tab.name ?: ""))
                        addExtendFilter(
                            "custom",
                            arrayListOf(
                                if (visible) "Y" else "N"
                            )
                        )
                    }
                )
            }
        }
    }
}
