/*
 * Extension helpers that run suspend blocks on a lifecycle coroutine scope once CREATED is
 * reached, and pass LiveData values to a lambda; a null LiveData registers nothing.
 */
package app.util5

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

/**
 * launch once the lifecycle is at least created
 */
fun LifecycleOwner.launchOnLifecycleScope(execute: suspend () -> Unit) {
    lifecycleScope.launchWhenCreated {
        execute()
    }
}

/**
 * observe LiveData in lifecycle
 */
fun <T> LifecycleOwner.observe(data: LiveData<T>?, observer: (T) -> Unit) = data
    ?.observe(this) {
        observer(it)
    }

fun Fragment.launchOnLifecycleScope(execute: suspend () -> Unit) {
    // Bound to the fragment's view lifecycle, so reading viewLifecycleOwner before a view exists
    // throws.
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        execute()
    }
}

/**
 * Renamed for the JVM because its signature matches the LifecycleOwner extension's.
 */
@JvmName("launchOnLifecycleScopeOf")
fun launchOnLifecycleScope(lifecycleOwner: LifecycleOwner, execute: suspend () -> Unit) {
    lifecycleOwner.lifecycleScope.launchWhenCreated {
        execute()
    }
}
