/*
 * Ties a fragment's cart display to CartManager updates. Registering creates a fragment-scoped
 * TitleViewModel and copies each reported count into its cartCount. Unregistering detaches by the
 * fragment's lifecycle. A null fragment makes both calls do nothing.
 */
package app.cart.ui

import app.title.TitleViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cart.CartViewRegistrar
import com.renrito.wmpwebmanager.cart.CartManager

object CartViewRegistry : CartViewRegistrar {
    override fun registerCartView(activity: FragmentActivity, fragment: Fragment?) {

        fragment?.let { host ->
            // The view model is scoped to the fragment itself.
            val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { host as ViewModelStoreOwner }

            // vm is a Lazy that is read only inside the count callback, so the view model is
            // created on the first count delivery rather than here.
            val vm = host.createViewModelLazy<TitleViewModel>(
                viewModelClass  = TitleViewModel::class,
                storeProducer = { ownerLazy.value.viewModelStore },
                factoryProducer = {
                    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: host.defaultViewModelProviderFactory
                },
                extrasProducer ={
                    (ownerLazy.value as? HasDefaultViewModelProviderFactory) ?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
                }
            )

            CartManager.register(host) { count -> vm.value.cartCount.value = count }
        }
    }

    override fun unregisterCartView(activity: FragmentActivity, fragment: Fragment?) {
        fragment?.let { CartManager.unregister(it.lifecycle) }
    }

}
