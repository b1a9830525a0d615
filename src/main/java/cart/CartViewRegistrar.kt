/*
 * Contract for attaching and detaching a cart view on an activity, with an optional fragment.
 */
package cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface CartViewRegistrar {
    fun registerCartView(activity: FragmentActivity, fragment: Fragment?)
    fun unregisterCartView(activity: FragmentActivity, fragment: Fragment?)
}
