package app.picker

/**
 * Class that return operation result when checking in adapter
 *
 */
sealed class CheckResult(val data: CheckedMediaItem?) {

  class Selected(data: CheckedMediaItem) : CheckResult(data)
  /**
   * Position is the caller's bind position, kept beside the deselected item.
   */
  class Deselected(data: CheckedMediaItem, val position: Int) : CheckResult(data)
  class LimitReached : CheckResult(null)
}
