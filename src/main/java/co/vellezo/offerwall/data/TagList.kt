/*
 * Immutable holder pairing a list of Tag values with a lastUpdatedAt string.
 */
package co.vellezo.offerwall.data

data class TagList(
    val tags: List<Tag>,
    val lastUpdatedAt: String
)
