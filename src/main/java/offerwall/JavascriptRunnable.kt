/*
 * Runs the held script in the bridge's web view and discards any result.
 */
package offerwall

internal class JavascriptRunnable(private val webViewHolder: OfwBridge, private val script: String) : Runnable {

	override fun run() {
		webViewHolder.webView.evaluateJavascript(script, null)
	}
}
