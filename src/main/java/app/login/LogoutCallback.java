/*
 * Function0 callback that calls onLogout on the captured listener when invoked.
 */
package app.login;

import kotlin.jvm.functions.Function0;

public final class LogoutCallback implements Function0 {
    public final int mode;
    public final AppLoginManager.LogoutListener target;

    public LogoutCallback(AppLoginManager.LogoutListener logoutListener, int n) {
        this.mode = n;
        this.target = logoutListener;
    }

    @Override
    public final Object invoke() {
        int n = this.mode;
        AppLoginManager.LogoutListener logoutListener = this.target;
        // Both the default branch and case 0 call onLogout once, so the mode value never changes
        // the outcome.
        switch (n) {
            default: {
                logoutListener.onLogout();
                return null;
            }
            case 0: 
        }
        logoutListener.onLogout();
        return null;
    }
}
