package co.vellezo.offerwall.data.source

/**
 * The repository's server side: the ad list, ads, placements and tags.
 */
interface RemoteAdDataSource : AdDataSource {
    fun isExpired(): Boolean
    fun fetchTagList()
}
