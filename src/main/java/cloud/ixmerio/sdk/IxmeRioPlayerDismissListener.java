/*
 * Dismiss listener that reports a closed dialog to the IxmeRioPlayerActivity given at
 * construction, through one of two static callbacks. Mode 0 uses the first callback and every
 * other mode the second; the dismissed dialog itself is not passed on.
 */
package cloud.ixmerio.sdk;

import android.content.DialogInterface;

public final class IxmeRioPlayerDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final IxmeRioPlayerActivity activity;

    public IxmeRioPlayerDismissListener(IxmeRioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                IxmeRioPlayerActivity.onDialogDismissed(activity);
                break;
            case 1:
            default:
                IxmeRioPlayerActivity.onOtherDialogDismissed(activity);
                break;
        }
    }
}
