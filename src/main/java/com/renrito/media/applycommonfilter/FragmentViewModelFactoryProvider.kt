/*
 * Chooses a view model factory: the owner's default factory when the owner supplies one, otherwise
 * the fragment's own default factory.
 */
package com.renrito.media.applycommonfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory falls through to the
     * fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory = owner.value.let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
