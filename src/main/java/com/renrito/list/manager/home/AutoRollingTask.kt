/*
 * Runnable that advances the manager's trend cell and reposts itself every 5000 ms for as long as
 * autoRolling returns true.
 */
package com.renrito.list.manager.home

class AutoRollingTask(private val manager: WPickHomeListManager) : Runnable {
    override fun run() {
        val trend = manager.trendCell
        if (trend != null && trend.autoRolling()) {
            manager.autoRollHandler.postDelayed(this, 5000)
        }
    }
}
