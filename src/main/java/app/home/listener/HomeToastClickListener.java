/*
 * Forwards a tap to one of two static popup handlers, chosen by the kind given at construction.
 */
package app.home.listener;

import android.view.View;

import com.renrito.home.HomeToastPopup;

public final class HomeToastClickListener implements View.OnClickListener {
    // 0 = close button, anything else = "close for today" button
    public final int kind;
    public final HomeToastPopup popup;

    public HomeToastClickListener(HomeToastPopup popup, int i) {
        this.kind = i;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the close handler; every other value, negatives included, reaches the
        // default branch.
        switch (this.kind) {
            case 0:
                HomeToastPopup.onCloseClicked(this.popup);
                return;
            default:
                HomeToastPopup.onTodayCloseClicked(this.popup);
                return;
        }
    }
}
