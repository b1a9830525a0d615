/*
 * Holds a list of AiProduct groups, each pairing a group id, text and ad log timeout with its
 * deals.
 */
package com.renrito.network.api.data.bestlist

import com.renrito.data.Deal

class BestAiProducts {
    val data : ArrayList<AiProduct> = arrayListOf()

    class AiProduct {
        val groupId : Int = -1
        val text : String = ""
        var adLogTimeOut: Long = 0
            private set
        val data : ArrayList<Deal> = arrayListOf()
    }
}
