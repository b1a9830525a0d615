/*
 * Click handler that asks the intro activity to run its repair check.
 */
package com.renrito.intro

import android.view.View

class RepairClickListener(private val activity: Act_Intro) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.checkRepair()
    }
}
