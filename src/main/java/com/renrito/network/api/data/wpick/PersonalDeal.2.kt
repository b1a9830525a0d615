package com.renrito.network.api.data.wpick

/**
 * position stays -1 until assigned, and the other fields stay null until assigned.
 */
class PersonalDeal {
    var personalDealData: PersonalDealData? = null
    var section: String? = null
    var tmpl: String? = null
    var position: Int = -1
}
