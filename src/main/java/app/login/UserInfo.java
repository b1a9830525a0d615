/*
 * Exposes the logged-in user's member id, name and adult-certificate flag by reading the
 * login-info data held by AppLoginManager, returning an empty string or false when none is held.
 * Its only own state is a reset flag that the constructor and reset clear.
 */
package app.login;

import com.renrito.network.api.userinfo.LoginInfoData;
import com.renrito.wmpwebmanager.RenritoApplication;

public final class UserInfo {

    private boolean facebookReset = false;

    public UserInfo() {
        reset();
    }

    /**
     * The shared instance is the one the application object returns, not a static field here.
     */
    public static UserInfo getInstance() {
        return RenritoApplication.getUserInfo();
    }

    public boolean getAdultCertificate() {
        LoginInfoData loginInfoData = AppLoginManager.getInstance().getLoginInfoData();
        // A missing certificate value counts as false.
        if (loginInfoData != null && loginInfoData.getData() != null && loginInfoData.getData().getAdultCertificate() != null) {
            return loginInfoData.getData().getAdultCertificate().booleanValue();
        }
        return false;
    }

    public String getM_id() {
        LoginInfoData loginInfoData = AppLoginManager.getInstance().getLoginInfoData();
        if (loginInfoData != null && loginInfoData.getData() != null) {
            // Appending an empty string converts the id to text, whatever its type.
            return loginInfoData.getData().getMid() + "";
        }

        return "";
    }

    public String getName() {
        LoginInfoData loginInfoData = AppLoginManager.getInstance().getLoginInfoData();
        if (loginInfoData != null && loginInfoData.getData() != null) {
            return loginInfoData.getData().getUserName();
        }

        return "";
    }

    public boolean isFacebookReset() {
        return facebookReset;
    }

    public void reset() {
        facebookReset = false;
    }

    public void setFacebookReset(boolean reset) {
        facebookReset = reset;
    }
}
