package com.renrito.review2.write

/**
 * Wraps write submission as a () -> Unit callback; each invoke calls the activity's submitWrite
 * again.
 */
internal class SubmitWriteAction(private val activity: Review2WriteActivity) :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.submitWrite()
    }
}
