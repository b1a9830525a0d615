/*
 * Records progress as a current count against a total count.
 */
package co.vellezo.offerwall.data

data class Progress(
    val totalCount: Int,
    val currentCount: Int
)
