/*
 * Pairs one page of deals with pagination counts; every field starts at zero or empty.
 */
package com.renrito.network.api.data.bestlist

import com.renrito.data.Deal

class NpBestList {

    var pagination : Pagination = Pagination()
    var dealList : ArrayList<Deal> = ArrayList()

    class Pagination {
        var page : Int = 0
        var totalCount : Int = 0
        var totalPage : Int = 0
    }
}
