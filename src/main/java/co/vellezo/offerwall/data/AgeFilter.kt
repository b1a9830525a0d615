/*
 * Mutable age range whose omitted bounds default to the Int minimum and maximum.
 */
package co.vellezo.offerwall.data

data class AgeFilter(
    var from: Int = Int.MIN_VALUE,
    var to: Int = Int.MAX_VALUE
)
