/*
 * Turns the Boolean from the fragment's root task into a script call and fires it as a
 * SCRIPT_EXECUTE event. A null result or a closed fragment sends nothing.
 */
package app.priredor;

import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;
import webpage.bridge.ActionCallback;

final class RootCheckCallback implements ActionCallback<Boolean> {
    final RootCheckRunnable runnable;

    RootCheckCallback(RootCheckRunnable r) {
        this.runnable = r;
    }

    @Override
    public void run(Boolean param) {
        RootCheckRunnable r = this.runnable;
        if (r.bridgeListener.fragment.isCloseFragment() == true) {
            return;
        }

        if (param != null) {
            IEventListener.EventType type = IEventListener.EventType.SCRIPT_EXECUTE;
            // With script "onRoot" and true this builds onRoot('1'); false gives onRoot('0').
            type.setPassenger(String.format(java.util.Locale.ROOT, "%s('%d')", r.script, (param ? 1 : 0)));
            EventBus.get().fireEvent(type);
        }
    }
}
