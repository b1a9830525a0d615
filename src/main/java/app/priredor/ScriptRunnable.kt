/*
 * Defers work on a ShopWebFragment. Mode 0, chosen by the (fragment, String) constructor, starts a
 * root task with a ScriptCallback for the given callback name. Mode 1, from the (String, fragment)
 * constructor, fires a SCRIPT_EXECUTE event on the EventBus carrying the script as its passenger.
 */
package app.priredor

import app.task3.ScriptCallback
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener

class ScriptRunnable private constructor(private val mode: Int, private val value: String, private val fragment: ShopWebFragment) : Runnable {

    constructor(fragment: ShopWebFragment, callbackFunction: String) : this(0, callbackFunction, fragment) {}
    constructor(script: String, fragment: ShopWebFragment) : this(1, script, fragment) {}

    override fun run() {
        when (mode) {
            0 -> fragment.startRootTask(ScriptCallback(fragment, value, 2))
           else -> {
                val passenger = value
                val et= IEventListener.EventType.SCRIPT_EXECUTE
                et.setPassenger(passenger)
                EventBus.get().fireEvent(et, fragment)
            }
        }
    }
}
