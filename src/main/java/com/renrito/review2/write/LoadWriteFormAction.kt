/*
 * Function object whose invocation asks the activity to load its write form.
 */
package com.renrito.review2.write

internal class LoadWriteFormAction(private val activity: Review2WriteActivity) :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.loadWriteForm()
    }
}
