/*
 * Binds the wpick_related_deal layout by looking up its title frame, ad text and recycler
 * directly, without the data binding runtime. inflate always inflates detached and then adds the
 * root itself when asked. bind resolves each required child by id and fails fast when any one is
 * absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickRelatedDealBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type fails
     * there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView wpickRelatedDealAdtext;

    @NonNull
    public final RecyclerView wpickRelatedDealRecycler;

    @NonNull
    public final FrameLayout wpickRelatedDealTitle;

    private WpickRelatedDealBinding(@NonNull LinearLayout rootView, @NonNull TextView wpickRelatedDealAdtext,
            @NonNull RecyclerView wpickRelatedDealRecycler, @NonNull FrameLayout wpickRelatedDealTitle) {
        this.rootView = rootView;
        this.wpickRelatedDealAdtext = wpickRelatedDealAdtext;
        this.wpickRelatedDealRecycler = wpickRelatedDealRecycler;
        this.wpickRelatedDealTitle = wpickRelatedDealTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpickRelatedDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickRelatedDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view below keeps one path for both cases; with
        // attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.wpick_related_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickRelatedDealBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. When a break leaves the block, id names the
        // first child that was not found, and the later lookups are skipped.
        missingId: {
            id = R.id.wpick_related_deal_adtext;
            TextView wpickRelatedDealAdtext = ViewBindings.findChildViewById(rootView, id);
            if (wpickRelatedDealAdtext == null) {
                break missingId;
            }

            id = R.id.wpick_related_deal_recycler;
            RecyclerView wpickRelatedDealRecycler = ViewBindings.findChildViewById(rootView, id);
            if (wpickRelatedDealRecycler == null) {
                break missingId;
            }

            id = R.id.wpick_related_deal_title;
            FrameLayout wpickRelatedDealTitle = ViewBindings.findChildViewById(rootView, id);
            if (wpickRelatedDealTitle == null) {
                break missingId;
            }

            return new WpickRelatedDealBinding((LinearLayout) rootView, wpickRelatedDealAdtext,
                    wpickRelatedDealRecycler, wpickRelatedDealTitle);
        }
        // Example: if the recycler is missing, id holds wpick_related_deal_recycler, and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
