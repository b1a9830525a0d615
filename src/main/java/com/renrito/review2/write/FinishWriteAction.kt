/*
 * Function object whose invocation calls finish on the given activity.
 */
package com.renrito.review2.write

internal class FinishWriteAction(private val activity: Review2WriteActivity) :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.finish()
    }
}
