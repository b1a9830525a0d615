/*
 * Wraps one button link of an event popup; equality and hash rest only on link, so two wrappers
 * with equal links, or both null, count as equal.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
class EventPopupLink {

    /**
     * 팝업 버튼 링크
     */
    @SerializedName("link")
    var link: NPLink? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPopupLink) return false

        if (this.link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link?.hashCode() ?: 0
    }

}
