/*
 * Logs the standard completed-registration event, with no parameters, through the shared logger.
 */
package app.analytics2;

import android.content.Context;

public final class RegistrationEvent extends FacebookEvent {

    public RegistrationEvent(Context context) {
        super(context);
    }

    public void sendEvent() {
        FacebookLogger.getInstance().sendEvent(context, FacebookLogger.EVENT_NAME_COMPLETED_REGISTRATION);
    }

}
