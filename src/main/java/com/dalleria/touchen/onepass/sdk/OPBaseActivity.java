/*
 * Serves as the base Activity for the SDK's screens. It removes the title bar, applies an optional
 * light status bar and turns off transition animations on pause and on the three-argument launch.
 * Back presses follow BizConfig: they are ignored, they finish at once, or they ask for
 * confirmation in a dialog. checkAndRequestPermissions records the caller's request code and asks
 * the system for any permissions not yet granted. onResultReady then reports back, either right
 * away or from onRequestPermissionsResult once every permission is granted. finishFlow calls the
 * onFinishCleanup hook before finish, so subclasses override those two hooks.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.DeviceIdStore;
import com.dalleria.touchen.onepass.sdk.common.OnePassDialogBuilder;
import com.dalleria.touchen.onepass.sdk.config.BizConfig;
import com.dalleria.touchen.onepass.sdk.config.PrefConfig;

import java.util.ArrayList;

/**
 * 액티비티 생성시 기본으로 설정한다.
 */
public class OPBaseActivity extends Activity {
    private static final String CLASS_NAME = "";

    /**
     * This fixed code is sent to the system for every permission request, so
     * onRequestPermissionsResult can recognise its own results whatever code the subclass passed
     * in.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * The two single flags are distinct bits, and CMD_ALL has every low bit set, so masking it
     * with CMD_PHONESTATE or CMD_CAMERA gives a non-zero result.
     */
    public static final int CMD_ALL = 0xFF;
    public static final int CMD_PHONESTATE = 0x02;
    public static final int CMD_CAMERA = 0x04;

    /**
     * Element by element, this matches PERMISSIONS_PHONESTATE followed by PERMISSIONS_CAMERA. It
     * is an instance field, so each activity builds its own arrays.
     */
    public final String[] PERMISSIONS_ALL = new String[]{
            DiscoveryData.decode(""),
            StatusCode.decode("")
    };

    public final String[] PERMISSIONS_PHONESTATE = new String[]{
            DiscoveryData.decode("")
    };

    public final String[] PERMISSIONS_CAMERA = new String[]{
            StatusCode.decode("")
    };

    /**
     * Holds the caller's code from the latest checkAndRequestPermissions call and is handed back
     * to onResultReady. Only one code is held at a time, so a second check made before the first
     * result arrives overwrites it.
     */
    int mPermissionRequestCode = 0;

    /**
     * Reset to false in onCreate; no other method in this class changes it.
     */
    public boolean isProcessing = false;

