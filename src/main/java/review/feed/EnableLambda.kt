/*
 * Function object that makes the given holder's cover visible when invoked.
 */
package review.feed

internal class EnableLambda(private val target: ShortFormViewHolder) : () -> Unit {
    override operator fun invoke() {
        target.setCoverVisible(true)
    }
}
