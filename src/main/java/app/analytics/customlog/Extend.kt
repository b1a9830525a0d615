/*
 * Groups parameter maps and string lists; every field defaults to a new empty container and cannot
 * be null.
 */
package app.analytics.customlog

data class Extend(
    var extendParam: ExtendParam = ExtendParam(),
    var collectionsParam: ArrayList<ExtendParam> = arrayListOf(),
    var filtersParam: ExtendParam = ExtendParam(),
    var categoriesParam: ArrayList<ExtendParam> = arrayListOf(),
    var custom: ArrayList<String> = arrayListOf()
)
