/*
 * Returns the fragment's arguments bundle when invoked, throwing IllegalStateException if no
 * arguments were set.
 */
package com.renrito.review3.write

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
