/*
 * Wraps the popular_search layout: its RelativeLayout root and one required ComposeView child that
 * is found by id. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then go through bind. bind either returns the wrapper or throws when the child is
 * absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopularSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ComposeView wpickPopluarSearchCompose;

    private PopularSearchBinding(@NonNull RelativeLayout root,
            @NonNull ComposeView rvPopularSearch) {
        this.root = root;
        this.wpickPopluarSearchCompose = rvPopularSearch;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
    @NonNull
    public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static PopularSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.popular_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static PopularSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the return and fall through to the error.
        // There, the numeric id is turned into a readable resource name for the exception message.
        missingId: {
            id = 2131364088;
            ComposeView wpickPopluarSearchCompose = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopluarSearchCompose == null) {
                break missingId;
            }
            return new PopularSearchBinding((RelativeLayout) rootView, wpickPopluarSearchCompose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
