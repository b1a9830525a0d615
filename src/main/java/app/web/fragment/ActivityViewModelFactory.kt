/*
 * Lazily yields the activity's default ViewModelProvider.Factory, reading it from the activity on
 * every invocation.
 */
package app.web.fragment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
