/*
 * Holds one remembered store entry with all-nullable fields, and compares and hashes entries on
 * every field except timestamp, so the manager's contains and remove calls treat visits to the
 * same store at different times as one item.
 */
package app.recent

class RecentStoreItem (
    val mallNm : String?,
    val partnerIdEnc : String?,
    val imageUrl : String?,
    val mallIntro : String?,
    val mallUrl : String?,
    val timestamp : Long?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecentStoreItem) return false

        if (mallNm != other.mallNm) return false
        if (partnerIdEnc != other.partnerIdEnc) return false
        if (imageUrl != other.imageUrl) return false
        if (mallIntro != other.mallIntro) return false
        if (mallUrl != other.mallUrl) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with the 31-multiplier scheme, a null field counting as
     * 0, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = mallNm?.hashCode() ?: 0
        result = 31 * result + (partnerIdEnc?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (mallIntro?.hashCode() ?: 0)
        result = 31 * result + (mallUrl?.hashCode() ?: 0)
        return result
    }


}
