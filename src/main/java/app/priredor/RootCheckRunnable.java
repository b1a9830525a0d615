/*
 * Starts the fragment's root task on the UI thread, handing it a RootCheckCallback that carries
 * the page's script name.
 */
package app.priredor;

final class RootCheckRunnable implements Runnable {
    final ScriptBridgeListener bridgeListener;
    final String script;

    RootCheckRunnable(ScriptBridgeListener listener, String script) {
        this.bridgeListener = listener;
        this.script = script;
    }

    @Override
    public void run() {
        StyleWebFragment f = bridgeListener.fragment;
        f.startRootTask(new RootCheckCallback(this));
    }
}
