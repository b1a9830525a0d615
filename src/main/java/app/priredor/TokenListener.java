/*
 * Waits on a web view's script bridge for the page's access token and delivers it once to the
 * callback from StyleWebFragment.requestAccessToken. The done flag is shared with that method's
 * two-second timeout, so whichever answer comes first runs the callback and the other returns. A
 * token change is delivered directly. Any other value is passed to ScriptRemoveRunnable on the UI
 * thread, which decides whether to use the stored token.
 */
package app.priredor;

import java.util.concurrent.atomic.AtomicBoolean;

import webpage.bridge.ActionCallback;
import webpage.bridge.WebPageScriptBridge;

/**
 * 스크립트 호출후 값 받는 리스너.
 */
final class TokenListener extends WebPageScriptBridge.NoOpScriptListener {

    final StyleWebFragment fragment;
    final Runnable timeoutRunnable;
    final AtomicBoolean done;
    final ActionCallback<String> callback;
    final WebPageScriptBridge bridge;

    TokenListener(StyleWebFragment fragment, WebPageScriptBridge webViewScriptBridge, Runnable runnable, AtomicBoolean done, ActionCallback<String> callback) {
        this.fragment = fragment;
        this.bridge = webViewScriptBridge;
        this.timeoutRunnable = runnable;
        this.done = done;
        this.callback = callback;
    }

    static void fetchToken(TokenListener tokenListener, String token) {
        tokenListener.onTokenReceived(token);
    }

    private void onTokenReceived(String token) {
        // A null token becomes "", so the callback never receives null.
        String currentToken = "";
        if (token != null) {
            currentToken = token;
        }

        // The pending timeout is removed before done is checked, so it cannot fire later.
        if (timeoutRunnable != null) {
            if (StyleWebFragment.getStyleActivity(this.fragment) != null) {
                StyleWebFragment.getStyleActivity(this.fragment).getUiHandler().removeCallbacks(this.timeoutRunnable);
            }
        }

        if (this.done.get()) {
            return;
        }

        this.done.set(true);

        this.callback.run(currentToken);
    }

    @Override
    public int getWebViewType() {
        return this.fragment.getPrireDorType().getValue();
    }

    @Override
    public void onChangedAccessToken(String token) {
        // The listener is detached before the closed check, so it leaves the bridge even when the
        // fragment is gone.
        this.bridge.removeScriptListener(this);
        if (this.fragment.isCloseFragment()) {
            return;
        }

        onTokenReceived(token);
    }

    @Override
    public void onReceiveValue(String value) {
        StyleWebFragment fragment = this.fragment;
        if (fragment.isCloseFragment()) {
            this.bridge.removeScriptListener(this);
        } else {
            if (StyleWebFragment.getStyleActivity(fragment) != null) {
                StyleWebFragment.getStyleActivity(fragment).runOnUiThread(new ScriptRemoveRunnable(this, value, this));
            }
        }
    }
}
