/*
 * Consumes each long click by returning true, so nothing further runs.
 */
package app.priredor;

import android.view.View;

/**
 * Noop long click listener.
 */
final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
