/*
 * Holds a sound alias with its url; @Keep stops code shrinkers removing or renaming it.
 */
package cloud.ixmerio.sdk.utils

import androidx.annotation.Keep

@Keep
data class IxmeRioSound(
    val alias: String,
    val url: String
)
