/*
 * Binds the sticker list item layout by plain view lookup, without data binding expressions, and
 * keeps the root LinearLayoutCompat and the sticker image view. inflate creates the view and
 * passes it to bind, which finds the image child by id and throws at once if that child is absent.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.ResourceIds;
import app.resources4.LayoutIds;

public final class StickerListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat root;
    @NonNull
    public final AppCompatImageView ivSticker;

    private StickerListItemBinding(@NonNull LinearLayoutCompat root,
                                   @NonNull AppCompatImageView ivSticker) {
        this.root = root;
        this.ivSticker = ivSticker;
    }
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout parameters; the
        // view is added to the parent below only when attachToParent is set.
        View view = inflater.inflate(LayoutIds.wmp_media_editor_sticker_list_item, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    @NonNull
    public static StickerListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.iv_sticker;
            AppCompatImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivSticker == null) {
                // Leaving the labeled block skips the constructor and falls through to the error
                // path below.
                break missingId;
            }

            return new StickerListItemBinding((LinearLayoutCompat) rootView, ivSticker);
        }
        // Looks up the resource name of the id that was not found, so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
