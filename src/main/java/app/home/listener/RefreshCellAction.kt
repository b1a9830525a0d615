/*
 * When invoked, asks WPickStateHolder to refresh the theme cell.
 */
package app.home.listener

object RefreshCellAction : () -> Unit {
    override fun invoke() {
        refreshThemeCell()
    }

    private fun refreshThemeCell() {
        WPickStateHolder.setRefreshCell(WPickStateHolder.REFRESH_THEME_CELL)
    }
}
