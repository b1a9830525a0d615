/*
 * Forwards submit-button taps to Act_Suggest.submit, which validates the input before any
 * confirmation.
 */
package com.renrito.setup;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final Act_Suggest activity;

    SubmitClickListener(Act_Suggest act_Suggest) {
        this.activity = act_Suggest;
    }

    @Override
    public void onClick(View v) {
        Act_Suggest.submit(activity);
    }

}
