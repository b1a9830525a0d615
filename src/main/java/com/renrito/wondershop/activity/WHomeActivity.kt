/*
 * Hosts the home screen: onCreate binds WHomeActivityVM to the layout and collects four click
 * flows (back, category page, brand page, cart) into observer objects in the activity's lifecycle
 * scope. On first creation it shows a HomeFragment built from the launch extras, and it stores the
 * application context in AppContextHolder. Subclasses provide goToBasket and startSearchActivity,
 * and updateCartCount feeds the cart badge through the view model's LiveData.
 */
package com.renrito.wondershop.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renrito.wondershop.activity.vm.WHomeActivityVM
import com.renrito.wondershop.base.DataBindingActivityWithVm
import com.renrito.wstyle.ui.home.HomeFragment
import com.renrito.wstyle.util.AppContextHolder
import kotlinx.coroutines.launch
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.databinding.ActivityHomeBinding

abstract class WHomeActivity : DataBindingActivityWithVm<ActivityHomeBinding, WHomeActivityVM>(R.layout.activity_home, WHomeActivityVM::class.java) {

    private lateinit var viewModel: WHomeActivityVM

    override fun getContainerViewId(): Int = R.id.fragment_container

    abstract fun goToBasket()

    abstract fun startSearchActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(WHomeActivityVM::class.java)

        binding.apply {
            // Without a lifecycle owner, the layout's LiveData bindings would not update the
            // views.
            lifecycleOwner = this@WHomeActivity
            vm = this@WHomeActivity.viewModel
            lifecycle.addObserver(this@WHomeActivity.viewModel)
        }

        // Each click flow gets its own observer bound to this activity's scope, so no events
        // arrive after destroy.
        lifecycleScope.launch { viewModel.clickedBackIcon.collect(BackIconObserver(this@WHomeActivity)::onChanged) }
        lifecycleScope.launch { viewModel.moveCategoryPage.collect(CategoryPageObserver(this@WHomeActivity)::onChanged) }
        lifecycleScope.launch { viewModel.moveBrandPage.collect(BrandPageObserver(this@WHomeActivity)::onChanged) }
        lifecycleScope.launch { viewModel.clickedCart.collect(CartObserver(this@WHomeActivity)::onChanged) }

        addBackStackListener()

        // set Fragment
        if (savedInstanceState == null) {
            // This is skipped on recreation, where the fragment manager already restores the
            // fragment.
            addFragment(HomeFragment.newInstance(intent?.extras), HomeFragment.TAG)
        }
        // This runs on every onCreate, including recreation. The application context is stored
        // rather than the activity, so the holder does not keep a destroyed activity alive.
        AppContextHolder.appContext = applicationContext
    }

    /**
     * For example, 2 shows the badge with "2", and 0 hides it.
     */
    fun updateCartCount(count: Int) {
        viewModel.cartCountVisible.value = count > 0
        viewModel.cartCountText.value = count.toString()
    }
}
