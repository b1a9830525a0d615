/*
 * Picks the intro's logon path from whether auto-login info is stored. Without it, the code
 * re-registers push with the server and clears the cached wish-list data. With it, a valid cookie
 * is required, or the code throws.
 */
package com.renrito.intro

import com.renrito.pushmanager.PushManager
import log.Logger
import app.login.AppLoginManager
import app.securestore.EncryptedPrefs

class AutoLogonCoroutine internal constructor(private val activity: Act_Intro) {
    
	suspend fun run() {
		val isAutoChecked = AppLoginManager.getInstance().isAutoLoginInfo(activity.applicationContext)
		if (!isAutoChecked) {
			Logger.d("#ACT_Intro", "doAutoLogon() isAutoChecked: false")
			// The notify value read here is passed straight into server registration.
			val version = PushManager.getNotify(activity.applicationContext)
			PushManager.registrationToServer(activity.applicationContext, version)
			
			//로컬 캐시 삭제
			val prefs = EncryptedPrefs.getInstance()
			prefs.remove("WPICK_LIST_WISH_STORE_SAVETIME")
			prefs.remove("WPICK_LIST_WISH_STORE_DATA")
			prefs.remove("WPICK_STORE_USER_WISH_LIST_DATA")
			prefs.remove("WPICK_STORE_USER_WISH_LIST_SAVETIME").apply()
			
		} else {
			val isValidateCookie = activity.doCheckValidateCookie()
			Logger.d("#ACT_Intro", "doAutoLogon() isAutoChecked: true, isValidateCookie: $isValidateCookie")
			if (!isValidateCookie) {
				// Failure is signalled by this exception, because run returns nothing to its
				// caller.
				throw UserAuthenticationException("Intro login Failed")
			}
		}
	}
}
