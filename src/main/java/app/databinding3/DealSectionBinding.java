/*
 * View binding that exposes only the root LinearLayout of the deal_section layout. inflate creates
 * the view, adds it to a parent when asked, and passes it to bind, which wraps it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DealSectionBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    private DealSectionBinding(
        @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view explicitly when attachToParent is true.
        final View root = inflater.inflate(R.layout.deal_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealSectionBinding bind(@NonNull View rootView) {
        // A null view fails here with a named exception. A root that is not a LinearLayout fails
        // on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DealSectionBinding((LinearLayout) rootView);
    }
}
