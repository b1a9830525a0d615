/*
 * Holds a set of Android permission names and checks them against the running app. On API 23 and
 * up, checkPostPermission posts the request event through the event bus when any permission is
 * missing, registering the context first so it receives that event. A static map turns request
 * codes into message string resources.
 */
package com.renrito.eventbus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renrito.R;

import java.util.HashMap;
import java.util.Map;

public class EventPermission {

    private final String[] mPermissions;

    public final static int REQUEST_CODE = 1000;

    /**
     * Maps request code to message string resource; filled with a single entry, for REQUEST_CODE,
     * when the class loads.
     */
    public static Map<Integer, Integer> PERMISSION_MESSAGES = new HashMap<>();
    static {
        PERMISSION_MESSAGES.put(REQUEST_CODE, R.string.permission_write_external_storage);
    }

    public EventPermission(String[] permissions) {
        mPermissions = permissions;
    }

    /**
     * Below API 23, or with a null context, this returns true; otherwise it returns false at the
     * first non-null name that is not granted, skipping null names.
     */
    public boolean checkSelfPermission(Context context) {
        boolean isHasPermission = false;
        if( hasMarshmallow() ){
            if(context == null){
                isHasPermission = true;
            }else {
                String[] permissions = getPermissions();
                if( permissions != null ) {
                    for(int i = 0; i < permissions.length; i++) {
                        if(permissions[i] != null && context.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            return false;
                        }
                    }
                }
                isHasPermission = true;
            }
        }else{
            isHasPermission = true;
        }
        return isHasPermission;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if(mPermissions != null) {
            for(String permission : mPermissions) {
                sb.append("[");
                sb.append(permission);
                sb.append("]");
            }
        }
        return sb.toString();
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkPostPermission(Context context, EventPermission$EventPermissionRequest eventPermission) {
        boolean result = false;
        // The context itself is registered as a subscriber so the posted request reaches it; the
        // result is true only when a request was posted.
        if( EventPermission.hasMarshmallow() && !eventPermission.checkSelfPermission(context)) {
            if(!EventBusHelper.isRegistered(context)) EventBusHelper.register(context);

            EventBusHelper.post(eventPermission);
            result = true;
        }

        return result;
    }

    public static int getMessage(int requestCode) {
        return PERMISSION_MESSAGES.get(requestCode);
    }
}
