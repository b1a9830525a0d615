package app.banner.ui

/**
 * Callback that receives an item position whenever the snap position changes.
 */
interface SnapPositionListener {
    fun onSnapPositionChange(position: Int)
}
