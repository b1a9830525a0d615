package cloud.ixmerio.sdk

/** Analytics values the SDK adds to the player URL. */
internal object IxmeRioAnalytics {
    /** Where the player was opened from, sent lower-cased as "_from". */
    enum class From {
        SDK_DIRECT,
        SDK_PREVIEW,
    }
}
