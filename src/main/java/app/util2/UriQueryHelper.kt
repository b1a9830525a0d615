package app.util2

/**
 * Appends a query ("key=value") to a URL, with "?" or "&" as the URL needs.
 */
object UriQueryHelper {
    @JvmStatic
    fun appendQuery(url: String, query: String): String {
        if (query.isEmpty()) return url
        val fragmentAt = url.indexOf('#')
        val base = if (fragmentAt >= 0) url.substring(0, fragmentAt) else url
        val fragment = if (fragmentAt >= 0) url.substring(fragmentAt) else ""
        val separator = when {
            !base.contains('?') -> "?"
            base.endsWith("?") || base.endsWith("&") -> ""
            else -> "&"
        }
        return base + separator + query + fragment
    }
}
