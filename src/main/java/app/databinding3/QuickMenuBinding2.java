/*
 * Holds typed references to the image, Lottie animation and text views of a menu item layout whose
 * root is a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each
 * child by ID and either returns a complete binding or throws, naming the first ID it could not
 * find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.renrito.R;
import com.renrito.view.DownloadImageView;

public final class QuickMenuBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DownloadImageView quickMenuImage;

    @NonNull
    public final LottieAnimationView quickMenuLottie;

    @NonNull
    public final TextView quickMenuText;

    private QuickMenuBinding2(@NonNull LinearLayout rootView,
            @NonNull DownloadImageView quickMenuImage, @NonNull LottieAnimationView quickMenuLottie,
            @NonNull TextView quickMenuText) {
        this.rootView = rootView;
        this.quickMenuImage = quickMenuImage;
        this.quickMenuLottie = quickMenuLottie;
        this.quickMenuText = quickMenuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickMenuBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added separately, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.quick_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickMenuBinding2 bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it still holds the ID that was
        // missing.
        int id;
        missingId: {
            id = R.id.quickMenuImage;
            DownloadImageView quickMenuImage = ViewBindings.findChildViewById(rootView, id);
            if (quickMenuImage == null) {
                break missingId;
            }

            id = R.id.quickMenuLottie;
            LottieAnimationView quickMenuLottie = ViewBindings.findChildViewById(rootView, id);
            if (quickMenuLottie == null) {
                break missingId;
            }

            id = R.id.quickMenuText;
            TextView quickMenuText = ViewBindings.findChildViewById(rootView, id);
            if (quickMenuText == null) {
                break missingId;
            }

            // The root is cast without a check, so bind needs a LinearLayout root or it throws
            // ClassCastException.
            return new QuickMenuBinding2((LinearLayout) rootView, quickMenuImage, quickMenuLottie,
                    quickMenuText);
        }
        // This is reached only through a break, and getResourceName turns the missing ID into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
