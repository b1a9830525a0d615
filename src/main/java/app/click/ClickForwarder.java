/*
 * Click listener tied to a fixed position: each click calls the callback's
 * _internalCallbackOnClick with that position and the clicked view, so one callback can serve many
 * views.
 */
package app.click;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    final ViewClickCallback callback;
    final int position;

    public ClickForwarder(final ViewClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        callback._internalCallbackOnClick(this.position, view);
    }

    public interface ViewClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
