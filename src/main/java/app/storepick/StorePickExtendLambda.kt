/*
 * Forwards an item index to the dialog's requestExtend, returning nothing.
 */
package app.storepick

internal class StorePickExtendLambda(private val owner: StoreListDialog) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        owner.requestExtend(index)
    }
}
