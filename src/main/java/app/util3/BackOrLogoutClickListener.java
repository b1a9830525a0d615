/*
 * Handles a click according to an action code fixed at construction. Action 0 goes back or
 * finishes the current screen, action 1 asks AuthManager to log out, and any other value goes back
 * or finishes when the context allows it.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renrito.MainTabActivity;
import com.renrito.wmpwebmanager.BaseActivity;

import app.review.bridge.AuthManager;

public final class BackOrLogoutClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;

    public BackOrLogoutClickListener(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Action 0 ignores clicks on MainTabActivity. Outside BaseActivity it requires the
                // context to be an Activity, whereas the default branch below skips contexts that
                // are not activities.
                if ((context instanceof MainTabActivity)) return;

                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).onBackPressed();
                } else {
                    ((Activity)context).finish();
                }
                break;
            case 1:
                AuthManager.getInstance().requestLogOut(context, 2);
                break;
            default:
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).onBackPressed();
                } else if (context instanceof Activity) {
                    ((Activity)context).finish();
                }
        }
    }
}
