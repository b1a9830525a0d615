/*
 * Holds the query keys that mark event links and the app version that getWmpUserAgentWeb appends
 * to a WebView user agent as " wmpapps/<version>". Set appVersion before calling it, because a
 * null version is appended as the text "null".
 */
package hb

import android.webkit.WebSettings

object WebAppInfo {
	const val RENRITO_JSON_ACTION = "renrito_json_action"

	const val RENRITO_JSON_ACTION_BE = "renrito_json_action_BE"


	const val CMD_LINK_TYPE = "cmd_link_type"


	const val CMD_LINK = "cmd_link"


	const val CMD_LINK_SUB = "cmd_link_sub"


	const val AUTH_DO_EVENT = "doEvent"

	@JvmStatic
	var appVersion: String? = null


	@JvmStatic
	fun getWmpUserAgentWeb(webSettings: WebSettings): String {

		val ua = StringBuilder()

		val currentUa = webSettings.userAgentString

		val uaAppIdx = currentUa.indexOf(" wmpapps/" + appVersion)

		// If the token is already there, everything from it onward is cut off and rebuilt, so
		// repeated calls never stack the token; a match at index 0 goes to the else branch.
		if (uaAppIdx > 0) {

			val firstUa = currentUa.substring(0, uaAppIdx)
			ua.append(firstUa)
			ua.append(" wmpapps/")
			ua.append(appVersion)

		} else {
			ua.append(currentUa)
			ua.append(" wmpapps/")
			ua.append(appVersion)
		}

		val wmpUserAgentWeb = ua.toString()

		return wmpUserAgentWeb
	}

}
