/*
 * Routes the write button: logged-in users and non-members go straight to the counsel write page.
 * Anyone else is sent to login with Act_Suggest.LOGIN_REQUEST_CODE, and
 * Act_Suggest.onActivityResult continues from there.
 */
package com.renrito.setup;

import android.view.View;

import app.login.AppLoginManager;
import app.navigator.WmpNavigator;

import com.renrito.manager.PrefsStore;

final class WriteClickListener implements View.OnClickListener {

    final Act_Suggest activity;

    WriteClickListener(Act_Suggest act_Suggest) {
        this.activity = act_Suggest;
    }

    @Override
    public void onClick(View v) {
        // A non-member login counts as enough here, even though the stored login flag is false for
        // it.
        if (PrefsStore.getPref_IsLogin(Act_Suggest.getSelfRef(activity))
                || AppLoginManager.getInstance().isNonmemberLoggedIn()) {
            Act_Suggest.openWritePage(activity);
        } else {
            WmpNavigator.showLoginPage(Act_Suggest.getSelfRef(activity), Act_Suggest.LOGIN_REQUEST_CODE);
        }
    }

}
