/*
 * Timer task that asks the intro to request remote config when it fires.
 */
package com.renrito.intro

import java.util.TimerTask

internal class IntroTimerTask(private val intro: Act_Intro) : TimerTask() {
    
	override fun run() {
		intro.requestFbRemoteConfig()
	}
}
