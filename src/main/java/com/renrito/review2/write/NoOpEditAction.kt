/*
 * Singleton function object whose invoke and execute both do nothing.
 */
package com.renrito.review2.write

internal object NoOpEditAction :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {}
}
