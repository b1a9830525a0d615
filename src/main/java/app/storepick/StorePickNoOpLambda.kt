/*
 * One shared Int callback that ignores its argument entirely.
 */
package app.storepick

internal object StorePickNoOpLambda : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
