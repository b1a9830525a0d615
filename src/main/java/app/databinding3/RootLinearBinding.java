/*
 * View binding for layout root_linear, whose root must be a LinearLayout and which exposes no
 * child views. inflate builds the view unattached and adds it to the parent itself when asked;
 * bind wraps the view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrito.R;

public final class RootLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private RootLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This inflates detached but still uses viewGroup for layout params, so the returned view
        // is the layout root. With attachToParent true and a null viewGroup, addView throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.root_linear, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RootLinearBinding bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView, and a view that is not a
        // LinearLayout fails the cast.
        if (view != null) {
            return new RootLinearBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
