/*
 * Holds three fixed sets of endpoint URLs, for development, staging and production, each a UrlInfo
 * of five base addresses. Nothing here chooses a set; callers read the one they need from the
 * companion object.
 */
package offerwall

interface ServerConfig {
    /**
     * A data class, so two sets with equal URLs compare equal and copy can build a set that swaps
     * a single endpoint.
     */
    data class UrlInfo(
        val logicUrl: String,
        val logicListUrl: String,
        val postbackUrl: String,
        val contactUrl: String,
        val pointsUrl: String,
    )

    companion object {
        /**
         * The three sets share the same field names, so adding an endpoint to UrlInfo means giving
         * it a value in each of them.
         */
        val DEVELOPMENT_URLS = UrlInfo(
            logicUrl = "https://api-dev.offerwall.example",
            logicListUrl = "https://api-list-dev.offerwall.example",
            postbackUrl = "https://postback-dev.offerwall.example",
            contactUrl = "https://dev.offerwall.example/help_requests/new?headless=true",
            pointsUrl = "https://points-dev.offerwall.example"
        )

        val STAGING_URLS = UrlInfo(
            logicUrl = "https://api-stg.offerwall.example",
            logicListUrl = "https://api-list-stg.offerwall.example",
            postbackUrl = "https://postback-stg.offerwall.example",
            contactUrl = "https://stg.offerwall.example/help_requests/new?headless=true",
            pointsUrl = "https://points-stg.offerwall.example"
        )

        val PRODUCTION_URLS = UrlInfo(
            logicUrl = "https://api.offerwall.example",
            logicListUrl = "https://api-list.offerwall.example",
            postbackUrl = "https://postback.offerwall.example",
            contactUrl = "https://www.offerwall.example/help_requests/new?headless=true",
            pointsUrl = "https://points.offerwall.example"
        )
    }
}
