/*
 * Rewrites a Link in place for one of seven type strings, setting its type and, per case, its
 * mode, depth or value, and returns the same instance. Four cases build the new value from a
 * template in the app init info's wStyle link settings, replacing the ID_REPLACE_TAG marker with
 * the link's current value.
 */
package com.renrito.network.parse

import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link

class WStyleLinkConverter {

    companion object {
        const val ID_REPLACE_TAG = ":value"
    }

    private fun replaceQuery(query: String, value: String): String {
        // The match is case-sensitive and replaces every occurrence: "a=:value&b=:value" with "12"
        // gives "a=12&b=12", while ":VALUE" stays as it is.
        return query.replace(ID_REPLACE_TAG, value, false)
    }

    fun convertLink(link: Link, type: String): Link {
        return link.apply {
            // An unmatched type string leaves the link unchanged.
            when (type) {
                "WSTYLE_WEEKLY" -> {
                    this.type = 17
                    mode = 4
                    // If wStyle, its link or the weekly template is null, str is null and the old
                    // value is overwritten with null; the category, brand and exhibition cases
                    // below behave the same way.
                    val str =
                        ApiWizard.getIntance().appInitInfo.wStyle?.link?.weekly?.let { replaceQuery(it, value) }
                    value = str
                }
                "WSTYLE_MAIN" -> {
                    this.type = 7
                    value = "9000"
                }
                "WSTYLE_PROD" -> {
                    this.type = 5
                    mode = 7
                    depth = 1
                }
                "WSTYLE_DEAL" -> {
                    this.type = 5
                    mode = 7
                    depth = 0
                }
                "WSTYLE_CATEGORY" -> {
                    this.type = 17
                    mode = 4
                    val str = ApiWizard.getIntance().appInitInfo.wStyle?.link?.category?.let { replaceQuery(it, value) }
                    value = str
                }
                "WSTYLE_BRAND" -> {
                    this.type = 17
                    mode = 4
                    val str = ApiWizard.getIntance().appInitInfo.wStyle?.link?.brand?.let { replaceQuery(it, value) }
                    value = str
                }
                "WSTYLE_PROMOTION" -> {
                    this.type = 17
                    mode = 4
                    val str = ApiWizard.getIntance().appInitInfo.wStyle?.link?.exhibition?.let { replaceQuery(it, value) }
                    value = str
                }
            }
        }
    }
}
