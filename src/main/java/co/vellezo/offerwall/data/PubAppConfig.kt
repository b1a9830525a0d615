/*
 * Holds one config entry: an optional name and value, plus a type.
 */
package co.vellezo.offerwall.data

data class PubAppConfig(
    val name: String?,
    val value: String?,
    val type: String
)
