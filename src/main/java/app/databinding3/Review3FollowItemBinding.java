/*
 * Abstract binding for a follow list item. It exposes the badge layout, the follow and name
 * TextViews and a rounded thumbnail container. It also holds four bindable variables: a follow
 * caption, an item, an event callback and a position. The getters read the protected fields
 * directly, while the setters are abstract, so a concrete subclass decides how a change is stored
 * and what it rebinds. Every inflate and bind overload resolves to
 * R.layout.review3_follow_list_item_vh, and the short forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.follow.FollowListFragment;
import com.renrito.review3.follow.Review3FollowFragment;
import com.renrito.review3.write.attach.RoundedRelativeLayout;

public abstract class Review3FollowItemBinding extends ViewDataBinding {
    /**
     * Each getter below returns its field as is, so it reads null until the subclass setter has
     * stored a value.
     */
    @Bindable
    protected String mFollowCaption;
    @Bindable
    protected Review3FollowFragment.Review3FollowData.Item mItem;
    @Bindable
    protected FollowListFragment.FollowListAdapter.OnEvent mOnEvent;
    /**
     * Boxed, so getPosition returns null rather than 0 before a position is set.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final LinearLayout badge;
    @NonNull
    public final TextView follow;
    @NonNull
    public final TextView name;
    @NonNull
    public final RoundedRelativeLayout thumbnailContainer;

    protected Review3FollowItemBinding(Object _bindingComponent, View _root, LinearLayout badge,
            TextView follow, TextView name, RoundedRelativeLayout thumbnailContainer) {
        // Zero local observable fields are registered with the base class.
        super(_bindingComponent, _root, 0);
        this.badge = badge;
        this.follow = follow;
        this.name = name;
        this.thumbnailContainer = thumbnailContainer;
    }

    @Nullable
    public String getFollowCaption() {
        return mFollowCaption;
    }

    @Nullable
    public Review3FollowFragment.Review3FollowData.Item getItem() {
        return mItem;
    }

    @Nullable
    public FollowListFragment.FollowListAdapter.OnEvent getOnEvent() {
        return mOnEvent;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * A concrete setter must write the matching m-field for the getter above to report the new
     * value.
     */
    public abstract void setFollowCaption(@Nullable String followCaption);

    public abstract void setItem(@Nullable Review3FollowFragment.Review3FollowData.Item item);

    public abstract void setOnEvent(@Nullable FollowListFragment.FollowListAdapter.OnEvent onEvent);

    public abstract void setPosition(@Nullable Integer position);

    @NonNull
    public static Review3FollowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Review3FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3FollowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets the generic result of inflateInternal be returned
        // without a cast.
        return ViewDataBinding.<Review3FollowItemBinding>inflateInternal(inflater, R.layout.review3_follow_list_item_vh, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static Review3FollowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<Review3FollowItemBinding>inflateInternal(inflater, R.layout.review3_follow_list_item_vh, null, false, component);
    }

    public static Review3FollowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3FollowItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a review3_follow_list_item_vh inflation.
        return (Review3FollowItemBinding)bind(component, view, R.layout.review3_follow_list_item_vh);
    }
}
