/*
 * Holds a popup and its dialog and, on dismiss, hands both to the popup's static dismiss handler;
 * the DialogInterface argument is ignored.
 */
package app.home.listener;

import android.app.Dialog;
import android.content.DialogInterface;

import com.renrito.home.HomeToastPopup;

public final class HomeToastDismissListener implements DialogInterface.OnDismissListener {
    public final HomeToastPopup popup;
    public final Dialog dialog;

    public HomeToastDismissListener(HomeToastPopup homeToastPopup, Dialog dialog) {
        this.popup = homeToastPopup;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        HomeToastPopup.dismissSafely(this.popup, this.dialog);
    }
}
