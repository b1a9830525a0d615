/*
 * Holds the cart bar's UI state: a Compose cart count fed by a CartManager observer, a bottom-line
 * toggle, and drawable ids for the left and right buttons. setCartCount creates and registers the
 * observer, and its callback routes counts into updateCartCount.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.renrito.R
import com.renrito.wmpwebmanager.cart.CartManager

open class CartBarViewModel : ViewModel() {

    var cartObserver: CartManager.CartObserver? = null
    private var cartObserverLifecycle: Lifecycle? = null
    val cartCount = mutableStateOf(0)
    var showBottomLine = mutableStateOf(true)
    var leftImageResource: Int = R.drawable.btn88_back
    var rightImageResource: Int = R.drawable.link119_mycart_btn

    private fun updateCartCount(count: Int?) {
        // A null count is ignored, so the bar keeps showing the last known count.
        if(count == null) return;
        cartCount.value = count
    }

    // Registers a cart observer only once per activity instance.
    fun setCartCount(context: FragmentActivity){
        // Lifecycles are compared by reference, so a recreated activity brings a new lifecycle and
        // gets a fresh observer and registration.
        if(cartObserver == null || cartObserverLifecycle !== context.lifecycle){
            cartObserverLifecycle = context.lifecycle
            cartObserver = CartManager.CartObserver(context, context.lifecycle)
            cartObserver?.let { CartManager.register(context, it) { count -> updateCartCount(count) } }
        }
    }

}
