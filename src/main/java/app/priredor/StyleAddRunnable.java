/*
 * Opens a new style page for scheme data parsed from a top-view link. PrireDorClient posts it to
 * the UI handler, and it is skipped once the fragment has detached.
 */
package app.priredor;

import renrito.com.wondershoplib.data.StyleSchemeData;

/**
 * 스타일 추가 Runnable.
 */
final class StyleAddRunnable implements Runnable {

    StyleAddRunnable(PrireDorClient webViewClient, StyleSchemeData schemeData) {
        this.webViewClient = webViewClient;
        this.schemeData = schemeData;
    }

    private final PrireDorClient webViewClient;
    private final StyleSchemeData schemeData;

    @Override
    public void run() {
        if (StyleWebFragment.getStyleActivity(webViewClient.fragment) != null) {
            StyleWebFragment.getStyleActivity(webViewClient.fragment).addStyleFragment(schemeData);
        }
    }
}
