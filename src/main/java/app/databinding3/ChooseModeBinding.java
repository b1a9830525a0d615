/*
 * View binding for the choose_mode layout. bind looks up the content layout, the list and the
 * title by id in that order and builds the binding only if all three are found. Otherwise it
 * throws a NullPointerException naming the first id that was missing. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and then call bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class ChooseModeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout llChooseModeContent;

    @NonNull
    public final RecyclerView rvTestList;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ChooseModeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llChooseModeContent, @NonNull RecyclerView rvTestList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llChooseModeContent = llChooseModeContent;
        this.rvTestList = rvTestList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ChooseModeBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.ll_choose_mode_content;
        RelativeLayout llChooseModeContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_choose_mode_content);
        // Each lookup runs only after the previous one succeeded, so id always names the first
        // view not found.
        if (llChooseModeContent != null) {
            id = R.id.rv_test_list;
            RecyclerView rvTestList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_test_list);
            if (rvTestList != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    // The root itself is cast to RelativeLayout, so a root of any other type
                    // throws ClassCastException here.
                    return new ChooseModeBinding((RelativeLayout) rootView, llChooseModeContent, rvTestList, tvTitle);
                }
            }
        }
        // For example, if rv_test_list is absent, id still holds R.id.rv_test_list and its
        // resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent, if any, only supplies layout params. Attaching happens
        // below so that bind receives the new root rather than the parent.
        View root = inflater.inflate(R.layout.choose_mode, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
