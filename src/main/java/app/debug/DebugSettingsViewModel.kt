/*
 * Holds three Compose string states for a remote-config debug screen: a token, the fetch interval
 * and the current config rendered as multi-line JSON. Each value sits in a private mutable state
 * and is exposed read-only. setFetchInterval stores the value, runs fetchAndActivate and then
 * reloads the config text through initAb.
 */
package app.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.telemetry.RemoteConfigManager
import toast.showToast

class DebugSettingsViewModel : ViewModel() {
	private val _token = mutableStateOf("")
	val token: State<String> = _token

	private val _fetchInterval = mutableStateOf("")
	val fetchInterval: State<String> = _fetchInterval

	private val _ab = mutableStateOf("")
	val ab: State<String> = _ab

	fun initToken() {

		RemoteConfigManager.getToken {
			// A null token is shown as an empty string.
			_token.value = it ?: ""
		}
	}

	fun copyToken(context: Context) {
		runCatching {
			val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

			clipboard?.setPrimaryClip(ClipData.newPlainText("token", token.value))
		}.onSuccess {
			showToast(context, "토큰이 복사 되었습니다.")
		}
	}

	fun initFetchInterval() {
		_fetchInterval.value = RemoteConfigManager.getFetchInterval().toString()
	}

	fun setFetchInterval(activity: Activity, value: Long) {
		runCatching {
			// The screen value changes before the manager does, so an exception from
			// setFetchInterval leaves it showing the new value with no fetch.
			_fetchInterval.value = value.toString()
			RemoteConfigManager.setFetchInterval(value)
		}.onSuccess {
			RemoteConfigManager.fetchAndActivate(activity) { result, message ->
				when (result) {
					true -> showToast(activity, "FetchInterval 완료")
					false -> showToast(activity, "FetchInterval 실패 : $message")
				}
				// The config text is reloaded after both success and failure.
				initAb(activity)
			}
		}
	}

	fun initAb(context: Context) {
		runCatching {
			// Breaks lines after each "{" and ",", and before each "}", so {"a":1,"b":2} becomes
			// four lines; commas inside values are split too, and on an exception the previous
			// text stays.
			_ab.value =
				RemoteConfigManager.getAllToJsonString(context, isUrlEncode = false).replace("{", "{\n")
					.replace("}", "\n}").replace(",", ",\n")
		}
	}
}
