/*
 * Returns the fragment's arguments bundle on demand and throws IllegalStateException when no
 * arguments were set.
 */
package com.renrito.media.picker

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {

    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        if (bundle != null) {
            return bundle
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
