/*
 * Abstract data-binding base holding the icon, list and title views plus the last
 * Review3FollowListVM stored by the subclass. Each static factory reaches ViewDataBinding.bind or
 * inflateInternal with the review3_follow_list_fragment id and casts the result. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.R;
import com.renrito.review3.follow.Review3FollowListVM;

/**
 * Binding for R.layout.review3_follow_list_fragment. It only holds the views and the last vm; the subclass
 * implements setVm and performs the rebinding.
 */
public abstract class FollowItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;
    @Bindable
    protected Review3FollowListVM vm;

    protected FollowItemBinding(Object _bindingComponent, View _root, ImageView icon, RecyclerView list, TextView title) {
        // The 2 reserves two local observable-field slots for the subclass to watch, ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.icon = icon;
        this.list = list;
        this.title = title;
    }

    public static FollowItemBinding bind(@NonNull View view) {
        // The view must be the root of review3_follow_list_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToParent. True adds the root to viewGroup; false uses viewGroup only for
        // layout params.
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setVm(@Nullable Review3FollowListVM vm);

    @Nullable
    public Review3FollowListVM getVm() {
        // Returns null until something has stored a value into vm.
        return this.vm;
    }

    @Deprecated
    public static FollowItemBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FollowItemBinding) ViewDataBinding.bind(obj, view, R.layout.review3_follow_list_fragment);
    }

    @Deprecated
    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FollowItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_follow_list_fragment, viewGroup, z, obj);
    }

    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the two-argument deprecated overload, which inflates with no parent and no
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // obj is the binding component. With a null parent, no layout params come from a
        // container.
        return (FollowItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_follow_list_fragment, null, false, obj);
    }
}
