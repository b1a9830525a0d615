/*
 * Wraps an inflated bottom-sheet layout whose root is a CoordinatorLayout and exposes its two
 * required children as fields. Callers either use inflate, which inflates the layout and then
 * delegates to bind, or call bind on an existing view. bind looks up both children and throws if
 * either is missing, so an instance that is returned always holds non-null views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {

    /**
     * Same object as rootView, because bind passes the cast root for both; getRoot returns this
     * one.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout clBottomSheet;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout viewContainer;

    private BottomSheetBinding(@NonNull CoordinatorLayout root, @NonNull ConstraintLayout clBottomSheet, @NonNull CoordinatorLayout rootView, @NonNull LinearLayout viewContainer) {
        this.root = root;
        this.clBottomSheet = clBottomSheet;
        this.rootView = rootView;
        this.viewContainer = viewContainer;
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View view) {
        // Holds the resource id named in the failure message. It changes only when the first child
        // is found and the second is not, so the message reports a different id depending on which
        // lookup failed.
        int i = 2131362137;
        ConstraintLayout clBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_bottom_sheet);
        if (clBottomSheet != null) {
            // The cast assumes the view passed in is itself the CoordinatorLayout; any other root
            // type throws ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            LinearLayout viewContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_container);
            if (viewContainer != null) {
                return new BottomSheetBinding(rootLayout, clBottomSheet, rootLayout, viewContainer);
            }
            i = 2131363951;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
        // receives the inflated layout rather than the parent; parent must be non-null when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
