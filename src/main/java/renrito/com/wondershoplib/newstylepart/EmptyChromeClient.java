/*
 * Chrome client with no overrides, so every callback keeps WebChromeClient's default handling.
 */
package renrito.com.wondershoplib.newstylepart;

import android.webkit.WebChromeClient;

final class EmptyChromeClient extends WebChromeClient {
    EmptyChromeClient() {
    }
}