    @Override
    public void onBackPressed() {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));

        // When the back key is disabled, nothing happens and super is never called, so the press
        // is swallowed.
        if(BizConfig.isBackKeyEnabled()) {
            // 뒤로가기 가능
            if (BizConfig.isConfirmDialogEnabled()) {
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons. Both listeners receive this activity so they can act on it.
                final AlertDialog.Builder alertDialog = new OnePassDialogBuilder(this);
                final String message = getString(DeviceIdStore.getResourceString(DiscoveryData.decode(""), StatusCode.decode(""), this));

                final String title = PrefConfig.getTitle(this);

                alertDialog.setCancelable(false)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(DeviceIdStore.getResourceString(DiscoveryData.decode(""), StatusCode.decode(""), this),
                                new BackNegativeClickListener(this)
                        )
                        .setPositiveButton(DeviceIdStore.getResourceString(DiscoveryData.decode(""), StatusCode.decode(""), this),
                                new BackPositiveClickListener(this)
                        );
                alertDialog.show();
            } else {
                // Without a confirmation step, the back press ends the flow directly, running
                // onFinishCleanup and then finish.
                finishFlow(true);
            }
        }

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));

        // The Android framework only accepts window features before content is set. A subclass
        // that calls super.onCreate before setContentView meets that rule.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 onward, so older devices skip this
        // step.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + OnePassManager.GetLightStatusBar());
            if(OnePassManager.GetLightStatusBar()) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        isProcessing = false;

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations shows the next screen without a transition as this one
        // leaves the foreground.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // counts granted permissions
                int denyCount = 0;
                // Assumes permissions and grantResults are parallel arrays of the same length,
                // because the same index i is read from both.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        OnePassLogger.i(CLASS_NAME, METHOD, permissions[i] + StatusCode.decode("") + grantResults[i]);

                        // The dialog shown depends on which permission was refused. If both are
                        // refused, two dialogs are shown one after the other. Neither path calls
                        // onResultReady; any follow-up belongs to the dialog listeners.
                        if (DiscoveryData.decode("").equals(permissions[i])) {
                            final AlertDialog.Builder alertDialog = new OnePassDialogBuilder(this);

                            final String title = PrefConfig.getTitle(this);
                            final String message = getString(DeviceIdStore.getResourceString(StatusCode.decode(""), DiscoveryData.decode(""), this));

                            alertDialog
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton(DeviceIdStore.getResourceString(StatusCode.decode(""), DiscoveryData.decode(""), this),
                                            new PermissionDeniedOkListener(this)
                                    );
                            alertDialog.show();
                        } else
                        if (StatusCode.decode("").equals(permissions[i])) {
                            final AlertDialog.Builder alertDialog = new OnePassDialogBuilder(this);

                            final String title = PrefConfig.getTitle(this);
                            final String message = getString(DeviceIdStore.getResourceString(DiscoveryData.decode(""), StatusCode.decode(""), this));

                            alertDialog
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton(DeviceIdStore.getResourceString(DiscoveryData.decode(""), StatusCode.decode(""), this),
                                            new PermissionDeniedConfirmListener(this)
                                    );
                            alertDialog.show();
                        }
                    } else {
                        denyCount++;
                    }
                }



                // The counter is incremented only for granted results, so the callback fires only
                // when all of them were granted. For example, with two requested and one granted,
                // 1 != 2 and no callback is made.
                if(denyCount == permissions.length) {
                    OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode(""));
                    onResultReady(true, mPermissionRequestCode);
                }

                break;
            default:
                break;
        }

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    public void finishFlow(boolean isCancel) {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
        // The cleanup hook runs before finish, while the activity is still fully alive for the
        // subclass to release its state.
        onFinishCleanup();

		finish();

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
    }

    public void onFinishCleanup() {}

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Removes the opening animation of the launched screen, the same way onPause removes the
        // closing one.
        overridePendingTransition(0, 0);
    }


    /**
     * Returns true and calls onResultReady(true) before returning when checks are disabled, the
     * API level is below 23, or every permission is already held. Returns false after launching a
     * system request, in which case the answer arrives later through onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions(String[] permissions, int requestCode) {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));

        OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + permissions);
        OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + requestCode);

        mPermissionRequestCode = requestCode;

        boolean returnVal = false;
        String[] deniedPermissions = null;

        OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + BizConfig.isPermissionCheckEnabled());

        // Runtime permission requests exist only from API 23 onward. Below that level, and
        // whenever BizConfig turns checking off, the permissions count as held.
        if(BizConfig.isPermissionCheckEnabled() == true &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ) {
            deniedPermissions = getDeniedPermissions(permissions);
            // If camera access is already granted, for example, the denied array is empty, so no
            // request is sent and the method returns true.
            if(deniedPermissions.length > 0) {
                requestMissingPermissions(deniedPermissions);
            } else {
                returnVal = true;
            }
        } else {
            returnVal = true;
        }

        if(returnVal == true) {
            onResultReady(true, mPermissionRequestCode);
        }

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));

        return returnVal;
    }


    private String[] getDeniedPermissions(String[] permissions) {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
        OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + permissions);

        ArrayList<String> permissionList = new ArrayList<>();

        // Keeps the input order, and returns an empty array when everything is granted. A null
        // argument would throw in the for-each loop.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
        return permissionList.toArray(new String[permissionList.size()]);
    }


    private void requestMissingPermissions(String[] permissions) {
        final String METHOD = DiscoveryData.decode("");
        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
        OnePassLogger.i(CLASS_NAME, METHOD, StatusCode.decode("") + permissions);

        // Skips the system call for a null or empty array. Results come back under
        // REQUEST_PERMISSIONS, which is the case handled in onRequestPermissionsResult.
        if(permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    REQUEST_PERMISSIONS);
        }

        OnePassLogger.d(CLASS_NAME, METHOD, StatusCode.decode(""));
    }

    /**
     * Empty hook for subclasses. Every call from this class passes true, along with the code
     * stored by checkAndRequestPermissions.
     */
    public void onResultReady(boolean isPermissionGranted,int permissionRequestCode) {
    }

}
