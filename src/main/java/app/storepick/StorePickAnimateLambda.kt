/*
 * Forwards a Boolean show flag to the dialog's animateStorePick, returning Unit.
 */
package app.storepick

internal class StorePickAnimateLambda(private val owner: StoreListDialog) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        owner.animateStorePick(show)
    }
}
