/*
 * Single factory method; null means no button for that type.
 */
package app.titlebar

interface ButtonFactory {
    fun createButton(): ButtonInflater?
}
