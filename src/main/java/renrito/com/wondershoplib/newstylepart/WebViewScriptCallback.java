/*
 * Waits on the product page's script bridge for a single access-token answer and passes it to the
 * waiting ActionCallback at most once. A token pushed through onChangedAccessToken is used
 * directly. A value from onReceiveValue other than "1" makes it use the AUTH_TOKEN saved in
 * PreferenceStore instead. Before delivering, it cancels the pending timeout on the host UI
 * handler and flips the shared AtomicBoolean that requestAccessToken also gave to that timeout
 * task.
 */
package renrito.com.wondershoplib.newstylepart;

import app.priredor.ScriptTaskRunnable;

import app.util2.PreferenceStore;

import constants.AppKeys;

import webpage.bridge.ActionCallback;
import webpage.bridge.WebPageScriptBridge;

import java.util.concurrent.atomic.AtomicBoolean;

final class WebViewScriptCallback extends WebPageScriptBridge.NoOpScriptListener {
    final Runnable timeoutTask;
    final AtomicBoolean handled;
    final WebPageScriptBridge bridge;
    final ActionCallback<String> callback;
    final NewPrireDorFragment fragment;

    WebViewScriptCallback(NewPrireDorFragment fragment, WebPageScriptBridge bridge, ScriptTaskRunnable timeoutTask, AtomicBoolean accessTokenReceived, ActionCallback<String> accessTokenReceiver){
        this.fragment = fragment;
        this.bridge = bridge;
        this.timeoutTask = timeoutTask;
        this.handled = accessTokenReceived;
        this.callback = accessTokenReceiver;
    }

    private void deliverToken(String token) {
        // Null becomes "" so the receiver never gets null.
        if (token == null) {
            token = "";
        }

        if (timeoutTask != null && NewPrireDorFragment.getHostActivity(fragment) != null) {
            NewPrireDorFragment.getHostActivity(fragment).getUiHandler().removeCallbacks(timeoutTask);
        }

        // compareAndSet lets only the first delivery through; any later answer is dropped.
        if (handled.compareAndSet(false, true)) {
            callback.run(token);
        }
    }

    @Override
    public int getWebViewType() {
        return fragment.getPrireDorType().getValue();
    }

    @Override
    public void onChangedAccessToken(String accessToken) {
        // Removes itself before the close check, so a closed screen also stops listening.
        bridge.removeScriptListener(this);
        if(fragment.isCloseFragment()){
            return;
        }
        deliverToken(accessToken);
    }

    @Override
    public void onReceiveValue(final String value) {
        if (fragment.isCloseFragment()) {
            bridge.removeScriptListener(this);
            return;
        }
        if(NewPrireDorFragment.getHostActivity(fragment)!=null) {
            NewPrireDorFragment.getHostActivity(fragment).runOnUiThread(() -> {
                // A value of "1" is ignored and the listener stays registered for a later answer.
                // Closure is checked again because this runs later on the UI thread.
                if (!fragment.isCloseFragment() && !"1".equals(value)) {
                    bridge.removeScriptListener(WebViewScriptCallback.this);
                    String token = PreferenceStore.getInstance(fragment.getContext()).get(AppKeys.AUTH_TOKEN, "");
                    deliverToken(token);
                }
            });
        }
    }
}
