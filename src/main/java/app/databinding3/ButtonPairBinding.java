/*
 * Wraps an inflated button_pair layout so callers get typed references to its two buttons and its
 * image instead of looking views up by id. Both inflate overloads end in bind, which resolves each
 * child and builds the holder; getRoot returns the same RelativeLayout that bind received.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final Button bLeft;
    @NonNull
    public final Button bRight;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final RelativeLayout rootLayout;

    private ButtonPairBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull Button button2, @NonNull ImageView imageView) {
        this.rootLayout = relativeLayout;
        this.bLeft = button;
        this.bRight = button2;
        this.ivImg = imageView;
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View view) {
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.b_left);
        if (button != null) {
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.b_right);
            if (button2 != null) {
                // ivImg is filled from R.id.item_img.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_img);
                if (imageView != null) {
                    return new ButtonPairBinding((RelativeLayout) view, button, button2, imageView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_img)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.b_right)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.b_left)));
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to passing no parent and not attaching, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7) {
        // Inflates with attachToParent false so a given parent still supplies layout params;
        // attaching is then done by hand, and only when z7 is true.
        View inflate = layoutInflater.inflate(R.layout.button_pair, viewGroup, false);
        if (z7) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
