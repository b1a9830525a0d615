/*
 * A serializable holder of five optional strings, each defaulting to null so that missing keys
 * deserialize as null; equals and hashCode compare and hash all five fields, which gives the class
 * value semantics.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class StaticInfo(
    val summary: String? = null,
    val name: String? = null,
    val adMarkText: String? = null,
    val adMarkToolTip: String? = null,
    val moreViewText: String? = null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass never equals a
        // StaticInfo.
        if (other?.javaClass != javaClass) return false
    
        other as StaticInfo
    
        if (summary != other.summary) return false
        if (name != other.name) return false
        if (adMarkText != other.adMarkText) return false
        if (adMarkToolTip != other.adMarkToolTip) return false
        if (moreViewText != other.moreViewText) return false
    
        return true
    }
    
    override fun hashCode(): Int {
        // A null field hashes as 0, and each step multiplies by 31, so field order changes the
        // result; equal objects always get equal hashes.
        var result = summary?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (adMarkText?.hashCode() ?: 0)
        result = 31 * result + (adMarkToolTip?.hashCode() ?: 0)
        result = 31 * result + (moreViewText?.hashCode() ?: 0)
        return result
    }
}
