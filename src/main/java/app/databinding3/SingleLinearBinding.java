/*
 * Wraps a layout whose root is a single LinearLayout and keeps no child references. bind checks
 * and casts the root, and inflate inflates the layout then delegates to bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SingleLinearBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static SingleLinearBinding bind(@NonNull View view) {
        // A null view is rejected with a NullPointerException carrying "rootView"; a root of any
        // other type fails the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleLinearBinding((LinearLayout) view);
    }

    @NonNull
    public static SingleLinearBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SingleLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.single_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
