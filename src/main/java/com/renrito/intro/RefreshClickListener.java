/*
 * Refresh button handler for the intro error dialog; a click reruns handleIntent on the activity,
 * restarting the launch path.
 */
package com.renrito.intro;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ErrorPopupRunnable errorPopupRunnable;

    RefreshClickListener(ErrorPopupRunnable errorPopupRunnable) {
        this.errorPopupRunnable = errorPopupRunnable;
    }

    @Override
    public void onClick(View v) {
        Act_Intro.callHandleIntent(errorPopupRunnable.activity);
    }

}
