/*
 * Plain view binding for the media choice dialog. It inflates the dialog layout, looks up the
 * list, title and close button by id, and returns them together with the root in one object. No
 * state or rebinding is involved. bind fails with a NullPointerException that names the first
 * required view it cannot find.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import app.resources4.LayoutIds;

public final class MediaChoiceDialogViewBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rcList;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final RelativeLayout vCloseBtn;

    private MediaChoiceDialogViewBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull RecyclerView rcList, @NonNull AppCompatTextView tvTitle,
            @NonNull RelativeLayout vCloseBtn) {
        this.rootView = rootView;
        this.rcList = rcList;
        this.tvTitle = tvTitle;
        this.vCloseBtn = vCloseBtn;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is built without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaChoiceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand, so bind receives the inflated root
        // itself either way. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.wmp_media_choice_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaChoiceDialogViewBinding bind(@NonNull View rootView) {
        // id holds the first required child view that was not found
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the missing
        // one. The return inside the block means the code after it runs only on a miss.
        missingId: {
            id = ResourceIds.rc_list;
            RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
            if (rcList == null) {
                break missingId;
            }

            id = ResourceIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ResourceIds.v_close_btn;
            RelativeLayout vCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (vCloseBtn == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
            // a ClassCastException.
            return new MediaChoiceDialogViewBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, rcList,
                    tvTitle, vCloseBtn);
        }
        // Turns the numeric id into its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
