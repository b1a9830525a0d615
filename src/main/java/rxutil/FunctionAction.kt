/*
 * Adapts a no-argument Kotlin lambda to RxJava's Action interface.
 */
package rxutil

import io.reactivex.rxjava3.functions.Action

class FunctionAction(val function: () -> Unit): Action  {
    override fun run() {
        function()
    }
}
