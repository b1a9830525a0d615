/*
 * Holds nine optional URL strings, each mapped to a JSON key of the same name through Gson's
 * SerializedName and also marked for kotlinx.serialization. Equality and hashing are written by
 * hand over all nine fields, so two instances match only when every URL matches, nulls included.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class LinkSet {

    @SerializedName("url")              var url             : String? = null
    @SerializedName("counselWriteUrl")  var counselWriteUrl : String? = null
    @SerializedName("counselDeleteUrl") var counselDeleteUrl: String? = null
    @SerializedName("counselCategoryUrl")   var counselCategoryUrl  : String? = null
    @SerializedName("counselListUrl")       var counselListUrl      : String? = null
    @SerializedName("noticeListUrl")        var noticeListUrl       : String? = null
    @SerializedName("noticeDetailUrl")      var noticeDetailUrl     : String? = null
    @SerializedName("proposalUrl")          var proposalUrl         : String? = null
    @SerializedName("pwdChgUrl")            var pwdChgUrl           : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a LinkSet even with
        // identical URLs.
        if (other == null || other.javaClass != LinkSet::class.java) return false

        // The cast cannot fail because the class check above passed; the local name shadows the
        // parameter.
        val other = other as LinkSet

        // Kotlin's == is null-aware, so two null URLs count as equal here.
        if (this.url != other.url)                          return false
        if (this.counselWriteUrl != other.counselWriteUrl)  return false
        if (this.counselDeleteUrl != other.counselDeleteUrl)return false
        if (this.counselCategoryUrl != other.counselCategoryUrl)    return false
        if (this.counselListUrl != other.counselListUrl)    return false
        if (this.noticeListUrl != other.noticeListUrl)      return false
        if (this.noticeDetailUrl != other.noticeDetailUrl)  return false
        if (this.proposalUrl != other.proposalUrl)          return false
        if (this.pwdChgUrl != other.pwdChgUrl)              return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at zero and folds in each field with multiplier 31, a null adding 0; with only
        // url set the result is url's hash times 31 to the eighth, wrapping on overflow.
        var result = 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (counselWriteUrl?.hashCode() ?: 0)
        result = 31 * result + (counselDeleteUrl?.hashCode() ?: 0)
        result = 31 * result + (counselCategoryUrl?.hashCode() ?: 0)
        result = 31 * result + (counselListUrl?.hashCode() ?: 0)
        result = 31 * result + (noticeListUrl?.hashCode() ?: 0)
        result = 31 * result + (noticeDetailUrl?.hashCode() ?: 0)
        result = 31 * result + (proposalUrl?.hashCode() ?: 0)
        result = 31 * result + (pwdChgUrl?.hashCode() ?: 0)

        return result
    }
}
