/*
 * One callback class serves two callers, told apart by which run overload is called and what
 * target is cast to. The two-argument form is used by the StyleSchemeTask that TaskStartCallback
 * creates. When that task reports true, it stores the scheme data as the product data, refreshes
 * the wish buttons and sends the top URI. The one-argument form receives the outcome of the
 * fragment's root task from ScriptRunnable and reports it to the page script as a SCRIPT_EXECUTE
 * event.
 */
package renrito.com.wondershoplib.newstylepart;

import webpage.bridge.ActionCallback;
import webpage.bridge.BiCallback;
import app.priredor.EventBus;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;

public final class ScriptCallback implements BiCallback, ActionCallback {
    public final Object target;
    public final String script;

    public ScriptCallback(Object target, String script) {
        this.target = target;
        this.script = script;
    }

    @Override
    public final void run(Object a, Object b) {
        // target must be a TaskStartCallback here and a JsBridge in the other overload, otherwise
        // the cast throws ClassCastException.
        TaskStartCallback taskStartCallback = (TaskStartCallback) this.target;
        Boolean wantsToSendUpdate = (Boolean) a;
        StyleSchemeData schemeData = (StyleSchemeData) b;
        // A null or false flag, or a closed fragment, leaves the fragment unchanged.
        if (!taskStartCallback.owner.isCloseFragment() && wantsToSendUpdate != null && wantsToSendUpdate.booleanValue()) {
            NewPrireDorFragment.setProductSchemeData(taskStartCallback.owner, schemeData);
            NewPrireDorFragment.updateWishButtons(taskStartCallback.owner);
            NewPrireDorFragment.sendTopUri(taskStartCallback.owner, this.script, schemeData);
        }
    }

    @Override
    public final void run(Object result) {
        JsBridge jsBridge = (JsBridge) this.target;
        Boolean success = (Boolean) result;
        if (!jsBridge.owner.isCloseFragment()) {
            // A null result fires no event.
            if (success != null) {
                // The script function is called back with 1 for true and 0 for false.
                IEventListener.EventType et;
                if (success.booleanValue()) {
                    et = IEventListener.EventType.SCRIPT_EXECUTE;
                    // Example: script "onResult" with a true result fires passenger
                    // "onResult('1')", and Locale.ROOT keeps the digit ASCII.
                    et.setPassenger(String.format(java.util.Locale.ROOT, "%s('%d')", new Object[]{this.script, Integer.valueOf(1)}));
                    EventBus.get().fireEvent(et);
                    return;
                }
                et = IEventListener.EventType.SCRIPT_EXECUTE;
                et.setPassenger(String.format(java.util.Locale.ROOT, "%s('%d')", new Object[]{this.script, Integer.valueOf(0)}));
                EventBus.get().fireEvent(et);
            }
        }
    }
}
