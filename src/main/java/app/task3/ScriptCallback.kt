/*
 * A web-bridge callback with two roles. As an ActionCallback, it turns a Boolean result into a
 * script-call string and fires it on the EventBus. As a BiCallback, it passes a like result to
 * ShopWebFragment.handleLikeResult. callbackFunction is read as a function-name String in the
 * first role and as a StyleSchemeData.Wish in the second.
 */
package app.task3

import app.priredor.EventBus
import app.priredor.ShopWebFragment
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.fragments.BaseWebFragment
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK
import webpage.bridge.ActionCallback
import webpage.bridge.BiCallback
import java.io.Serializable

class ScriptCallback(
        val owner : BaseWebFragment,
        val callbackFunction: Serializable,
        val mode: Int): ActionCallback<Any?>,
        BiCallback<Any?, Any?>
{
    override fun run(value: Any?) {
        when (mode)
        {
            MODE_FIRST -> {
                // If the value is null or the owner fragment is closed, nothing is fired.
                val bl = value as Boolean?
                if (!owner.isCloseFragment && null != bl)
                {
                    val eventType = IEventListener.EventType.SCRIPT_EXECUTE
                    // For example, callbackFunction "onDone" with true gives "onDone('1')", and
                    // false gives "onDone('0')".
                    val stb = String.format(java.util.Locale.ROOT, "%s('%d')", callbackFunction as String, if (bl) 1 else 0)
                    eventType.setPassenger(stb)
                    EventBus.get().fireEvent(eventType)
                }
            }
            else -> {
                val bl = value as Boolean?
                if (!owner.isCloseFragment && null != bl)
                {
                    val eventType = IEventListener.EventType.SCRIPT_EXECUTE
                    val stb = String.format(java.util.Locale.ROOT, "%s('%d')", callbackFunction as String, if (bl) 1 else 0)
                    eventType.setPassenger(stb)
                    EventBus.get().fireEvent(eventType)
                }
            }
        }
    }

    override fun run(ack: Any?, wish: Any?) {
        // The casts require owner to be a ShopWebFragment and callbackFunction to be a Wish;
        // otherwise a ClassCastException is thrown.
        ShopWebFragment.handleLikeResult(owner as ShopWebFragment, callbackFunction as StyleSchemeData.Wish, ack as DO_LIKE_PRODUCT_ACK?, wish as StyleSchemeData.Wish?)
    }

    companion object {
        const val MODE_FIRST = 0
    }
}
