/*
 * Stand-in for the Kakao SDK v1 (not served): the Kakao login session. Kakao sign-in is a service that is not
 * rebuilt here, so a session never opens: open() reports the failure to the registered callbacks, and no
 * activity result belongs to Kakao.
 */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public final class Session {
    private static final Session current = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();

    public static Session getCurrentSession() {
        return current;
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return false;
    }

    /** The login types this app's Kakao settings allow. */
    public AuthType[] getAuthTypes() {
        return new AuthType[] {AuthType.KAKAO_ACCOUNT};
    }

    public void open(AuthType authType, Activity activity) {
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            callback.onSessionOpenFailed(new KakaoException("Kakao login is not available"));
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
