/*
 * A single-use listener: it detaches itself from the ScriptBridge on the first value and reports
 * true only when that value is exactly the string "true".
 */
package renrito.com.wondershoplib.controls

import bridge.Callback
import bridge.ScriptBridge

/**
 * script 를 호출하기 위한 script result listener
 */
class ScriptResultListener(private val bridge: ScriptBridge, private val callback: Callback<Boolean>) : ScriptBridge.ScriptListener() {
    override fun onReceiveValue(value: String) {
        bridge.removeScriptListener(this)
        if ("true" == value) {
            callback.run(true)
        } else {
            callback.run(false)
        }
    }
}
