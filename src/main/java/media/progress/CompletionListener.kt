/*
 * Callback contract for the cancel and completed click actions.
 */
package media.progress

interface CompletionListener {
    fun onClickCancel()
    fun onClickCompleted()
}
