/*
 * View binding for the wpick_store_list_title layout. inflate creates the layout and optionally
 * attaches it, then bind finds the two title TextViews by id. bind wraps them together with the
 * root RelativeLayout, or throws if either view is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickStoreListTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView wpickStoreListTitle1;
    @NonNull
    public final TextView wpickStoreListTitle2;

    private WpickStoreListTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView wpickStoreListTitle1,
                                       @NonNull TextView wpickStoreListTitle2) {
        this.rootView = rootView;
        this.wpickStoreListTitle1 = wpickStoreListTitle1;
        this.wpickStoreListTitle2 = wpickStoreListTitle2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static WpickStoreListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickStoreListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that the layout root, not the parent, reaches
        // bind; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.wpick_store_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickStoreListTitleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id for the error message
        int id = 2131364135;
        // Only the root's children are searched; if a view is missing, control skips to the throw
        // with id still naming that view.
        TextView wpickStoreListTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (wpickStoreListTitle1 != null) {
            id = 2131364136;
            TextView wpickStoreListTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreListTitle2 != null) {
                // Casting rootView fails if the given view is not a RelativeLayout.
                return new WpickStoreListTitleBinding((RelativeLayout) rootView, wpickStoreListTitle1, wpickStoreListTitle2);
            }
        }

        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
