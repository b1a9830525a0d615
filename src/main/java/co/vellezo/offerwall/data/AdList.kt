/*
 * Groups the ads, tabs and tags lists into one value with data-class equality.
 */
package co.vellezo.offerwall.data

data class AdList(
    val ads: List<Ad>,
    val tabs: List<Tab>,
    val tags: List<Tag>
)
