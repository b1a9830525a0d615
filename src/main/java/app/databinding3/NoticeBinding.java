/*
 * Wraps the notice layout using view binding. inflate creates the view tree, and bind looks up the
 * one required child, a NoticeLayout, building the binding only if that child exists. No data
 * variables are involved; callers read vNotice and getRoot directly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;
import com.renrito.manager.NoticeLayout;

public final class NoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NoticeLayout vNotice;

    private NoticeBinding(@NonNull LinearLayout rootView2, @NonNull NoticeLayout vNotice2) {
        this.rootView = rootView2;
        this.vNotice = vNotice2;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added by hand, so bind works on the same
        // tree in both cases.
        View root = inflater.inflate(R.layout.notice, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeBinding bind(@NonNull View rootView2) {
        // The lookup searches the root's descendants for the v_notice ID.
        NoticeLayout vNotice2 = (NoticeLayout) ViewBindings.findChildViewById(rootView2, R.id.v_notice);
        if (vNotice2 != null) {
            // The layout's top view must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new NoticeBinding((LinearLayout) rootView2, vNotice2);
        }
        // The message names the missing resource, so a layout without v_notice fails at bind time
        // rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.v_notice)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
