/*
 * Holds the configuration for the second and third tabs, mapping JSON keys through Gson's
 * @SerializedName and also marked @Serializable for kotlinx.serialization. Both classes define
 * value equality over all their fields, so separately loaded instances with the same contents
 * compare equal and hash alike.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
class BottomTab {

    @SerializedName("tab2")
    var tab2: Tab? = null

    @SerializedName("tab3")
    var tab3: Tab? = null

    /**
     * Two instances are equal when each tab pair is equal, and two null tabs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomTab) return false
        if (tab2 != other.tab2) return false
        if (tab3 != other.tab3) return false
        return true
    }

    override fun hashCode(): Int {
        // A null tab contributes 0. For example, with tab2 null and a tab3 hash of 5, the result
        // is 0 * 31 + 5 = 5.
        var result = tab2?.hashCode() ?: 0
        result = result * 31 + (tab3?.hashCode() ?: 0)
        return result
    }

    /**
     * Describes one tab: its link, a URL and a Long CRC for the active image and for the inactive
     * image, the image size, and two labels.
     */
    @Serializable
    class Tab {
        @SerializedName("link")
        var link: NPLink? = null

        @SerializedName("activeImgUrl")
        var activeImgUrl: String? = null

        @SerializedName("activeImgCrc")
        var activeImgCrc: Long? = null

        @SerializedName("inActiveImgUrl")
        var inActiveImgUrl: String? = null

        @SerializedName("inActiveImgCrc")
        var inActiveImgCrc: Long? = null

        @SerializedName("imgWidth")
        var imgWidth: Int? = null

        @SerializedName("imgHeight")
        var imgHeight: Int? = null

        @SerializedName("label")
        var label: String? = null

        @SerializedName("frontLabel")
        var frontLabel: String? = null

        /**
         * Compares all nine fields in declaration order and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tab) return false
            if (link != other.link) return false
            if (activeImgUrl != other.activeImgUrl) return false
            if (activeImgCrc != other.activeImgCrc) return false
            if (inActiveImgUrl != other.inActiveImgUrl) return false
            if (inActiveImgCrc != other.inActiveImgCrc) return false
            if (imgWidth != other.imgWidth) return false
            if (imgHeight != other.imgHeight) return false
            if (label != other.label) return false
            if (frontLabel != other.frontLabel) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds the same nine fields as equals, in the same order, so equal tabs always hash
            // alike.
            var result = link?.hashCode() ?: 0
            result = result * 31 + (activeImgUrl?.hashCode() ?: 0)
            result = result * 31 + (activeImgCrc?.hashCode() ?: 0)
            result = result * 31 + (inActiveImgUrl?.hashCode() ?: 0)
            result = result * 31 + (inActiveImgCrc?.hashCode() ?: 0)
            result = result * 31 + (imgWidth?.hashCode() ?: 0)
            result = result * 31 + (imgHeight?.hashCode() ?: 0)
            result = result * 31 + (label?.hashCode() ?: 0)
            result = result * 31 + (frontLabel?.hashCode() ?: 0)
            return result
        }
    }

    companion object {

        /**
         * The positions are one less than the number in the matching name constants. Those names
         * equal the JSON keys on tab2 and tab3.
         */
        const val SECOND_TAB_POSITION = 1

        const val THIRD_TAB_POSITION = 2

        const val SECOND_TAB_NAME = "tab2"

        const val THIRD_TAB_NAME = "tab3"
    }
}
