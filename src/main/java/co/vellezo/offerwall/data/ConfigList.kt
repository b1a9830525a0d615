/*
 * Pairs the config list with its last_updated_at text, kept unparsed as a String.
 */
package co.vellezo.offerwall.data

data class ConfigList(val configs: List<Config>, val last_updated_at: String)
