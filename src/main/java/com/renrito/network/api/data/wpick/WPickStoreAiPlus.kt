/*
 * Pairs a text with a list of deals, both empty by default.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class WPickStoreAiPlus {
    val text: String = ""
    val deals: ArrayList<Deal> = arrayListOf()
}
