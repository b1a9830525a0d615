package app.recently.model

/**
 * A row of the recently viewed list: a date group, the recommend and with-view rows, or the footer.
 * Sealed, so a when over the four rows needs no else.
 */
sealed interface ListItem2
