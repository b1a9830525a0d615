/*
 * Binds a merge layout whose dot and caption text views have no root of their own. inflate adds
 * them straight into the caller's parent, and bind then searches that parent for the two ids. As a
 * result, the binding's root is the parent itself. inflate takes no attach flag and needs a
 * non-null parent.
 */
package com.renrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

/**
 * View binding of np_search_deal_bottom_label_view, a merge layout: its dot and caption are added
 * straight into the given parent.
 */
public final class NpSearchDealBottomLabelViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvDot;

    private NpSearchDealBottomLabelViewBinding(@NonNull View rootView, @NonNull TextView tvCaption,
                                               @NonNull TextView tvDot) {
        this.rootView = rootView;
        this.tvCaption = tvCaption;
        this.tvDot = tvDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NpSearchDealBottomLabelViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, and a merge layout requires that. It
        // returns the parent, not a new root, so the parent is what bind searches.
        inflater.inflate(R.layout.np_search_deal_bottom_label_view, parent);
        return bind(parent);
    }

    @NonNull
    public static NpSearchDealBottomLabelViewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception below names whichever of tv_caption
        // and tv_dot is missing first.
        int id = R.id.tv_caption;
        TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
        if (tvCaption != null) {
            id = R.id.tv_dot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot != null) {
                // rootView is kept as a plain View because, for a merge layout, it is whatever
                // parent the views were added to.
                return new NpSearchDealBottomLabelViewBinding(rootView, tvCaption, tvDot);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
