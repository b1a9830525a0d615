package renrito.com.wondershoplib.newstylepart;

import android.text.TextUtils;
import android.webkit.WebView;

import app.scheme.SchemeUrls;
import webpage.bridge.WebPageScriptBridge;

/**
 * Handles calls from page script. Each action is posted to the host activity's UI handler instead
 * of running on the calling thread; shortcuts and scripts are taken there only while the calling
 * web view shows a page of the shop's own sites.
 */
final class JsBridge extends WebPageScriptBridge.NoOpScriptListener {
    final NewPrireDorFragment owner;
    final WebView webView;

    JsBridge(NewPrireDorFragment owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public int getWebViewType() {
        return this.owner.getPrireDorType().getValue();
    }

    @Override
    public boolean isSupportRootCheck() {
        return true;
    }

    @Override
    public boolean castScript(String script) {
        // Returns false when nothing can be posted, that is, when the fragment is closed or has no
        // host activity.
        if (this.owner.isCloseFragment() || NewPrireDorFragment.getHostActivity(this.owner) == null) {
            return false;
        }
        NewPrireDorFragment.getHostActivity(this.owner).getUiHandler().post(onShopPage(new ScriptRunnable(this, script, 0)));
        return true;
    }

    @Override
    public void checkRootDevice(String script) {
        // An empty script is ignored, and no result is sent back.
        if (!this.owner.isCloseFragment() && NewPrireDorFragment.getHostActivity(this.owner) != null && !TextUtils.isEmpty(script)) {
            NewPrireDorFragment.getHostActivity(this.owner).getUiHandler().post(onShopPage(new ScriptRunnable(this, script, 1)));
        }
    }

    @Override
    public boolean createShortcut() {
        if (NewPrireDorFragment.getHostActivity(this.owner) == null) {
            return false;
        }
        NewPrireDorFragment.getHostActivity(this.owner).getUiHandler().post(onShopPage(new CallbackTask(this, 2)));
        // Returns true as soon as the task is posted, before any shortcut exists.
        return true;
    }

    @Override
    public boolean createCustomShortcut(String name, String scheme, String useScheme, String sub) {
        if (NewPrireDorFragment.getHostActivity(this.owner) == null) {
            return false;
        }
        // Arguments pass on in order: scheme becomes the label, useScheme the URL and sub the icon
        // path.
        NewPrireDorFragment.getHostActivity(this.owner).getUiHandler().post(onShopPage(new ShortcutRunnable(this, name, scheme, useScheme, sub)));
        return true;
    }

    /** The task, run only while the web view shows a page of the shop's own sites. */
    private Runnable onShopPage(Runnable task) {
        return () -> {
            if (SchemeUrls.INSTANCE.isSupportJavascript(webView.getUrl())) task.run();
        };
    }
}
