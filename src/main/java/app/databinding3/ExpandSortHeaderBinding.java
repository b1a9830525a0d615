/*
 * Holds typed references to the nine child views of the expand_sort_header layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree from that layout
 * and hand its root to bind. bind finds each child by ID and builds the binding only when all nine
 * exist; otherwise it throws, naming the first missing ID. The root itself must be a LinearLayout,
 * because bind casts it and getRoot returns it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * the view references never change after construction.
 */
public final class ExpandSortHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout2;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final LinearLayout llListViewType;

    @NonNull
    public final LinearLayout llSort;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final View vwBottomLine;

    @NonNull
    public final View vwExpand;

    @NonNull
    public final View vwListViewType;

    @NonNull
    public final View vwTopLine;

    private ExpandSortHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout llExpand,
            @NonNull LinearLayout llListViewType, @NonNull LinearLayout llSort, @NonNull TextView tvCount,
            @NonNull TextView tvSort, @NonNull View vwBottomLine, @NonNull View vwExpand,
            @NonNull View vwListViewType, @NonNull View vwTopLine) {
        this.rootLayout2 = rootLayout;
        this.llExpand = llExpand;
        this.llListViewType = llListViewType;
        this.llSort = llSort;
        this.tvCount = tvCount;
        this.tvSort = tvSort;
        this.vwBottomLine = vwBottomLine;
        this.vwExpand = vwExpand;
        this.vwListViewType = vwListViewType;
        this.vwTopLine = vwTopLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, which is the inflated layout root when
        // the binding was created through inflate.
        return rootLayout2;
    }

    @NonNull
    public static ExpandSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandSortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards, so a
        // non-null parent still supplies layout params; attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.expand_sort_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandSortHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is assigned
        // before each search, so after the break it still holds the ID that was not found, and the
        // first missing view in this order is the one reported.
        missingId: {
            id = R.id.llExpand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.llListViewType;
            LinearLayout llListViewType = ViewBindings.findChildViewById(rootView, id);
            if (llListViewType == null) {
                break missingId;
            }

            id = R.id.llSort;
            LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
            if (llSort == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvSort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            id = R.id.vwBottomLine;
            View vwBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vwBottomLine == null) {
                break missingId;
            }

            id = R.id.vwExpand;
            View vwExpand = ViewBindings.findChildViewById(rootView, id);
            if (vwExpand == null) {
                break missingId;
            }

            id = R.id.vwListViewType;
            View vwListViewType = ViewBindings.findChildViewById(rootView, id);
            if (vwListViewType == null) {
                break missingId;
            }

            id = R.id.vwTopLine;
            View vwTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vwTopLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ExpandSortHeaderBinding((LinearLayout) rootView, llExpand, llListViewType, llSort, tvCount,
                    tvSort, vwBottomLine, vwExpand, vwListViewType, vwTopLine);
        }
        // Turns the numeric ID into its resource name so the exception message identifies the
        // view; for example, a missing tvSort reports the name of R.id.tvSort.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
