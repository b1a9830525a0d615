/*
 * Picture-in-picture mode flag with an optional player lifecycle state.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerStatus(
    val isPipMode: Boolean,
    val playerLifecycle: IxmeRio.PlayerLifecycle?
)
