package rxutil

import b8.a_2

class FunctionAction(val function: () -> Unit): a_2  {
    /**
     * Runs the wrapped lambda; exceptions from function propagate to the caller.
     */
    override fun run() {
        function()
    }
}
