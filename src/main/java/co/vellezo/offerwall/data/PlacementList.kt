/*
 * Wraps a list of placements in one container object.
 */
package co.vellezo.offerwall.data

data class PlacementList(
    val placements: List<Placement>
)
