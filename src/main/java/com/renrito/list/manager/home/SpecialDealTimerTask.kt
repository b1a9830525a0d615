/*
 * Once-per-second ticker for the time-special deal cell, using the Asia/Seoul hour and day. When
 * the day changes it switches to end-of-day deals and stops rescheduling. Within the same day, the
 * same hour ticks the cell's countdown and a new hour reloads the cell deals.
 */
package com.renrito.list.manager.home

import app.home.listener.WPickStateHolder
import java.util.Calendar
import java.util.TimeZone

class SpecialDealTimerTask(private val manager: WPickHomeListManager) : Runnable {
    override fun run() {
        val currentHour =
            Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).get(Calendar.HOUR_OF_DAY)
        val currentDay =
            Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul")).get(Calendar.DAY_OF_MONTH)
        if (WPickStateHolder.timeSpecialDeals.day != currentDay) {
            WPickStateHolder.setEndOfDayDeals()
        } else {
            if (WPickStateHolder.timeSpecialDeals.hour == currentHour) {
                val cell = manager.timeSpecialCell
                cell?.countTimer()
            } else {
                WPickStateHolder.setCellDeals()
            }
            // Storing the current hour means the next tick counts down unless the hour has
            // changed.
            WPickStateHolder.timeSpecialDeals.hour = currentHour
            manager.scrollHandler.postDelayed(this, 1000)
        }
    }
}
