/*
 * Describes parameters read from JSON by either Gson or kotlinx.serialization, with each property
 * mapped to the same key under both libraries. The query key is split across two properties, one
 * per library, and reading query combines them through JsonSafeUtils. equals and hashCode use the
 * same six properties and take only the kotlinx-side query.
 */
package com.renrito.network.api.data.category

import app.util4.JsonSafeUtils

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Param {

    @Expose
    @SerializedName("animation")
    @SerialName("animation")
    var animation : Int = 0
        /**
         * Outside this class animation is read-only, so only deserialization or the 0 default sets
         * it.
         */
        private set

    @Expose
    @SerializedName("shortcutId")
    @SerialName("shortcutId")
    var shortcutId : String? = null

    // Gson-side value; merged with the kotlinx-serialization value on read
    @Expose
    @SerializedName("query")
    @Transient
    var query : JsonObject? = null
        get() = JsonSafeUtils.convertSerializationToGsonJsonObject(field, queryForSerialization)

    @kotlin.jvm.Transient
    @SerialName("query")
    var queryForSerialization: kotlinx.serialization.json.JsonObject? = null

    @JvmField
    @Expose
    @SerializedName("search_keyword")
    @SerialName("search_keyword")
    var searchKeyword : String? = null

    @JvmField
    @Expose
    @SerializedName("search_tab_type")
    @SerialName("search_tab_type")
    var searchTabType : String? = null

    @JvmField
    @Expose
    @SerializedName("default_tab_type")
    @SerialName("default_tab_type")
    var defaultTabType : String? = null

    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        if(other?.javaClass != Param::class.java)
            return false
        val otherObj = other as Param
        if(this.animation != otherObj.animation)
            return false
        if(this.shortcutId != otherObj.shortcutId)
            return false
        // The Gson-side query is not compared, so Params that differ only there are equal.
        if(this.queryForSerialization != otherObj.queryForSerialization)
            return false
        if(this.searchKeyword != otherObj.searchKeyword)
            return false
        if(this.searchTabType != otherObj.searchTabType)
            return false
        if(this.defaultTabType != otherObj.defaultTabType)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Example: animation 2 with every other field null gives 2 * 31^5 = 57258302.
        var result = animation
        result = 31 * result + (shortcutId?.hashCode() ?: 0)
        result = 31 * result + (queryForSerialization?.hashCode() ?: 0)
        result = 31 * result + (searchKeyword?.hashCode() ?: 0)
        result = 31 * result + (searchTabType?.hashCode() ?: 0)
        result = 31 * result + (defaultTabType?.hashCode() ?: 0)
        return result
    }
}
