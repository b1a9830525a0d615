package extension

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** A value handed to this destination through its back stack entry's saved state (e.g. by a screen that returned). */
fun <T> Fragment.getCurrentStackSavedSateValue(key: String): T? =
    findNavController().currentBackStackEntry?.savedStateHandle?.get<T>(key)

fun Fragment.removeCurrentStackSavedStateValue(key: String) {
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
}

/**
 * Hands a value back to the previous destination, read there with getCurrentStackSavedSateValue;
 * with isPopBackStack this screen then closes, back to that destination.
 */
fun <T> Fragment.setBackStackSavedStateValue(key: String, value: T, isPopBackStack: Boolean = false) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    if (isPopBackStack) findNavController().popBackStack()
}
