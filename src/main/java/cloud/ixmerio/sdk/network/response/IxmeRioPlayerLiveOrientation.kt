package cloud.ixmerio.sdk.network.response

/** Orientation of a campaign's video, from its aspect ratio. */
enum class IxmeRioPlayerLiveOrientation {
    PORTRAIT,
    LANDSCAPE,
}
