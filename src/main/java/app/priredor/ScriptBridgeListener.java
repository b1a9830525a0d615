package app.priredor;

import android.text.TextUtils;

import webpage.bridge.WebPageScriptBridge;

/**
 * 스크립트 브릿지 리스너.
 */
final class ScriptBridgeListener extends WebPageScriptBridge.NoOpScriptListener {

    ScriptBridgeListener(final StyleWebFragment fragment) {
        this.fragment = fragment;
    }

    final StyleWebFragment fragment;

    @Override
    public boolean isSupportRootCheck() {
        return true;
    }

    @Override
    public void checkRootDevice(String script) {

        if(this.fragment.isCloseFragment()) {
            return;
        }

        if (!TextUtils.isEmpty(script) && StyleWebFragment.getStyleActivity(this.fragment) != null) {
            StyleWebFragment.getStyleActivity(this.fragment).getUiHandler().post(new RootCheckRunnable(this, script));
        }
    }

    @Override
    public int getWebViewType() {
        return this.fragment.getPrireDorType().getValue();
    }

    @Override
    public boolean castScript(String script) {

        if(this.fragment.isCloseFragment()) {
            return false;
        }

        if (StyleWebFragment.getStyleActivity(this.fragment) != null) {
            StyleWebFragment.getStyleActivity(this.fragment).getUiHandler().post(new ScriptCastRunnable(this, script));
            return true;
        }

        return false;
    }
}
