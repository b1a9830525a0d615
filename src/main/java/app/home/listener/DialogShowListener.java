/*
 * Routes a dialog's show event to one of three bottom-sheet fragment types, picked by the integer
 * kind fixed at construction, so one listener class serves several dialogs.
 */
package app.home.listener;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrito.home.HomeToastPopup;
import com.renrito.review3.common.Review3CommonBottomDialog;

import app.media.dialog.CommonBottomDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    // Selects which fragment type handles the show event
    public final int kind;
    public final BottomSheetDialogFragment fragment;
    public final Dialog dialog;

    public DialogShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, Dialog dialog, int i) {
        this.kind = i;
        this.fragment = bottomSheetDialogFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kinds 0 and 1 each cast the fragment to their own type, and every other value takes the
        // default branch, so the fragment must match the kind or the cast throws
        // ClassCastException. Only the default branch also passes the DialogInterface on.
        switch (this.kind) {
            case 0:
                HomeToastPopup.onDialogShow((HomeToastPopup) this.fragment, this.dialog);
                return;
            case 1:
                CommonBottomDialog.onDialogShown((CommonBottomDialog) this.fragment, this.dialog);
                return;
            default:
                Review3CommonBottomDialog.onDialogShown((Review3CommonBottomDialog) this.fragment, this.dialog, dialogInterface);
                return;
        }
    }
}
