/*
 * Describes a placement, with its name, slug and list of ads.
 */
package co.vellezo.offerwall.data

data class Placement(
    val name: String,
    val slug: String,
    val ads: List<Ad>
)
