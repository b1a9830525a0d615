/*
 * Lazily yields the activity's ViewModelStore, reading it from the activity on every invocation.
 */
package app.web.fragment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
