// Stand-in for the `Firebase.analytics` extension of firebase-analytics-ktx, which is not served at
// the firebase-analytics version used (21.3.0). It hands on to the real FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(app.applicationContext)
