/*
 * Hosts the search screen: onCreate binds SearchActivityVM to the layout, collects its back and
 * cart click flows into observer objects, and shows a CategoryFragment built from the launch
 * extras on first creation. updateCartCount pushes a count into the view model's LiveData so the
 * layout can show it.
 */
package com.renrito.wondershop.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renrito.wondershop.activity.vm.SearchActivityVM
import com.renrito.wondershop.base.DataBindingActivityWithVm
import com.renrito.wstyle.ui.search.CategoryFragment
import kotlinx.coroutines.launch
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.databinding.ActivitySearchBinding

abstract class SearchActivity : DataBindingActivityWithVm<ActivitySearchBinding, SearchActivityVM>(R.layout.activity_search, SearchActivityVM::class.java) {

    private lateinit var viewModel: SearchActivityVM

    override fun getContainerViewId(): Int = R.id.fragment_container

    abstract fun goToBasket()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same owner gets back the same instance after a configuration change, so title and
        // cart state survive recreation.
        viewModel = ViewModelProvider(this).get(SearchActivityVM::class.java)

        binding.apply {
            lifecycleOwner = this@SearchActivity
            vm = this@SearchActivity.viewModel
            lifecycle.addObserver(this@SearchActivity.viewModel)
        }

        // Observers are tied to this activity's scope and stop receiving clicks once it is
        // destroyed.
        lifecycleScope.launch { viewModel.clickedBackIcon.collect(SearchBackIconObserver(this@SearchActivity)::onChanged) }
        lifecycleScope.launch { viewModel.clickedCart.collect(SearchCartObserver(this@SearchActivity)::onChanged) }

        addBackStackListener()

        // set Fragment
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the existing fragment, so adding one
            // again would duplicate it.
            addFragment(CategoryFragment.newInstance(intent?.extras), CategoryFragment.TAG)
        }
    }

    /**
     * Counts of zero or below hide the badge: 3 shows "3", while 0 hides it even though the text
     * becomes "0".
     */
    fun updateCartCount(count: Int) {
        viewModel.cartCountVisible.value = count > 0
        viewModel.cartCountText.value = count.toString()
    }
}
