/*
 * Looks up a view pager and an included count layout under a frame root, and wraps them in an
 * immutable holder. bind does the lookups and builds a nested WpickBannerNumBinding for the
 * included layout. Both inflate overloads inflate the layout and then delegate to bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.R;

public final class BigBannerCountBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 vpHomeViewPagerLayout;

    @NonNull
    public final WpickBannerNumBinding wpickBigBannerCountLayout;

    private BigBannerCountBinding(@NonNull FrameLayout frameLayout, @NonNull ViewPager2 viewPager2, @NonNull WpickBannerNumBinding wpickBannerNumBinding) {
        this.rootView = frameLayout;
        this.vpHomeViewPagerLayout = viewPager2;
        this.wpickBigBannerCountLayout = wpickBannerNumBinding;
    }

    @NonNull
    public static BigBannerCountBinding bind(@NonNull View view) {
        View countLayoutView;
        int i = R.id.vpHomeViewPagerLayout;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
        // i is reassigned only when the pager is found, so the message names whichever lookup
        // failed. If the pager is missing, the second lookup is skipped and i still holds the
        // pager id; if the pager is found but the count layout is not, i holds the count layout
        // id.
        if (viewPager2 == null || (countLayoutView = ViewBindings.findChildViewById(view, (i = R.id.wpickBigBannerCountLayout))) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root is cast to FrameLayout, so bind needs a frame root, and the included layout
        // gets its own binding from its root view.
        return new BigBannerCountBinding((FrameLayout) view, viewPager2, WpickBannerNumBinding.bind(countLayoutView));
    }

    @NonNull
    public static BigBannerCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BigBannerCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so the layout params come from the parent while the add
        // stays under this method's control.
        View root = layoutInflater.inflate(R.layout.big_banner_count, viewGroup, false);
        // Passing true with a null parent throws on addView; attaching needs a non-null parent.
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
