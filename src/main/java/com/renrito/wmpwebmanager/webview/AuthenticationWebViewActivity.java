/*
 * Hosts an authentication web page and reports its outcome to the caller. onCreate reads a
 * LoginStatus ordinal and a title type from the launching intent. finish sets RESULT_OK only when
 * that status is EXPIRED. onActivityResult closes this activity with a result when request 10000
 * or 100 returns from a child activity.
 */
package com.renrito.wmpwebmanager.webview;

import android.content.Intent;
import android.os.Bundle;

import com.renrito.GaLogger;
import com.renrito.network.api.userinfo.LoginStatus;
import com.renrito.wmpwebmanager.BaseActivity;

import log.Logger;
import oa.UserInfoManager;

public class AuthenticationWebViewActivity extends DeliveryWebViewActivity {

    /**
     * Intent extra holding a LoginStatus ordinal; onCreate reads it with -1 as the default when it
     * is absent.
     */
    public static final String KEY_AUTHENTICATION_TYPE = "KEY_AUTHENTICATION_TYPE";
    /**
     * Intent extra holding the title view type; when it is absent, onCreate uses 2.
     */
    public static final String KEY_AUTHENTICATION_TITLE_TYPE = "KEY_AUTHENTICATION_TITLE_TYPE";
    private final String tag2 = getClass().getName();
    /**
     * Stays null unless onCreate got a positive ordinal, and finish reads it to pick the result.
     */
    private LoginStatus authenticationType;

    @Override
    public void finish() {
        Logger.d(tag2, "authenticationType = " + authenticationType);
        // Only EXPIRED sets a result here. Any other status keeps whatever result was set earlier,
        // which must happen before super.finish to reach the caller.
        if(authenticationType != null) {
            switch(authenticationType) {
                case EXPIRED:
                    setResult(RESULT_OK);
                    break;
            }
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(getClass().getName(), "onActivityResult");
        Logger.i(getClass().getName(), "onActivityResult requestCode=" + requestCode);
        Logger.i(getClass().getName(), "onActivityResult resultCode=" + resultCode);

        switch (requestCode) {
            // Request 10000 returns before super, so the base class never sees it. An OK result
            // with no adult certificate leaves this activity open.
            case 10000:
                if (resultCode == RESULT_OK) {
                    boolean isCertificate = UserInfoManager.getInstance().getAdultCertificate();
                    GaLogger.log("UserInfo AdultCertificate Confirm = ", isCertificate, getClass().getName());
                    if(isCertificate) {
                        data.putExtra("KEY_ADULT_CERT", "Y");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    finish();
                }
                return;

            // The child's result code is passed on unchanged, and then control falls through to
            // super.onActivityResult.
            case 100:
                setResult(resultCode);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseActivity.setAnimationBottomToCenter(getIntent());

        super.onCreate(savedInstanceState);

        if(getIntent() != null) {
            int type = getIntent().getIntExtra(KEY_AUTHENTICATION_TYPE, -1);
            Logger.d(tag2,"type = " + type);

            // Only positive values map to a status, so the -1 default and 0 both leave
            // authenticationType null. For example, type 2 becomes LoginStatus.values()[2].
            if(type > 0) {
                authenticationType = LoginStatus.values()[type];
            }

            int titleType = getIntent().getIntExtra(KEY_AUTHENTICATION_TITLE_TYPE, 2);
            Logger.d(tag2,"type = " + type);
            setTitleViewType(titleType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTitleViewType(int type) {
        super.setTitleViewType(type);
    }
}
