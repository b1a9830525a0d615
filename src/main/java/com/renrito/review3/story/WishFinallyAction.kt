/*
 * Runs a ClickWish event's optional onFinally callback; other event types throw
 * ClassCastException.
 */
package com.renrito.review3.story

internal class WishFinallyAction(
    val action: StoryViewModel.Event2
) : () -> Unit {
    override fun invoke() {
        (action as StoryViewModel.Event2.ClickWish).onFinally?.invoke()
    }

}
