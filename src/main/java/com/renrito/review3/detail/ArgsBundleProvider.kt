/*
 * Returns a Bundle producer; arguments are read on each call, and null arguments throw
 * IllegalStateException.
 */
package com.renrito.review3.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

@Suppress("NOTHING_TO_INLINE")
internal inline fun Fragment.createArgs(): () -> Bundle {
    return {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
