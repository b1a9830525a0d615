/*
 * Binds the keyword search bar's layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the edit field, the delete view and the search view by id and then
 * builds the binding. bind casts the root to LinearLayout, so the layout's root must be one. If
 * any child is missing, bind throws instead of returning a partial binding.
 */
package com.renrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

/**
 * View binding of biz_search_keyword: the keyword field with its delete and search buttons.
 */
public final class BizSearchKeywordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etKeyword;
    @NonNull
    public final View vwDelete;
    @NonNull
    public final View vwSearch;

    private BizSearchKeywordBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword,
                                    @NonNull View vwDelete, @NonNull View vwSearch) {
        this.rootView = rootView;
        this.etKeyword = etKeyword;
        this.vwDelete = vwDelete;
        this.vwSearch = vwSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that inflate returns the layout root rather than
        // the parent. The root is added by hand below, and bind always receives the layout root.
        View root = inflater.inflate(R.layout.biz_search_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizSearchKeywordBinding bind(@NonNull View rootView) {
        // id is set before each lookup. On failure it holds the id of the first view that was not
        // found, and the exception below names that view.
        int id = R.id.et_keyword;
        EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
        if (etKeyword != null) {
            id = R.id.vw_delete;
            View vwDelete = ViewBindings.findChildViewById(rootView, id);
            if (vwDelete != null) {
                id = R.id.vw_search;
                View vwSearch = ViewBindings.findChildViewById(rootView, id);
                if (vwSearch != null) {
                    return new BizSearchKeywordBinding((LinearLayout) rootView, etKeyword, vwDelete, vwSearch);
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name, such as a name ending
        // in id/vw_search, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
