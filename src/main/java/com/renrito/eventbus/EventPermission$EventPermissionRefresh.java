/*
 * Carries a permission request's names with their grant results, so a receiver can check whether
 * all were granted and which request it answers.
 */
package com.renrito.eventbus;

import android.content.pm.PackageManager;

public class EventPermission$EventPermissionRefresh extends EventPermission {

    private int[] mGrantResults;

    public EventPermission$EventPermissionRefresh(String[] permissions, int[] grantResults) {
        super(permissions);
        mGrantResults = grantResults;
    }

    /**
     * True only if the results array is non-null and each entry equals PERMISSION_GRANTED; an
     * empty array gives true.
     */
    public boolean isPermissionGranted() {
        boolean result = false;

        if(mGrantResults != null) {
            for (int i = 0; i < mGrantResults.length; i++) {
                if(mGrantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Matches position by position over the argument's length; a null stored entry counts as a
     * match, a null stored array gives false.
     */
    public boolean isEqualsPermission(String[] permissions) {
        boolean result = false;

        int length = permissions.length;
        String[] curPermissions = getPermissions();
        if(curPermissions != null) {
            for(int i = 0; i < length; i++) {
                if(curPermissions[i] != null && !curPermissions[i].equals(permissions[i])) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
}
