/*
 * Supplies CreationExtras lazily, using the caller's initializer when one is given and otherwise
 * the activity's default extras.
 */
package app.web.fragment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras(
    private val initializer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        initializer?.invoke() ?: activity.defaultViewModelCreationExtras
}
