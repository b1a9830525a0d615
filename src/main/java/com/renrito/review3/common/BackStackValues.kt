package com.renrito.review3.common

import androidx.fragment.app.Fragment
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue

/** A value handed back to this destination's saved state, removed once read. */
fun <T> Fragment.getCurrentStackSavedSateValueAndRemoveKey(key: String): T? =
    getCurrentStackSavedSateValue<T>(key)?.also { removeCurrentStackSavedStateValue(key) }
