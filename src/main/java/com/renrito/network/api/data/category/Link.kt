/*
 * Link is a mutable record read from and written to JSON both by Gson, through the SerializedName
 * and Expose annotations, and by kotlinx.serialization, where SerialName renames the snake_case
 * keys and the "exception" key. Every property has a default, so keys absent from the input keep
 * 0, an empty string or null. The name setter and setValueWithTrim clean text on the way in, and
 * equals and hashCode compare all 23 properties, so two links parsed from the same JSON are equal.
 */
package com.renrito.network.api.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Link {
    @Expose
    @SerializedName("type")
    var type: Int = 0
    /**
     * Gson fills fields by reflection and does not run this setter, so the middle-dot conversion
     * applies only to assignments made from Kotlin code.
     */
    @Expose
    @SerializedName("name")
    var name: String? = ""
        set(value) {
            // Null is ignored; HTML middle-dot entities are converted to the character
            if (value != null) {
                field = value.replace("&middot;", "\u00b7")
            }
        }
    @Expose
    @SerializedName("subName")
    var subName: String = ""
    @Expose
    @SerializedName("image")
    var image: String = ""
    /**
     * Properties without Expose, such as width and height, are skipped by a Gson instance built
     * with excludeFieldsWithoutExposeAnnotation, but are still handled by kotlinx.serialization.
     */
    @SerializedName("width")
    var width: Int = 0
    @SerializedName("height")
    var height: Int = 0
    @Expose
    @SerializedName("imageAlt")
    var imageAlt: String = ""
    @Expose
    @SerializedName("value")
    var value: String? = ""
    @Expose
    @SerializedName("depth")
    var depth: Int = 0
    @Expose
    @SerializedName("menu_type")
    @SerialName("menu_type")
    var menuType: Int = 0
    @Expose
    @SerializedName("gnb_id")
    @SerialName("gnb_id")
    var gnbId: Int = 0
    @SerializedName("nameType")
    var nameType: Int = 0
    @SerializedName("search_keyword")
    @SerialName("search_keyword")
    var searchKeyword: String? = ""
    @SerializedName("subLoc")
    var subLoc: String? = null
    /**
     * The JSON key "exception" maps to a property with a different name, so both annotations are
     * needed to keep the two serializers in agreement.
     */
    @Expose
    @SerializedName("exception")
    @SerialName("exception")
    var eventExceptionVersion: EventExceptionVersion? = null

    @Expose
    @SerializedName("mode")
    var mode: Int = 0

    @SerializedName("animation")
    var animation: Int = 0

    @SerializedName("isCheckValidation")
    var isCheckValidation: Boolean = false

    @Expose
    @SerializedName("param")
    var param: Param? = null

    @SerializedName("extra")
    var extra: String? = null

    @Expose
    @SerializedName("option")
    var option: Option? = null

    @SerializedName("npType")
    var npType: String = ""

    @SerializedName("npValue")
    var npValue: String = ""

    // Stores the value with leading and trailing control characters and spaces removed
    fun setValueWithTrim(value: String?) {
        // The predicate removes every character whose code is at or below the space, so "  abc\n"
        // becomes "abc"; a null argument stores null.
        this.value = value?.trim { it <= ' ' }
    }

    companion object {
        const val BUNDLE_KEY_QUERY = "BUNDLE_KEY_QUERY"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // Link, even with the same fields.
        if (javaClass != other?.javaClass) return false

        other as Link

        if (type != other.type) return false
        if (name != other.name) return false
        if (subName != other.subName) return false
        if (image != other.image) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (imageAlt != other.imageAlt) return false
        if (value != other.value) return false
        if (depth != other.depth) return false
        if (menuType != other.menuType) return false
        if (gnbId != other.gnbId) return false
        if (nameType != other.nameType) return false
        if (searchKeyword != other.searchKeyword) return false
        if (subLoc != other.subLoc) return false
        if (eventExceptionVersion != other.eventExceptionVersion) return false
        if (mode != other.mode) return false
        if (animation != other.animation) return false
        if (isCheckValidation != other.isCheckValidation) return false
        if (param != other.param) return false
        if (extra != other.extra) return false
        if (option != other.option) return false
        if (npType != other.npType) return false
        if (npValue != other.npValue) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from type and, for each property in the same order as equals, multiplies
        // by 31 and adds that property's hash; nulls add 0.
        var result = type
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + subName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + imageAlt.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + depth
        result = 31 * result + menuType
        result = 31 * result + gnbId
        result = 31 * result + nameType
        result = 31 * result + (searchKeyword?.hashCode() ?: 0)
        result = 31 * result + (subLoc?.hashCode() ?: 0)
        result = 31 * result + (eventExceptionVersion?.hashCode() ?: 0)
        result = 31 * result + mode
        result = 31 * result + animation
        // The values 1231 and 1237 match the hash codes Java gives to true and false.
        result = 31 * result + if (isCheckValidation) 1231 else 1237
        result = 31 * result + (param?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (option?.hashCode() ?: 0)
        result = 31 * result + npType.hashCode()
        result = 31 * result + npValue.hashCode()
        return result
    }
}
