package common.utils

/** The kind of the active network, as NetworkChecker reports it. */
enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    NONE
}
