package app.webview;

import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

/**
 * Implemented by the union web activities: the web type and mode they were launched with.
 */
public interface UnionWebTypeInterface {
    int getMode();

    UnionWebLauncher.WebType getWebType();
}
