/*
 * Holds typed references to a dialog layout: a RelativeLayout root, two buttons and a message
 * TextView. inflate creates the layout and hands it to bind. bind looks up each child by id and
 * throws if any is missing, so a returned binding has every field non-null.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button bLeft;

    @NonNull
    public final Button bRight;

    @NonNull
    public final TextView tvMessage;

    private DialogButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button bLeft,
            @NonNull Button bRight, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.bLeft = bLeft;
        this.bRight = bRight;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so bind gets the inflated view itself rather
        // than the parent. The parent is still used for layout params. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding the id that
        // failed, and that id is used for the error message.
        missingId: {
            id = R.id.b_left;
            Button bLeft = ViewBindings.findChildViewById(rootView, id);
            if (bLeft == null) {
                break missingId;
            }

            id = R.id.b_right;
            Button bRight = ViewBindings.findChildViewById(rootView, id);
            if (bRight == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new DialogButtonsBinding((RelativeLayout) rootView, bLeft, bRight, tvMessage);
        }
        // For example, a missing right button produces a message ending in that view's full
        // resource name, such as its package, type and "b_right".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
