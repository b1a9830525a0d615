/*
 * View binding over main_layout with a LinearLayout root. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and then hands it to bind. bind looks up
 * the two required children and fails at once if either is absent. The public fields then give
 * direct access to those children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

/**
 * Binding class for the main tab screen's layout (main_layout): the page container and the bottom menu's compose view.
 */
public final class MainLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activityContentRoot;

    @NonNull
    public final ComposeView composeComposeBridgeLayout;

    private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activityContentRoot,
            @NonNull ComposeView composeComposeBridgeLayout) {
        this.rootView = rootView;
        this.activityContentRoot = activityContentRoot;
        this.composeComposeBridgeLayout = composeComposeBridgeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind can cast to
        // LinearLayout; adding it to the parent afterwards keeps that.
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still names the view that was not
        // found.
        int id = R.id.activity_content_root;
        FrameLayout activityContentRoot = ViewBindings.findChildViewById(rootView, id);
        if (activityContentRoot != null) {
            id = R.id.compose_compose_bridge_layout;
            ComposeView composeComposeBridgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (composeComposeBridgeLayout != null) {
                // The cast expects the root to be a LinearLayout; a root of another type throws
                // ClassCastException.
                return new MainLayoutBinding((LinearLayout) rootView, activityContentRoot, composeComposeBridgeLayout);
            }
        }
        // getResourceName gives the full package:id/entry name, so the message names the missing
        // view exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
