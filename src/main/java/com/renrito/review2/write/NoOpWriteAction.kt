/*
 * Singleton function object whose invoke and execute both do nothing.
 */
package com.renrito.review2.write

internal object NoOpWriteAction :
    (() -> Unit) {
    override fun invoke() {
        execute()
    }

    fun execute() {}
}
