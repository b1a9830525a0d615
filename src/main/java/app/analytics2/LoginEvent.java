/*
 * Logs a "Log-in" event whose IS_AUTO parameter is "1" after isAuto(true) and "0" otherwise, which
 * is the default.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

public final class LoginEvent extends FacebookEvent {

    private boolean auto = false;

    public LoginEvent(Context context) {
        super(context);
    }

    public LoginEvent isAuto(boolean isAuto) {
        this.auto = isAuto;
        return this;
    }

    public void sendEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("IS_AUTO", auto ? "1" : "0");
        FacebookLogger.getInstance().sendEvent(context, "Log-in", bundle);
    }

}
