/*
 * Handles the API manager's unauthorized callback by passing the response map, together with the
 * application given at construction, to the login manager's logout.
 */
package com.renrito;

import app.login.AppLoginManager;

import com.renrito.net.ApiManager;

import java.util.Map;

public final class UnauthorizedLogoutListener implements ApiManager.OnUnauthorizedListener {

    public final RenritoApplication application;

    public UnauthorizedLogoutListener(RenritoApplication application) {
        this.application = application;
    }

    @Override
    public final void onUnauthorized(Map map) {

        //서버 응답 401 응답 시 App 전체 로그아웃 Unauthorized 처리
        AppLoginManager.getInstance().logOut(application, map);
    }
}
