package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

/**
 * data is a fixed list that is filled in place. adLogTimeOut defaults to 0.
 */
class PersonalDealData {
    val data = ArrayList<Deal>()
    var adBaseLogUrl: String? = null
    var adLogTimeOut: Int = 0
    val adText: String? = null
    val adToolTip: String? = null
    val idx: Int = 0
    var scrollType: String? = null
    val text: String? = null
}
