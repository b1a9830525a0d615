/*
 * Gives typed access to a RelativeLayout root and the single ImageView it must contain. inflate
 * creates the layout from its resource and passes it to bind. bind finds the image by id and
 * throws a NullPointerException naming the id when the image is missing.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeSpecialItemMoreBinding implements ViewBinding {

    @NonNull
    public final ImageView wpickTimeSpecialItemMore;

    @NonNull
    private final RelativeLayout root;

    private TimeSpecialItemMoreBinding(@NonNull RelativeLayout root, @NonNull ImageView wpickTimeSpecialItemMore) {
        this.root = root;
        this.wpickTimeSpecialItemMore = wpickTimeSpecialItemMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimeSpecialItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root without parent layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSpecialItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent, which bind needs. A true attachToParent with a null parent then fails at
        // addView.
        View root = inflater.inflate(R.layout.time_special_item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSpecialItemMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131364191;
            // A missing view gives null here, which sends control to the error path after the
            // block.
            ImageView wpickTimeSpecialItemMore = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialItemMore == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout, and anything else
            // throws ClassCastException.
            return new TimeSpecialItemMoreBinding((RelativeLayout) rootView, wpickTimeSpecialItemMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
