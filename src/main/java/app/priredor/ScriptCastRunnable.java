/*
 * Fires a script from the page bridge as a SCRIPT_EXECUTE event, passing the fragment along for
 * StyleWebFragment's event handler.
 */
package app.priredor;

import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;

final class ScriptCastRunnable implements Runnable {
    final ScriptBridgeListener listener;
    final String script;

    ScriptCastRunnable(ScriptBridgeListener listener, String script) {
        this.listener = listener;
        this.script = script;
    }

    @Override
    public void run() {
        IEventListener.EventType type = IEventListener.EventType.SCRIPT_EXECUTE;
        type.setPassenger(script);
        EventBus.get().fireEvent(type, listener.fragment);
    }
}
