/*
 * Gives subclasses a coroutine scope tied to the supplied lifecycle, which is cancelled when that
 * lifecycle is destroyed.
 */
package common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

public abstract class LifecycleScopeHolder(
    private val lifecycle: Lifecycle
) {

    public val viewModelScope: CoroutineScope
        get() = lifecycle.coroutineScope
}
