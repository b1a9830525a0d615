/*
 * Base for permission events that also supply the request code to ask with.
 */
package com.renrito.eventbus;

public abstract class EventPermission$EventPermissionRequest extends EventPermission {

    public EventPermission$EventPermissionRequest(String[] permissions) {
        super(permissions);
    }

    public abstract int getRequestCode();
}
