/*
 * Concrete binding for the alert layout. It copies an AlertParams into the title, message and
 * button views and turns taps on the two buttons into calls on the dialog fragment. Each setter
 * sets a bit in dirtyFlags and requests a rebind; executeBindings then takes and clears the flags
 * under the lock and rewrites only the views those bits cover. The constructor pulls views from
 * the array filled by ViewDataBinding.mapBindings and installs two ClickCallback objects whose
 * ids, 1 and 2, route back to _internalCallbackOnClick.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickCallback;
import app.dialog2.LayoutBindingAdapter;
import app.dialog2.WmpAlertDialogFragment;
import app.res.DataBindingIds;
import app.res.DrawableIds;
import app.res.ViewIds;

public final class AlertLayoutBindingImpl extends AlertLayoutBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Views with no binding expression are found by id through this map; each value is the slot
     * mapBindings fills, matching bindings[7] and bindings[8] in the private constructor.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @Nullable
    private final ClickCallback cancelListener;

    @NonNull
    private final RelativeLayout cancelLayout;

    @NonNull
    private final TextView cancelText;

    @Nullable
    private final ClickCallback confirmListener;

    @NonNull
    private final RelativeLayout confirmLayout;

    @NonNull
    private final TextView confirmText;

    /**
     * Bit 1 marks a new alertParams, bit 2 a new fragment and bit 4 a full invalidation; every
     * read and write happens under synchronized(this).
     */
    private long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.linearLayout, 7);
        viewIdMap.put(ViewIds.ll_alert_message_border, 8);
    }

    public AlertLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array has 9 slots, 0 to 8, which the private constructor indexes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdMap));
    }

    /**
     * Source id 1 is the cancel button and 2 the confirm button; any other id is ignored. Fragment
     * and params are read at click time, so a click before both are set does nothing. Cancel
     * passes the cancel listener with 1, confirm passes the confirm listener with 0.
     */
    @Override // callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                WmpAlertDialogFragment.AlertParams params = this.alertParams;
                WmpAlertDialogFragment fragment = this.alertDialogFragment;
                if (fragment != null && params != null) {
                    fragment.onDialogOnClick(params.getConfirmClickListener(), 0);
                }
            }
            return;
        }
        WmpAlertDialogFragment.AlertParams params = this.alertParams;
        WmpAlertDialogFragment fragment = this.alertDialogFragment;
        if (fragment != null && params != null) {
            fragment.onDialogOnClick(params.getCancelClickListener(), 1);
        }
    }

    /**
     * Swapping the flags out under the lock means a setter that runs during this pass marks a
     * fresh rebind instead of being lost. Mask 5 covers the params bit and the full-invalidation
     * bit.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirty_flags;
        Drawable drawable;
        Object cancel_listener_data = null;
        boolean is_cancel_listener_data_not_null;
        boolean has_title;
        int title_visibility;
        int cancel_visibility;
        int message_center = 0;
        String message_title;
        String message_content_data = null;
        String cancel_name_data;
        String confirm_name_data;

        synchronized (this) {
            dirty_flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WmpAlertDialogFragment.AlertParams alert_params_data = this.alertParams;
        // Example: after only setAlertParams the flags are 1, and 1 & 5 is nonzero, so all texts
        // refresh. But 1 & 4 is zero, so the listeners are not reassigned. After only
        // setAlertDialogFragment the flags are 2, which no mask matches, so no view changes.
        if ((dirty_flags & 5) != 0) {
            if (alert_params_data != null) {
                cancel_listener_data = alert_params_data.getCancelClickListener();
                message_content_data = alert_params_data.getMessage();
                message_title = alert_params_data.getTitle();
                message_center = alert_params_data.getMessageCenter() ? 1 : 0;
                cancel_name_data = alert_params_data.getCancelName();
                confirm_name_data = alert_params_data.getConfirmName();
            } else {
                message_title = null;
                cancel_name_data = null;
                confirm_name_data = null;
            }
            // With null params, both the cancel listener and the title are null, so the cancel
            // button and the title are hidden.
            is_cancel_listener_data_not_null = cancel_listener_data != null;
            has_title = message_title != null;
            if ((dirty_flags & 5) != 0) {
                if (is_cancel_listener_data_not_null) {
                    dirty_flags = dirty_flags | 0x40L | 256;
                } else {
                    dirty_flags = dirty_flags | 0x20L | 128;
                }
            }
            if ((dirty_flags & 5) != 0) {
                if (has_title) {
                    dirty_flags = dirty_flags | 0x10L;
                } else {
                    dirty_flags = dirty_flags | 8;
                }
            }
            if (is_cancel_listener_data_not_null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a dialog without a cancel listener
                // shows a single button.
                cancel_visibility = 0;
            } else {
                cancel_visibility = 8;
            }
            // The confirm button is rounded on both sides when there is no cancel button.
            if (is_cancel_listener_data_not_null) {
                // The drawable is resolved with the confirm layout's own context, so it follows
                // that view's theme.
                drawable = AppCompatResources.getDrawable(this.confirmLayout.getContext(), DrawableIds.alert_button_background_right_round);
            } else {
                drawable = AppCompatResources.getDrawable(this.confirmLayout.getContext(), DrawableIds.alert_button_background_round);
            }
            if (has_title) {
                title_visibility = 0;
            } else {
                title_visibility = 8;
            }
        } else {
            // These defaults are never applied, because the writes below are guarded by the same
            // mask 5.
            drawable = null;
            message_title = null;
            cancel_name_data = null;
            confirm_name_data = null;
            title_visibility = 0;
            cancel_visibility = 0;
        }
        if ((dirty_flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.llAlertMessage, message_content_data);
            // Passes the AlertParams message-centering flag to the project adapter for the message
            // view.
            LayoutBindingAdapter.setLayoutCenterHorizontal(this.llAlertMessage, message_center != 0);
            TextViewBindingAdapter.setText(this.llAlertTitle, message_title);
            this.llAlertTitle.setVisibility(title_visibility);
            this.cancelLayout.setVisibility(cancel_visibility);
            TextViewBindingAdapter.setText(this.cancelText, cancel_name_data);
            ViewBindingAdapter.setBackground(this.confirmLayout, drawable);
            TextViewBindingAdapter.setText(this.confirmText, confirm_name_data);
        }
        // The two listeners are fixed objects, so they are attached only on a full invalidation
        // such as the first pass.
        if ((dirty_flags & 4) != 0) {
            this.cancelLayout.setOnClickListener(this.cancelListener);
            this.confirmLayout.setOnClickListener(this.confirmListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings are held, so pending work means only a nonzero flag word.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with 4. Because 4 & 5 and 4 & 4 are both nonzero, the
            // next pass still writes every view and attaches the listeners.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override // app.databinding2.AlertLayoutBinding
    public void setAlertDialogFragment(@Nullable WmpAlertDialogFragment dialogFragment) {
        this.alertDialogFragment = dialogFragment;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Observers of this binding hear about the property first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(DataBindingIds.alertDialogFragment);
        super.requestRebind();
    }

    @Override // app.databinding2.AlertLayoutBinding
    public void setAlertParams(@Nullable WmpAlertDialogFragment.AlertParams alertParams) {
        this.alertParams = alertParams;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingIds.alertParams);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller knows the variable is not part of this layout;
        // a value of the wrong type fails the cast.
        if (DataBindingIds.alertParams == variableId) {
            setAlertParams((WmpAlertDialogFragment.AlertParams) variable);
        } else {
            if (DataBindingIds.alertDialogFragment != variableId) {
                return false;
            }
            setAlertDialogFragment((WmpAlertDialogFragment) variable);
        }
        return true;
    }

    private AlertLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 7 holds linearLayout, 6 the message, 8 the message border, 5 the title, and 0 the
        // root container.
        super(dataBindingComponent, view, (LinearLayout) bindings[7], (TextView) bindings[6], (RelativeLayout) bindings[8], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.llAlertMessage.setTag(null);
        this.llAlertTitle.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        RelativeLayout cancelLayout = (RelativeLayout) bindings[1];
        this.cancelLayout = cancelLayout;
        cancelLayout.setTag(null);
        TextView cancelText = (TextView) bindings[2];
        this.cancelText = cancelText;
        cancelText.setTag(null);
        RelativeLayout confirmLayout = (RelativeLayout) bindings[3];
        this.confirmLayout = confirmLayout;
        confirmLayout.setTag(null);
        TextView confirmText = (TextView) bindings[4];
        this.confirmText = confirmText;
        confirmText.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(view);
        // These ids must match the branches in _internalCallbackOnClick.
        this.cancelListener = new ClickCallback(this, 1);
        this.confirmListener = new ClickCallback(this, 2);
        // Requests the first rebind, so the views are filled as soon as the framework runs the
        // pending bindings.
        invalidateAll();
    }
}
