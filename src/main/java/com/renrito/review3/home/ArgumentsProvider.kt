/*
 * Supplies the fragment's arguments Bundle on each call, throwing IllegalStateException instead of
 * returning null when none were set.
 */
package com.renrito.review3.home

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
