/*
 * Turns a URI into an Intent to launch, or returns null. URIs with the custom scheme are routed by
 * host: offerwall opens the ad detail or list screen, and inappbrowser opens either the support
 * screen or the detail web view, depending on whether the url parameter points at the contact URL.
 * Any other scheme becomes an ACTION_VIEW intent, with optional query overrides and a package
 * pinned from the SDK config.
 */
package offerwall

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import log.Logger
import network.UrlParams

class DeepLinkRouter {

	companion object {

		const val SCHEME_PREFIX = "vellezo"
		const val OFFERWALL_HOST = "offerwall"
		const val INAPPBROWSER_HOST = "inappbrowser"

		@JvmStatic
		fun process(context: Context, uri: Uri): Intent? {
			return process(context, uri, null)
		}

		@JvmStatic
		fun process(
			context: Context,
			uri: Uri,
			title: String?,
			extraQueryParams: Map<String, String>? = null
		): Intent? {
			var intent: Intent? = null

			Logger.i("uri=%s", uri)
			if (SCHEME_PREFIX == uri.scheme) {
				val host = uri.host
				if (OFFERWALL_HOST == host) {
					// This pattern is tried first, so /ads/42 goes to detail; the list pattern
					// below cannot match it, since a slash is not a word character.
					if (uri.path!!.matches(("/ads/(\\w+)").toRegex())) {
						// get detail
						val matches = Regex("""/ads/(\w+)""").matchEntire(uri.path!!)?.groupValues
						// A non-numeric id such as /ads/abc yields null.
						val adId = matches!![1].toIntOrNull() ?: return null
						intent = Intent(context, OfwDetailActivity::class.java)
						intent.putExtra("AD_ID", adId)
						return intent
					} else if (uri.path!!.matches(("/ads?(\\w+)").toRegex())) {
						// offer wall - main page
						intent = Intent(context, OfwListActivity::class.java)

						// get tab_slug
						var tabSlug = uri.getQueryParameter("tab_slug")
						// Missing slugs default to all.
						if (tabSlug == null) {
							tabSlug = "all"
						}
						intent.putExtra("EXTRA_TAB_SLUG", tabSlug)

						// get tag_slug
						var tagSlug = uri.getQueryParameter("tag_slug")
						if (tagSlug == null) {
							tagSlug = "all"
						}
						intent.putExtra("EXTRA_TAG_SLUG", tagSlug)

						// 스플래쉬 자동 스킵
						intent.putExtra("IS_SPLASH_SHOWN", true)

						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						return intent
					}
				} else if (INAPPBROWSER_HOST == host) {
					// InAppBrowser launch
					var url = uri.getQueryParameter("url")
					if (url == null) {
						url = ""
					}
					url = UrlParams.appendDefaultParams(url)
					val safeTitle = uri.getQueryParameter("title")
					// The support screen takes its title from the URI query, while the web view
					// takes the caller's title argument.
					if (isContactUrl(url, OfferwallSdk.serverInfo.contactUrl)) {
						intent = Intent(context, OfferwallSdk.supportActivity)
						intent.putExtra("url", url)
						intent.putExtra("title", safeTitle)
					} else {
						intent = Intent(context, OfferwallSdk.detailWebViewActivity)
						intent.putExtra("url", url)
						intent.putExtra("title", title)
					}
				}
			} else {
				val uriBuilder = uri.buildUpon()

				if (extraQueryParams != null) {
					// Rebuilds the query in the original name order and overrides only names
					// already present; extra keys that are not in the URI are dropped, and a
					// repeated name keeps only its first value.
					uriBuilder.clearQuery()

					for (name in uri.queryParameterNames) {
						if (extraQueryParams.containsKey(name)) {
							uriBuilder.appendQueryParameter(name, extraQueryParams[name])
						} else {
							uriBuilder.appendQueryParameter(name, uri.getQueryParameter(name))
						}
					}
				}

				intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
				val schemeToPackageMap = OfferwallSdk.config.schemes

				if (schemeToPackageMap != null) {
					// Map keys are unique, so at most one package is pinned.
					for (entry in schemeToPackageMap.entries) {
						val scheme = entry.key
						val pkg = entry.value
						if (uri.scheme == scheme) {
							intent.setPackage(pkg)
						}
					}
				}
			}

			return intent
		}

		private fun isContactUrl(url: String, contactUrl: String): Boolean {
			val target = Uri.parse(url)
			val contact = Uri.parse(contactUrl)
			if (contact.scheme == null || contact.host == null) {
				return false
			}
			if (!contact.scheme.equals(target.scheme, ignoreCase = true)) {
				return false
			}
			if (!contact.host.equals(target.host, ignoreCase = true)) {
				return false
			}
			// An absent port is -1 on both sides, so it still matches; the path test is a plain
			// string prefix, so a contact path /help also accepts /helpdesk.
			if (contact.port != target.port) {
				return false
			}
			val contactPath = contact.path ?: ""
			return (target.path ?: "").startsWith(contactPath)
		}
	}
}
