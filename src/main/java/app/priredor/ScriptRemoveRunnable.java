/*
 * Handles, on the UI thread, a value the page returned through the bridge. Unless it is "1", the
 * token listener is detached and completes its request with the stored AUTH_TOKEN, or "" when none
 * is stored. A value of "1" leaves it waiting for a token change or the timeout.
 */
package app.priredor;

import app.util2.PreferenceStore;
import constants.AppKeys;
import webpage.bridge.WebPageScriptBridge;

final class ScriptRemoveRunnable implements Runnable {
    final TokenListener tokenListener;
    final String value;
    final WebPageScriptBridge.ScriptListener listener;

    ScriptRemoveRunnable(TokenListener tokenListener, String value, WebPageScriptBridge.ScriptListener listener) {
        this.tokenListener = tokenListener;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void run() {
        TokenListener t = this.tokenListener;
        if (t.fragment.isCloseFragment()) {
            return;
        }

        if ("1".equals(value) == false) {
            t.bridge.removeScriptListener(listener);
            TokenListener.fetchToken(t, PreferenceStore.getInstance(t.fragment.getContext()).get(AppKeys.AUTH_TOKEN, ""));
        }
    }
}
