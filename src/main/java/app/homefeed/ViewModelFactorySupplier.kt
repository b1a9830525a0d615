/*
 * Supplies a ViewModelProvider.Factory, preferring the owner's default factory and falling back to
 * the fragment's own.
 */
package app.homefeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자의 기본 ViewModelProvider.Factory 를, 없으면 프래그먼트의 기본 팩토리를 공급한다.
 */
internal fun ViewModelFactorySupplier(fragment: Fragment, owner: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory { return {
        // Reading owner.value inside the lambda resolves the owner only when the factory is
        // requested. An owner without a default factory gives null here.
        val findOwnerViewModelFactory = owner.value as? HasDefaultViewModelProviderFactory
        findOwnerViewModelFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    } }
