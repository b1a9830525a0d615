/*
 * Suspending wrapper that returns the activity's Firebase A/B fetch result.
 */
package com.renrito.intro

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchAbTestCoroutine(activity: Act_Intro) : Boolean = activity.fetchFirebaseABTest()
