package com.renrito;

import app.login.AppLoginManager;
import app.util3.Navigator;

/**
 * BaseTabActivity's callback from the non-member prompt: kind 0 opens the cart (showCart).
 */
final class BaseTabLogoutListener implements AppLoginManager.LogoutListener {
    private final BaseTabActivity activity;
    private final int kind;

    BaseTabLogoutListener(BaseTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLogout() {
        if (kind == 0) {
            Navigator.showCartPage(activity, "");
        }
    }
}
