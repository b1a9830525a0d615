package com.renrito.review2.write

/**
 * Wraps edit submission as a () -> Unit callback; each invoke calls the activity's submitEdit
 * again.
 */
internal class SubmitEditAction(private val activity: Review2WriteActivity) :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.submitEdit()
    }
}
