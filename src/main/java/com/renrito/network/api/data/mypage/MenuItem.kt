/*
 * Describes a menu entry with a comment, an NPLink and a badge flag, annotated for both Gson and
 * kotlinx.serialization, with equality and hashing built on those same three values.
 */
package com.renrito.network.api.data.mypage

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
open class MenuItem {

    @SerializedName("comment")
    var comment: String? = null
        private set

    @SerializedName("link")
    var link: NPLink? = null
        private set

    @SerializedName("isBadge")
    var isBadge: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is open, so subclasses pass this check and are compared only on the three base
        // fields.
        if (other !is MenuItem) return false

        if (comment != other.comment) return false
        if (link != other.link) return false
        if (isBadge != other.isBadge) return false

        return true
    }

    /**
     * Nulls count as 0 and each step multiplies by 31; for example, null comment, null link and
     * false give 31*0 + false.hashCode(), which is 1237.
     */
    override fun hashCode(): Int {
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + isBadge.hashCode()
        return result
    }
}
