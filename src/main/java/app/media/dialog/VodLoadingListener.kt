/*
 * A single-method callback that takes one Boolean, landVideo, and returns nothing.
 */
package app.media.dialog

interface VodLoadingListener {
    fun onLoadingVod(landVideo: Boolean)
}
