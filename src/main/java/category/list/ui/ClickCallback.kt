/*
 * Single no-argument callback for reporting a click.
 */
package category.list.ui

interface ClickCallback {
    fun onClick()
}
