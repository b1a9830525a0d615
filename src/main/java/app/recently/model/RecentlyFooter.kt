/*
 * Declares a list item carrying the text shown when empty.
 */
package app.recently.model

data class RecentlyFooter(val emptyText: String) : ListItem2
