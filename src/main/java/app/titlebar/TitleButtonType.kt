/*
 * Each constant builds its own title button, while None yields null, so no button exists.
 */
package app.titlebar

enum class TitleButtonType : ButtonFactory {
    None { override fun createButton() = null },
    Back { override fun createButton() = BackButton() },
    Close { override fun createButton() = CloseButton() },
    Cart { override fun createButton() = CartButton() },
    Search { override fun createButton() = SearchButton() }
}
