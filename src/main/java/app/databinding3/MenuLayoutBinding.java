/*
 * View binding for the main menu layout, whose root is a RelativeLayout holding a FrameLayout
 * container and a Compose view. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id and throws with the missing id's resource name if one is absent. The
 * root view also serves as the main field, so getRoot and main refer to the same RelativeLayout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class MenuLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final ComposeView menuLayoutCompose;

    private MenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main, @NonNull FrameLayout mainContainer, @NonNull ComposeView menuLayoutCompose) {
        this.rootView = rootView;
        this.main = main;
        this.mainContainer = mainContainer;
        this.menuLayoutCompose = menuLayoutCompose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because it would then return the parent instead of
        // the layout root; the view is added afterwards so bind still gets the root.
        View root = inflater.inflate(R.layout.main_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MenuLayoutBinding.bind(root);
    }

    @NonNull
    public static MenuLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared error path while id still
        // holds the id that was not found.
        missingId: {
            // The root is cast directly and reused as main rather than looked up by id.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.main_container;
            // findChildViewById searches the root's descendants, so the container must sit inside
            // the root and not be the root itself.
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.menu_layout_compose;
            ComposeView menuLayoutCompose = ViewBindings.findChildViewById(rootView, id);
            if (menuLayoutCompose == null) {
                break missingId;
            }

            return new MenuLayoutBinding((RelativeLayout) rootView, main, mainContainer,
                    menuLayoutCompose);
        }
        // Turns the numeric id into its resource name so the message names the missing view; for
        // example, if only the Compose view is absent, id still holds its id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
