/*
 * View binding for trend_buttons, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate attaches them to parent and then binds against
 * parent, so getRoot returns that parent. bind finds four child views by id in a fixed order and
 * throws, naming the first one missing.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * TrendButtons view binding
 */
public final class TrendButtonsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View trendBtnLeft;

    @NonNull
    public final View trendBtnRight;

    @NonNull
    public final View trendClickLeft;

    @NonNull
    public final View trendClickRight;

    private TrendButtonsBinding(@NonNull View rootView, @NonNull View trendBtnLeft,
            @NonNull View trendBtnRight, @NonNull View trendClickLeft,
            @NonNull View trendClickRight) {
        this.rootView = rootView;
        this.trendBtnLeft = trendBtnLeft;
        this.trendBtnRight = trendBtnRight;
        this.trendClickLeft = trendClickLeft;
        this.trendClickRight = trendClickRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required, because the layout's views are added directly to it and it becomes
        // the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate overload attaches the views to parent. Its return
        // value is not needed, since bind searches parent directly.
        inflater.inflate(R.layout.trend_buttons, parent);
        return TrendButtonsBinding.bind(parent);
    }

    @NonNull
    public static TrendButtonsBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried, so after a break it names the missing view. For example, if
        // only trend_click_right is absent, three lookups pass and the message names that id.
        missingId: {
            id = R.id.trend_btn_left;
            View trendBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (trendBtnLeft == null) {
                break missingId;
            }

            id = R.id.trend_btn_right;
            View trendBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (trendBtnRight == null) {
                break missingId;
            }

            id = R.id.trend_click_left;
            View trendClickLeft = ViewBindings.findChildViewById(rootView, id);
            if (trendClickLeft == null) {
                break missingId;
            }

            id = R.id.trend_click_right;
            View trendClickRight = ViewBindings.findChildViewById(rootView, id);
            if (trendClickRight == null) {
                break missingId;
            }

            // rootView is stored as-is with no cast, so any View can serve as the root.
            return new TrendButtonsBinding(rootView, trendBtnLeft, trendBtnRight,
                    trendClickLeft, trendClickRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
