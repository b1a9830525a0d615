/*
 * Keeps a RecyclerView's layout manager state across save and restore. Saving wraps the view's own
 * state and the layout manager's state in one Bundle. Restoring unpacks both, passes the view
 * state on, and holds the layout manager state until an adapter is set, when it is applied.
 */
package com.braroto.oss.barista.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class StatefulRecyclerView extends RecyclerView {

    /**
     * Layout manager state waiting to be applied. It is set by onRestoreInstanceState, then
     * applied and cleared by the next setAdapter call, and is null when nothing is waiting.
     */
    private Parcelable layoutManagerState;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to super unchanged, and no layout manager state is
        // stored.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            layoutManagerState = bundle.getParcelable("layout-manager-state");
            state = bundle.getParcelable("super-state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super-state", super.onSaveInstanceState());
        bundle.putParcelable("layout-manager-state", getLayoutManager().onSaveInstanceState());
        return bundle;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Restore the layout manager state that was saved before the adapter was attached
        if (layoutManagerState != null) {
            getLayoutManager().onRestoreInstanceState(layoutManagerState);
            // Cleared so that a later setAdapter call does not apply an old scroll position again.
            layoutManagerState = null;
        }
    }
}
