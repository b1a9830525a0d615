/*
 * Wraps a list of PersonalDealData entries that starts as an empty, non-null list.
 */
package com.renrito.network.api.data.wpick

class PersonalDealDataList {
    var personalDealData: ArrayList<PersonalDealData> = ArrayList()
}
