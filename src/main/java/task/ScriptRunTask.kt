package task

import app.priredor.EventBus
import app.util2.ViewUtils
import renrito.com.wondershoplib.fragments.ShopWebFragment
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener

/**
 * Fragment-first: answers the page's root check through [value], the callback function name.
 * Script-first: sends the script [value] to the fragment as a SCRIPT_EXECUTE event.
 */
class ScriptRunTask private constructor(private val mode: Int, private val value: String, private val fragment: ShopWebFragment) : Runnable {

    constructor(fragment: ShopWebFragment, callbackFunction: String) : this(0, callbackFunction, fragment)
    constructor(script: String, fragment: ShopWebFragment) : this(1, script, fragment)

    override fun run() {
        if (fragment.isCloseFragment) return
        if (mode == 0) {
            ViewUtils.runRootCheckCallback(fragment.mWebview, value)
        } else {
            val event = IEventListener.EventType.SCRIPT_EXECUTE
            event.setPassenger(value)
            EventBus.get().fireEvent(event, fragment)
        }
    }
}
