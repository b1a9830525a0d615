/*
 * Runs one UI action chosen by an integer type code, with the payload cast to the type that code
 * expects. Code 0 reloads the host fragment's bottom page and 1 shows a WebView. Code 2 adds a
 * shortcut, 3 reports a finished loading animation, 4 scrolls the product web view to its top, and
 * any other code fires a script event from a like-product acknowledgement. In the shown code it is
 * handed to post or runOnUiThread.
 */
package renrito.com.wondershoplib.newstylepart;

import android.view.View;
import android.webkit.WebView;

import app.priredor.EventBus;
import app.util2.ShortcutHelper;
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK;

public final class CallbackTask implements Runnable {
	public final int type;
	public final Object payload;

	/**
	 * A payload that does not match the type code fails with ClassCastException in run.
	 */
	public CallbackTask(Object payload, int type) {
		this.type = type;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				NewPrireDorFragment fragment = ((WebViewCallback) payload).host;
				// Every link from the scheme data to uri is checked because the loadUrl below
				// reads uri.bottom.
				if (!fragment.isCloseFragment()
						&& NewPrireDorFragment.getSchemeData(fragment) != null
						&& NewPrireDorFragment.getSchemeData(fragment).config != null
						&& NewPrireDorFragment.getSchemeData(fragment).config.uri != null) {
					NewPrireDorFragment.resetLoadingShown(fragment);
					// The running animation is stopped before the loading bar is shown again for
					// the new load.
					if (NewPrireDorFragment.getLoadingBar(fragment) != null)
						NewPrireDorFragment.getLoadingBar(fragment).stopAnimation();
					// reload the bottom page with the current scheme
					NewPrireDorFragment.getProductWebView(fragment).loadUrl(NewPrireDorFragment.getSchemeData(fragment).config.uri.bottom);
					NewPrireDorFragment.showLoadingBar(fragment);
					NewPrireDorFragment.updateNavigationButtons(fragment, NewPrireDorFragment.getProductWebView(fragment));
				}
				break;

			case 1:
				WebView w = (WebView) payload;
				int status = NewPrireDorClient.STATUS_NONE;
				w.setVisibility(View.VISIBLE);
				break;

			case 2:
				final JsBridge bridge = (JsBridge) payload;
				ShortcutHelper.addTourShortcut(NewPrireDorFragment.getHostActivity(bridge.owner).getApplicationContext());
				break;

			case 3:
				((BottomLoadingBar.OnCompleteListener2) payload).onCompleteAnimation();
				break;

			case 4:
				NewStyleScrollView.scrollProductToTop((NewStyleScrollView) payload);
				break;

			default:
				DO_LIKE_PRODUCT_ACK ack = (DO_LIKE_PRODUCT_ACK) payload;
				String tag = NewPrireDorFragment.TAG;
				IEventListener.EventType eventType = IEventListener.EventType.SCRIPT_EXECUTE;
				// The passenger is stored on the enum constant, which is a single shared instance,
				// so it is set right before fireEvent reads it.
				eventType.setPassenger(ack.callbackScript);
				EventBus.get().fireEvent(eventType);
				break;
		}
	}
}
