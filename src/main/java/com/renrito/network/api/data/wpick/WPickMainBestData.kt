/*
 * Carries a read-only nullable link and URL, both null by default.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.NPLink

class WPickMainBestData {
    val link: NPLink? = null
    val url: String? = null
}
