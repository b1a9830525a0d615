/*
 * Marks a tab's bound custom view as selected or unselected as the TabLayout reports changes, and
 * moves the view pager to the chosen tab's position with animation. Choosing the tab whose label
 * equals the WISH label also calls setAllSelect(true) on the wish fragment of the HistoryFragment
 * passed in. Reselecting a tab does nothing.
 */
package app.history.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding3.HistoryTabBinding
import app.databinding3.HomeFragmentBinding
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val binding: HomeFragmentBinding,
    private val viewModel: HistoryFragment)
    : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { tab ->
            tab.customView?.let { view ->
                DataBindingUtil.bind<HistoryTabBinding?>(view)?.let { tabBind ->
                    tabBind.isSelected = true

                    if (tabBind.tvHistoryTab.text == HistoryFragment.TabType.WISH.label) {
                        viewModel.wishFragment.setAllSelect(true)
                    }
                }
                // The pager moves whenever the tab has a custom view, even when that view yields
                // no HistoryTabBinding.
                binding.viewPager.setCurrentItem(tab.getPosition(), true)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { tab ->
            tab.customView?.let { view ->
                DataBindingUtil.bind<HistoryTabBinding?>(view)?.let { tabBind ->
                    tabBind.isSelected = false
                }
            }
        }
    }
}
