/*
 * Ties each notification channel to a string resource and to the one WmpChannelData flag it
 * toggles.
 */
package app.bridge

import com.renrito.R
import com.renrito.executor.WmpChannelData

/**
 * channelId holds the R.string resource id of the channel label, not a runtime channel number.
 */
enum class PushChannel(val channelId: Int) {
	INFORMATION(R.string.notifi_information) {
		override fun enable(wmpChannelData: WmpChannelData, isEnabled: Boolean) {
			wmpChannelData.information = isEnabled
		}
	},
	ADVERTISEMENT(R.string.notifi_ads) {
		override fun enable(wmpChannelData: WmpChannelData, isEnabled: Boolean) {
			wmpChannelData.advertisement = isEnabled
		}
	},
	WMP_TALK(R.string.notifi_talk) {
		override fun enable(wmpChannelData: WmpChannelData, isEnabled: Boolean) {
			wmpChannelData.wmpTalk = isEnabled
		}
	},

	;

	/**
	 * Each constant writes isEnabled into its own field only.
	 */
	abstract fun enable(wmpChannelData: WmpChannelData, isEnabled: Boolean)
}
