/*
 * Gives typed access to a FrameLayout root and the one NoticeLayout child it must contain. inflate
 * builds the layout and hands it to bind. bind looks the child up by id and throws if it is
 * absent, so every returned instance holds both views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.manager.NoticeLayout;

public final class NoticeBinding2 implements ViewBinding {

    @NonNull
    public final NoticeLayout noticeLayout;

    @NonNull
    private final FrameLayout root;

    private NoticeBinding2(@NonNull FrameLayout root, @NonNull NoticeLayout noticeLayout) {
        this.root = root;
        this.noticeLayout = noticeLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoticeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root itself, which
        // bind needs. The parent still supplies layout params, and a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.notice_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeBinding2 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared error path, which names
        // the missing view by its resource name.
        missingId: {
            id = 2131362921;
            NoticeLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout; any other type throws
            // ClassCastException.
            return new NoticeBinding2((FrameLayout) rootView, noticeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
