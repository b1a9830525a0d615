/*
 * Permission request event for writing external storage, reusing the shared request code that maps
 * to its message resource.
 */
package com.renrito.eventbus;

import android.Manifest;

/**
 * 외부 저장소 쓰기 권한 요청 이벤트
 */
public class EventPermission$EventPermissionWriteExternalStorage extends EventPermission$EventPermissionRequest {

    public final static String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public EventPermission$EventPermissionWriteExternalStorage(){
        super(PERMISSIONS);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
