/*
 * Shows the intro error dialog on the UI thread and keeps one shared dialog on the activity
 * through the static accessors of Act_Intro. The first run creates it with createErrorPopup and a
 * refresh button; later runs only replace its message when the ApiSender has a non-empty error
 * message. Nothing happens once the activity is finishing.
 */
package com.renrito.intro;

import android.text.TextUtils;
import android.view.WindowManager;

import com.renrito.R;
import com.renrito.network.api.data.info.ApiSender;

import log.Logger;
import app.util3.AppUtils2;

class ErrorPopupRunnable implements Runnable {
    final Act_Intro activity;
    final ApiSender apiSender;

    ErrorPopupRunnable(Act_Intro activity, ApiSender apiSender) {
        this.activity = activity;
        this.apiSender = apiSender;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }

        if (Act_Intro.getErrorDialog(activity) == null) {
            Act_Intro.setErrorDialog(this.activity, AppUtils2.createErrorPopup(this.activity, this.apiSender));
            Act_Intro.getErrorDialog(activity).setPositiveButton(R.string.refresh, new RefreshClickListener(this));
        } else {
            if (this.apiSender != null && this.apiSender.getApiInfo() != null) {
                if (!TextUtils.isEmpty(this.apiSender.getApiInfo().getErrorMessage())) {
                    Act_Intro.getErrorDialog(activity).setMessage(this.apiSender.getApiInfo().getErrorMessage());
                }
            }
        }

        try {
            if (Act_Intro.getErrorDialog(activity) != null) {

                if (!Act_Intro.getErrorDialog(activity).isShowing()) {
                    Act_Intro.getErrorDialog(activity).show();
                }
            }

        } catch (WindowManager.BadTokenException e) {
            if (Logger.isEnabled()) {
                Logger.printStackTrace(e);
            }
            // A BadTokenException clears the stored dialog, so the next run builds a new one.
            Act_Intro.setErrorDialog(activity, null);
        }
    }
}
