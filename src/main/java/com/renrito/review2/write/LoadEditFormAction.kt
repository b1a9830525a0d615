/*
 * Function object whose invocation asks the activity to load its edit form.
 */
package com.renrito.review2.write

internal class LoadEditFormAction(private val activity: Review2WriteActivity) :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.loadEditForm()
    }
}
