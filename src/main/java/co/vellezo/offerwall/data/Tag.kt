/*
 * Holds a tag's name, slug and numeric id.
 */
package co.vellezo.offerwall.data

class Tag(
    var name: String,
    var slug: String,
    var id: Int
)
