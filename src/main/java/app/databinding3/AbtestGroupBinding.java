/*
 * Binds the three required child views of an inflated CardView layout into final fields, so
 * callers reach them without repeated lookups. Both inflate overloads inflate the abtest_group
 * layout and pass its root to bind. bind looks up each child by id and throws if any is absent, so
 * every instance it returns has all fields non-null.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AbtestGroupBinding implements ViewBinding {

    @NonNull
    public final HorizontalScrollView hsScrollRg;
    @NonNull
    public final LinearLayout linearAbtestGroup;
    @NonNull
    private final CardView root;
    @NonNull
    public final TextView tvAbtestKey;

    /**
     * Private, so instances come only from bind, which has already checked each view for null.
     */
    private AbtestGroupBinding(@NonNull CardView cardView, @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = cardView;
        this.hsScrollRg = horizontalScrollView;
        this.linearAbtestGroup = linearLayout;
        this.tvAbtestKey = textView;
    }

    @NonNull
    public static AbtestGroupBinding bind(@NonNull View view) {
        // i holds the resource id of the view about to be looked up and is reassigned before each
        // later lookup, so when a lookup returns null the exception names that view.
        int i = 2131362492;
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.horizontal_scroll_view);
        if (horizontalScrollView != null) {
            i = 2131362711;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_abtest_group);
            if (linearLayout != null) {
                i = 2131363507;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_abtest_key);
                if (textView != null) {
                    // The view passed to bind must itself be a CardView, otherwise this cast
                    // throws ClassCastException.
                    return new AbtestGroupBinding((CardView) view, horizontalScrollView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AbtestGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static AbtestGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root rather than the
        // parent. Attaching is then done by hand, which needs viewGroup to be non-null whenever
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.abtest_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
