/*
 * Tab with name, slug, id and tags, plus a view URL and selection state.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

class Tab(
    var name: String,
    var slug: String,
    @SerializedName("tags")
    var tagList: List<Tag>,
    var id: Int
) {
    /**
     * These are not constructor parameters and start as null and false.
     */
    var viewUrl: String? = null
    var selected:Boolean = false
}
