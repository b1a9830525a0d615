/*
 * Script-bridge listener owned by a NewPrireDorFragment. It reports the fragment's view type, and
 * when a product is picked in the top page it swaps in the new scheme data and schedules a
 * bottom-page reload on the UI thread.
 */
package renrito.com.wondershoplib.newstylepart;

import android.text.TextUtils;

import log.Logger;
import app.util2.GsonProvider;
import webpage.bridge.WebPageScriptBridge;
import renrito.com.wondershoplib.data.StyleSchemeData;

final class WebViewCallback extends WebPageScriptBridge.NoOpScriptListener {
	final NewPrireDorFragment host;

	WebViewCallback(NewPrireDorFragment host) {
		super();

		this.host = host;
	}

	@Override
	public int getWebViewType() {
		return host.getPrireDorType().getValue();
	}

	@Override
	public boolean onProductSelectedOnTop(String jsonScheme) {
		try {
			NewPrireDorFragment prireDorFragment = host;
			if (!TextUtils.isEmpty(jsonScheme)) {
				StyleSchemeData schemeData = GsonProvider.INSTANCE.getGson().fromJson(jsonScheme, StyleSchemeData.class);
				if (schemeData != null) {
					schemeData.parseToObject();

					// The new scheme keeps the previous top URI so that only the bottom page
					// changes; this read expects the current scheme, config and uri to be present.
					String prevTop = NewPrireDorFragment.getSchemeData(prireDorFragment).config.uri.top;
					NewPrireDorFragment.setSchemeData(prireDorFragment, schemeData) ;
					NewPrireDorFragment.getSchemeData(prireDorFragment).config.uri.top = prevTop;

					if (null != NewPrireDorFragment.getHostActivity(prireDorFragment)) {
						NewPrireDorFragment.getHostActivity(prireDorFragment).runOnUiThread(new CallbackTask(this, 0));
					}
				}
			}
		} catch (Exception x) {
			Logger.printStackTrace(x);
		}

		// true is returned even when the JSON is empty or parsing throws.
		return true;
	}
}
