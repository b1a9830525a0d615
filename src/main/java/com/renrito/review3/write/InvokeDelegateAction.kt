/*
 * Wraps a lambda as a callable object that just runs it.
 */
package com.renrito.review3.write

class InvokeDelegateAction(private val action : () -> Unit) : () -> Unit {
    override fun invoke() {
        this.action.invoke()
    }
}
