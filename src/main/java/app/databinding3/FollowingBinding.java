/*
 * Abstract data-binding base for the review3_channel_main_follower_item_view layout, exposing its
 * thumbnail FrameLayout and holding two bindable values, the follower data and a click handler,
 * that implementations fill through their setters. Each bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout id. The non-deprecated overloads pass
 * DataBindingUtil's default component; the deprecated ones take it from the caller.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.channel.net.Review3Following;

import app.ui.common.ParamClickHandler;

public abstract class FollowingBinding extends ViewDataBinding {
    @Bindable
    protected ParamClickHandler mClickHandler;
    @Bindable
    protected Review3Following mData;
    @NonNull
    public final FrameLayout vThumb;

    protected FollowingBinding(Object obj, View view, FrameLayout frameLayout) {
        // Zero observed fields: the base class watches no observables for this layout.
        super(obj, view, 0);
        this.vThumb = frameLayout;
    }

    @Deprecated
    public static FollowingBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from the follower item layout.
        return (FollowingBinding) ViewDataBinding.bind(obj, view, R.layout.review3_channel_main_follower_item_view);
    }

    @NonNull
    @Deprecated
    public static FollowingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7, @Nullable Object obj) {
        return (FollowingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_main_follower_item_view, viewGroup, z7, obj);
    }

    @Nullable
    public ParamClickHandler getClickHandler() {
        // Both getters return only what the abstract setters stored; nothing in this class assigns
        // the fields.
        return this.mClickHandler;
    }

    @Nullable
    public Review3Following getData() {
        return this.mData;
    }

    public abstract void setClickHandler(@Nullable ParamClickHandler paramClickHandler);

    public abstract void setData(@Nullable Review3Following review3Following);

    public static FollowingBinding bind(@NonNull View view) {
        // Uses the default component so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller adds the root itself.
        return (FollowingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_main_follower_item_view, null, false, obj);
    }

    @NonNull
    public static FollowingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7) {
        // Same inflate path as the deprecated overload, with the default component filled in.
        return inflate(layoutInflater, viewGroup, z7, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
