/*
 * Inflates the web navigation layout with data binding and, once given a fragment, binds a
 * NavigationViewModel to it under the fragment's view lifecycle. The back button is enabled
 * unconditionally, while the forward button's enabled state follows the view model's LiveData. If
 * getting the view model throws, the exception is swallowed and the layout stays unbound.
 */
package com.renrito.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.WebNavigationBinding
import app.res.LayoutIds
import navigation.NavigationViewModel

class WmpWebNavigationLayout : ConstraintLayout{

    private val binding: WebNavigationBinding
    /**
     * Stays null until setFragment obtains a view model, and stays null if that lookup throws.
     */
    private var navigationViewModel: NavigationViewModel? = null

    constructor(context: Context) : super(context) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), LayoutIds.wmp_web_navigation_layout, this, true)
        this.binding = binding as WebNavigationBinding
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(getContext()), LayoutIds.wmp_web_navigation_layout, this, true)
        this.binding = binding as WebNavigationBinding
    }

    fun setFragment(fragment: Fragment) {
        try {
            navigationViewModel = ViewModelProvider(fragment).get(NavigationViewModel::class.java)
        } catch (e: Exception) {
        }

        navigationViewModel?.let {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view yet,
            // so setFragment must run after the view is created.
            binding.lifecycleOwner = fragment.viewLifecycleOwner
            binding.navigationViewModel = it

            binding.webNavigationHistoryBack.isEnabled = true
            // The observer is removed automatically when the fragment's view is destroyed.
            it.enabledHistoryForwardButton.observe(fragment.viewLifecycleOwner) { aBoolean ->
                this.binding.webNavigationHistoryForward.isEnabled = aBoolean
            }
        }
    }
}
