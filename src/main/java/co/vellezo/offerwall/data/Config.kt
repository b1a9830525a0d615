/*
 * Name, value and type triple, each kept as a plain String.
 */
package co.vellezo.offerwall.data

data class Config(val name: String, val value: String, val type: String)
