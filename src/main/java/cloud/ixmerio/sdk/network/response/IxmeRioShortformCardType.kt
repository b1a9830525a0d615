package cloud.ixmerio.sdk.network.response

/**
 * The player a short-form card plays in: the SDK's own video player or YouTube.
 */
enum class IxmeRioShortformCardType {
    NORMAL,
    YOUTUBE,
}
