/*
 * Kind 0 calls retryLoad on the held dialog. Every other value, not only 1, falls through to
 * scrollListToTop.
 */
package app.storepick;

import android.view.View;

// Dispatches a click to one of the StoreListDialog actions, selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final StoreListDialog target;

    public ClickDispatcher(StoreListDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                StoreListDialog.retryLoad(target);
                break;
            default:
                StoreListDialog.scrollListToTop(target);
                break;
        }
    }
}
