package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding wrapper for the wpick_time_special layout. inflate creates the layout detached,
 * adds it to the parent if asked, and then hands it to bind. bind finds four required child views
 * by ID and wraps them together with the RelativeLayout root. A missing view raises a
 * NullPointerException that names the resource. The class has no observable state or dirty
 * tracking, and every reference is fixed at construction.
 */
public final class WpickTimeSpecialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView wpickTimeSpecialClockIcon;

    @NonNull
    public final RecyclerView wpickTimeSpecialList;

    @NonNull
    public final LinearLayout wpickTimeSpecialTitle;

    @NonNull
    public final LinearLayout wpickTimeSpecialTitleMore;

    private WpickTimeSpecialBinding(@NonNull RelativeLayout root,
            @NonNull ImageView wpickTimeSpecialClockIcon,
            @NonNull RecyclerView wpickTimeSpecialList,
            @NonNull LinearLayout wpickTimeSpecialTitle,
            @NonNull LinearLayout wpickTimeSpecialTitleMore) {
        this.root = root;
        this.wpickTimeSpecialClockIcon = wpickTimeSpecialClockIcon;
        this.wpickTimeSpecialList = wpickTimeSpecialList;
        this.wpickTimeSpecialTitle = wpickTimeSpecialTitle;
        this.wpickTimeSpecialTitleMore = wpickTimeSpecialTitleMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WpickTimeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickTimeSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not the parent. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.wpick_time_special, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. Otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickTimeSpecialBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the ID it was
        // looking for. So the error names the first missing view in lookup order, and only
        // reaching the return means all four were found.
        missingId: {
            id = R.id.wpick_time_special_clock_icon;
            ImageView wpickTimeSpecialClockIcon = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialClockIcon == null) {
                break missingId;
            }

            id = R.id.wpick_time_special_list;
            RecyclerView wpickTimeSpecialList = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialList == null) {
                break missingId;
            }

            id = R.id.wpick_time_special_title;
            LinearLayout wpickTimeSpecialTitle = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialTitle == null) {
                break missingId;
            }

            id = R.id.wpick_time_special_title_more;
            LinearLayout wpickTimeSpecialTitleMore = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialTitleMore == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout. Any other root throws
            // ClassCastException.
            return new WpickTimeSpecialBinding((RelativeLayout) rootView, wpickTimeSpecialClockIcon,
                    wpickTimeSpecialList, wpickTimeSpecialTitle, wpickTimeSpecialTitleMore);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. It
        // throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
