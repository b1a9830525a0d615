/*
 * Holds a block's title, comment and date as strings, each marked @Expose for Gson.
 */
package com.renrito.network.api.data.qna

import com.google.gson.annotations.Expose

class BlockInfo {

    @Expose
    var title: String = ""
        private set

    @Expose
    var comment: String = ""
        private set

    @Expose
    var date: String = ""
        private set
}
