/*
 * Serializable top-level holder for one optional GnbItem, null by default.
 */
package com.renrito.gnb

import kotlinx.serialization.Serializable

@Serializable
data class Data(val gnb: GnbItem? = null)
