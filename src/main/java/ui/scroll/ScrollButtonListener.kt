/*
 * Callbacks telling whether scroll-to-top and scroll-to-bottom buttons should show.
 */
package ui.scroll

interface ScrollButtonListener {
    fun onVisibleTopButton(visibility: Boolean)
    fun onVisibleBottomButton(visibility: Boolean)
}
