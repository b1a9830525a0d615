/*
 * Stand-in for the Kakao SDK v1 (not served): what a Kakao login session tells the app.
 */
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
