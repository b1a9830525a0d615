package app.wpick

/**
 * Where a WPick home cell sits, for its click and impression logs: the module's index in the feed
 * (overallIndex), the item's index inside it (subIndex) and the deal type sent with deal logs.
 */
data class WPickLogData(
    val overallIndex: Int = 0,
    val subIndex: Int = 0,
    val dealType: String = "",
    val relatedInWPick: Boolean = false,
    val isMore: Boolean = false
)
