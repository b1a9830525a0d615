/*
 * Wraps the views of the best_list_activity layout, whose root is a RelativeLayout, so callers
 * reach its six children through typed final fields. inflate builds the tree and hands it to bind;
 * bind can also be called on an existing tree. bind finds each child by ID in a fixed order and
 * throws on the first one missing, so a returned binding never holds a null view. Among the fields
 * are a ComposeView, a RecyclerView and a TopButton, which are exposed as views only; nothing here
 * sets their content.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;
import com.renrito.widget.TopButton;

/**
 * A viewbinding class used to ease the findViewById references.
 */
public final class BestListActivityBinding implements ViewBinding {

    @NonNull public final RelativeLayout bestActivityEmpty;

    @NonNull public final ProgressBar bestActivityProgress;

    @NonNull public final ComposeView bestActivityTitle;

    @NonNull public final TextView bestEmptyCategory;

    @NonNull public final TopButton bestListActivityTopButton;

    @NonNull public final RecyclerView bestProductList;

    /**
     * Kept as the RelativeLayout type so getRoot returns it without a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private so instances come only from bind, after all six lookups have passed.
     */
    private BestListActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bestActivityEmpty, @NonNull ProgressBar bestActivityProgress,
            @NonNull ComposeView bestActivityTitle, @NonNull TextView bestEmptyCategory,
            @NonNull TopButton bestListActivityTopButton, @NonNull RecyclerView bestProductList) {
        this.rootView = rootView;
        this.bestActivityEmpty = bestActivityEmpty;
        this.bestActivityProgress = bestActivityProgress;
        this.bestActivityTitle = bestActivityTitle;
        this.bestEmptyCategory = bestEmptyCategory;
        this.bestListActivityTopButton = bestListActivityTopButton;
        this.bestProductList = bestProductList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BestListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BestListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards, so a parent given here only affects
        // layout parameters; attachToParent true needs a non-null parent, because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.best_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BestListActivityBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so that the code after the block can report the one that
        // failed.
        int id;
        // A break on any null skips the remaining lookups. Example: if best_empty_category is
        // missing, three lookups succeed, id stays at R.id.best_empty_category, and that name goes
        // into the exception.
        missingId: {
            id = R.id.best_activity_empty;
            RelativeLayout bestActivityEmpty = ViewBindings.findChildViewById(rootView, id);
            if (bestActivityEmpty == null) {
                break missingId;
            }

            id = R.id.best_activity_progress;
            ProgressBar bestActivityProgress = ViewBindings.findChildViewById(rootView, id);
            if (bestActivityProgress == null) {
                break missingId;
            }

            id = R.id.best_activity_title;
            ComposeView bestActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (bestActivityTitle == null) {
                break missingId;
            }

            id = R.id.best_empty_category;
            TextView bestEmptyCategory = ViewBindings.findChildViewById(rootView, id);
            if (bestEmptyCategory == null) {
                break missingId;
            }

            id = R.id.best_list_activity_top_button;
            TopButton bestListActivityTopButton = ViewBindings.findChildViewById(rootView, id);
            if (bestListActivityTopButton == null) {
                break missingId;
            }

            id = R.id.best_product_list;
            RecyclerView bestProductList = ViewBindings.findChildViewById(rootView, id);
            if (bestProductList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new BestListActivityBinding((RelativeLayout) rootView, bestActivityEmpty,
                    bestActivityProgress, bestActivityTitle, bestEmptyCategory,
                    bestListActivityTopButton, bestProductList);
        }
        // Runs only after a break; converts the stored ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
