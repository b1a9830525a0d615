package deal

/**
 * The deal modes a link or event carries; the same values as com.renrito.data.Deal's DEAL_MODE_*
 * (that class is not in the build yet).
 */
object DealMode {
    const val DEAL_MODE_WMP = 0
    const val DEAL_MODE_NP = 4
}
