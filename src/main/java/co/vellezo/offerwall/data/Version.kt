/*
 * Parses dot-separated numeric version strings and orders them numerically part by part, treating
 * missing trailing parts as zero, with equality and hashing kept consistent with that ordering.
 */
package co.vellezo.offerwall.data

class Version(private val version: String) : Comparable<Version> {

    init {
        // Only digits separated by single dots are accepted, e.g. "1.2.3"; empty strings, leading
        // or trailing dots and letters throw.
        if (!version.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
            throw IllegalArgumentException("Invalid version format")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other == null) {
            // Equality follows compareTo, so "1.0" equals "1" and "01.2" equals "1.2".
            false
        } else other.javaClass == Version::class.java && this.compareTo(other as Version) == 0
    }

    override fun hashCode(): Int {
        // Leading zeros and trailing zero parts are ignored, so "1.0" and "1" hash alike.
        val parts = version.split(".").map { it.trimStart('0').ifEmpty { "0" } }.dropLastWhile { it == "0" }
        return parts.hashCode()
    }

    override fun compareTo(other: Version): Int {
        val thisParts = this.version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val thatParts = other.version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The shorter version is padded with zeros: "1.2" vs "1.10" compares 1 with 1, then 2 with
        // 10, giving -1; "1.0" vs "1" compares 0 with a padded 0 and returns 0.
        val length = Math.max(thisParts.size, thatParts.size)
        for (i in 0 until length) {
            val thisPart = if (i < thisParts.size)
                Integer.parseInt(thisParts[i])
            else
                0
            val thatPart = if (i < thatParts.size)
                Integer.parseInt(thatParts[i])
            else
                0
            if (thisPart < thatPart)
                return -1
            if (thisPart > thatPart)
                return 1
        }
        return 0
    }
}
