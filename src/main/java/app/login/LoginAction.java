/*
 * Function0 adapter that captures a login manager, a context and a result listener. When invoked,
 * it passes them to AppLoginManager.logOutKeepCookie and always returns null.
 */
package app.login;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LoginAction implements Function0 {
    public final AppLoginManager owner;
    public final AppLoginManager.LoginResultListener listener;
    public final Context context;

    public LoginAction(AppLoginManager appLoginManager, Context context, AppLoginManager.LoginResultListener loginResultListener) {
        this.owner = appLoginManager;
        this.context = context;
        this.listener = loginResultListener;
    }

    /**
     * Nothing happens at construction. The logout call runs each time invoke is called, so
     * repeated invocations repeat it.
     */
    @Override
    public final Object invoke() {
        AppLoginManager appLoginManager = this.owner;
        Context context = this.context;
        AppLoginManager.LoginResultListener loginResultListener = this.listener;
        AppLoginManager.logOutKeepCookie(appLoginManager, context, loginResultListener);
        return null;
    }
}
