/*
 * Function1 callback that takes a login result and hands it to AppLoginManager.checkAppLoginResult
 * together with the manager, context, fragment, retry flag and listener captured at construction.
 */
package app.login;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renrito.network.api.userinfo.LoginInfoData;

import kotlin.jvm.functions.Function1;

public final class LoginResultHandler implements Function1 {
    public final AppLoginManager owner;
    public final boolean retry;
    public final AppLoginManager.LoginResultListener listener;
    public final Context context;
    public final Fragment fragment;

    public LoginResultHandler(AppLoginManager appLoginManager, Context context, Fragment fragment, boolean bl, AppLoginManager.LoginResultListener loginResultListener) {
        this.owner = appLoginManager;
        this.context = context;
        this.fragment = fragment;
        this.retry = bl;
        this.listener = loginResultListener;
    }

    /**
     * The argument is cast to LoginInfoData, so any other non-null type throws ClassCastException,
     * while null passes through the cast unchanged. The method returns null.
     */
    @Override
    public final Object invoke(Object object) {
        AppLoginManager.checkAppLoginResult(this.owner, this.context, this.fragment, this.retry, this.listener, (LoginInfoData)object);
        return null;
    }
}
