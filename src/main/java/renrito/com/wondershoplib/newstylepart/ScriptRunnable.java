/*
 * Posted by JsBridge to run on the UI handler. It either fires the script as a SCRIPT_EXECUTE
 * event to the fragment, or starts the fragment's root task with a ScriptCallback that reports the
 * outcome to that script.
 */
package renrito.com.wondershoplib.newstylepart;

import app.priredor.EventBus;
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;

public final class ScriptRunnable implements Runnable {
    public final int mode;
    public final JsBridge owner;
    public final String script;

    public ScriptRunnable(JsBridge owner, String script, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.script = script;
    }

    @Override
    public final void run() {
        // Mode 0 executes the script in the page, any other mode starts the root check with it.
        switch (this.mode) {
            case 0: {
                IEventListener.EventType et = IEventListener.EventType.SCRIPT_EXECUTE;
                et.setPassenger(script);
                // The event goes to the fragment behind the bridge, owner.owner.
                EventBus.get().fireEvent(et, owner.owner);
                return;
            }
            default: {
                // The bridge, not the fragment, becomes the callback's target, which is what
                // ScriptCallback's one-argument run casts to.
                ScriptCallback callback = new ScriptCallback(owner, script);
                owner.owner.startRootTask(callback);
                return;
            }
        }
    }
}
