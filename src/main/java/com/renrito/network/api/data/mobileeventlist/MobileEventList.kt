/*
 * Models a response whose result_set key holds one Event with a url, height and width; private
 * setters leave filling to reflective Gson parsing.
 */
package com.renrito.network.api.data.mobileeventlist

import com.google.gson.annotations.SerializedName

class MobileEventList {

    @SerializedName("result_set")
    var resultSet: ResultSet? = null

    class ResultSet {

        var event: Event? = null
            private set
    }

    class Event {

        val url = ""
        var height: Int = 0
            private set
        var width: Int = 0
            private set
    }
}
