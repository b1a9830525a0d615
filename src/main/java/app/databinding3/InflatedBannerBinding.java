/*
 * Holds the root LinearLayout of the inflated_banner layout, created either by inflating that
 * layout or by wrapping a view that already exists.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class InflatedBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private InflatedBannerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InflatedBannerBinding inflate(@NonNull LayoutInflater from) {
        return inflate(from, (ViewGroup) null, false);
    }

    @NonNull
    public static InflatedBannerBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflates without attaching and then adds the view itself, so container must be non-null
        // whenever attachToRoot is true; the one-argument inflate passes null and false.
        View root = from.inflate(R.layout.inflated_banner, container, false);
        if (attachToRoot) {
            container.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static InflatedBannerBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException naming rootView, and a view that is not a
        // LinearLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new InflatedBannerBinding((LinearLayout) rootView);
        }
    }
}
