/*
 * Turns off the view model's progress flag by setting isProgress to false.
 */
package com.renrito.review3.write

internal fun Review3WriteVM.clearProgressCoroutine() {
    isProgress.value = false
}
