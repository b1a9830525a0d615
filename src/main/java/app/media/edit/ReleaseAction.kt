/*
 * When invoked, hands the action's param to the action's release method.
 */
package app.media.edit

internal class ReleaseAction(private val process: FilterEncodeAction) : () -> Unit {
    override fun invoke() {
        process.release(process.param)
    }
}
