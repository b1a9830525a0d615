/*
 * Enumerates two display modes: image and text.
 */
package app.category.list2

enum class DisplayType {
    IMG,
    TEXT,
}
