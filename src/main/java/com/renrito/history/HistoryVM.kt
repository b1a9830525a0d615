/*
 * A ViewModel, registrable as a lifecycle observer, that only holds a mutable current position
 * starting at zero.
 */
package com.renrito.history

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

class HistoryVM : ViewModel(), LifecycleObserver {
    var currentPosition = 0
}
