package app.priredor;

import android.text.TextUtils;
import android.webkit.WebView;

import app.scheme.SchemeUrls;
import webpage.bridge.WebPageScriptBridge;

/**
 * 스크립트 브릿지 리스너. The scripts a page hands over are taken only while its web view shows a
 * page of the shop's own sites.
 */
final class ScriptBridgeListener extends WebPageScriptBridge.NoOpScriptListener {

    ScriptBridgeListener(final StyleWebFragment fragment, final WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    final StyleWebFragment fragment;
    final WebView webView;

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
            StyleWebFragment.getStyleActivity(this.fragment).getUiHandler().post(onShopPage(new RootCheckRunnable(this, script)));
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
            StyleWebFragment.getStyleActivity(this.fragment).getUiHandler().post(onShopPage(new ScriptCastRunnable(this, script)));
            return true;
        }

        return false;
    }

    /** The task, run only while the web view shows a page of the shop's own sites. */
    private Runnable onShopPage(Runnable task) {
        return () -> {
            if (SchemeUrls.INSTANCE.isSupportJavascript(webView.getUrl())) task.run();
        };
    }
}
