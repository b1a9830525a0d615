/*
 * Wraps a single Policy object as a result container.
 */
package co.vellezo.offerwall.data

data class PolicyResult(
    val policy: Policy
)
