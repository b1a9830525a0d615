/*
 * Forwards the result of a settings screen to the permission-check protocol. The result object is
 * ignored. The protocol, owner and listener are fixed at construction, and the kind field picks
 * the Fragment handler or the ComponentActivity handler in
 * SettingPermissionCheckProt.DefaultImpls.
 */
package com.renrito.utils.permission;

import callback.PermissionCheckListener;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

public final class SettingPermissionResultCallback implements ActivityResultCallback {
    // 0: owner is a Fragment, otherwise a ComponentActivity
    public final int kind;
    public final SettingPermissionCheckProt permissionCheck;
    public final Object owner;
    public final PermissionCheckListener callback;

    public SettingPermissionResultCallback(SettingPermissionCheckProt settingPermissionCheckProt, Object owner, PermissionCheckListener callback, int kind) {
        this.kind = kind;
        this.permissionCheck = settingPermissionCheckProt;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        SettingPermissionCheckProt settingPermissionCheckProt = this.permissionCheck;
        PermissionCheckListener callback = this.callback;
        Object owner = this.owner;
        // Kind 0 casts owner to Fragment and any other value casts it to ComponentActivity, so an
        // owner of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0:
                SettingPermissionCheckProt.DefaultImpls.handleFragmentSettingResult(settingPermissionCheckProt, (Fragment) owner, callback);
                return;
            default:
                SettingPermissionCheckProt.DefaultImpls.handleActivitySettingResult(settingPermissionCheckProt, (ComponentActivity) owner, callback);
                return;
        }
    }
}
