/*
 * A plain view binding with no data variables for the touch_view layout, which is a
 * LinearLayoutCompat root holding one child view. inflate builds the view tree and hands it to
 * bind. bind looks up the child and constructs the binding, or throws if the child is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TouchViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final View vTouch;

    private TouchViewBinding(@NonNull LinearLayoutCompat root,
            @NonNull View vTouch) {
        this.root = root;
        this.vTouch = vTouch;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static TouchViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to one shared error path, which reports
        // the missing ID by its resource name.
        missingId: {
            id = R.id.v_touch;
            View vTouch = ViewBindings.findChildViewById(rootView, id);
            if (vTouch == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so bind works only on a view whose root has
            // that type.
            return new TouchViewBinding((LinearLayoutCompat) rootView, vTouch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TouchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TouchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so layout params still come from parent without adding the
        // view. The root is added by hand below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.touch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
