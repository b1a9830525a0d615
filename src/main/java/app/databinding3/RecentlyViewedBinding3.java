/*
 * Base binding for the vh_recently_viewed_recommend layout, a recommendation block with a category
 * tab bar, two title texts, a separator view, a root container and six nested bindings for
 * included item layouts. Four bindable variables are set through abstract setters and read back
 * from the protected fields: a background drawable, a deal list, a title and a view-holder object.
 * Inflation and binding go through the library with this layout id and use the default component
 * unless one is supplied.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.recentlyviewed2.RecentlyViewedRecommendVH;

import com.google.android.material.tabs.TabLayout;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;

import java.util.List;

public abstract class RecentlyViewedBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRecommendRoot;

    /**
     * Each include field is a complete RecentlyViewedRecommendItemBinding of its own. Views inside
     * an included layout are therefore reached through that binding's fields rather than through
     * this class.
     */
    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend1;

    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend2;

    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend3;

    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend4;

    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend5;

    @NonNull
    public final RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend6;

    @NonNull
    public final TabLayout tlRecentlyViewedRecommendCategory;

    @NonNull
    public final AppCompatTextView tvRecentlyViewedAdTitle;

    @NonNull
    public final AppCompatTextView tvRecentlyViewedRecommendTitle;

    @NonNull
    public final View vSeparate;

    /**
     * The drawable may be null, and the getter returns it unchanged.
     */
    @Bindable
    protected Drawable mBackgroundDrawable;

    /**
     * getDealList returns the stored reference itself, not a copy, so changes made to the returned
     * list reach the stored one.
     */
    @Bindable
    protected List<RecentlyViewedNPDeal> mDealList;

    @Bindable
    protected String mTitle;

    /**
     * This holds the view-holder object last passed to setVh and is null until one is set.
     */
    @Bindable
    protected RecentlyViewedRecommendVH mVh;

    protected RecentlyViewedBinding3(Object _bindingComponent, View _root,
            ConstraintLayout clRecommendRoot,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend1,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend2,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend3,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend4,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend5,
            RecentlyViewedRecommendItemBinding includeRecentlyViewedRecommend6,
            TabLayout tlRecentlyViewedRecommendCategory, AppCompatTextView tvRecentlyViewedAdTitle,
            AppCompatTextView tvRecentlyViewedRecommendTitle, View vSeparate) {
        // Six observable local fields are registered with the base class here, unlike the sibling
        // bindings above, which register none.
        super(_bindingComponent, _root, 6);
        this.clRecommendRoot = clRecommendRoot;
        this.includeRecentlyViewedRecommend1 = includeRecentlyViewedRecommend1;
        this.includeRecentlyViewedRecommend2 = includeRecentlyViewedRecommend2;
        this.includeRecentlyViewedRecommend3 = includeRecentlyViewedRecommend3;
        this.includeRecentlyViewedRecommend4 = includeRecentlyViewedRecommend4;
        this.includeRecentlyViewedRecommend5 = includeRecentlyViewedRecommend5;
        this.includeRecentlyViewedRecommend6 = includeRecentlyViewedRecommend6;
        this.tlRecentlyViewedRecommendCategory = tlRecentlyViewedRecommendCategory;
        this.tvRecentlyViewedAdTitle = tvRecentlyViewedAdTitle;
        this.tvRecentlyViewedRecommendTitle = tvRecentlyViewedRecommendTitle;
        this.vSeparate = vSeparate;
    }

    public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);

    @Nullable
    public Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public abstract void setDealList(@Nullable List<RecentlyViewedNPDeal> dealList);

    @Nullable
    public List<RecentlyViewedNPDeal> getDealList() {
        return mDealList;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setVh(@Nullable RecentlyViewedRecommendVH vh);

    @Nullable
    public RecentlyViewedRecommendVH getVh() {
        return mVh;
    }

    @NonNull
    public static RecentlyViewedBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the deprecated overload, which passes a null
        // parent and attach false, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentlyViewedBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Use this overload when the block must get layout params from a parent or be added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // All one-argument inflation ends here, with the layout id fixed to
        // vh_recently_viewed_recommend.
        return ViewDataBinding.<RecentlyViewedBinding3>inflateInternal(inflater, 
          R.layout.vh_recently_viewed_recommend, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<RecentlyViewedBinding3>inflateInternal(inflater, 
          R.layout.vh_recently_viewed_recommend, parent, attachToParent, component);
    }

    public static RecentlyViewedBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentlyViewedBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view must come from
        // vh_recently_viewed_recommend.
        return (RecentlyViewedBinding3)bind(component, view, R.layout.vh_recently_viewed_recommend);
    }
}
