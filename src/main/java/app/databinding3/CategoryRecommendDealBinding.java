/*
 * Declares the data-binding base for one recommended-deal row. It holds three views taken from the
 * inflated layout and three bindable variables: a click handler, the deal and its index. Concrete
 * subclasses push those variables into the views through their setters. Callers get an instance
 * only through the static inflate or bind factories, which resolve the layout resource and binding
 * component before handing off to ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.viewholder.RecommendDealAdapter;
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal;

public abstract class CategoryRecommendDealBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CardView vBannerImage;
    @NonNull
    public final TextView viewWithRecommDealName;

    @Bindable
    protected RecommendDealAdapter.DealViewHolder.ClickHandler clickHandler;

    @Bindable
    protected CategoryRecommendDeal deal;

    @Bindable
    protected Integer index;

    /**
     * The views arrive already looked up from the layout, so the constructor only stores them. The
     * zero passed to super is the count of observable local fields, so nothing here is watched for
     * changes.
     */
    protected CategoryRecommendDealBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, CardView vBannerImage, TextView viewWithRecommDealName) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.vBannerImage = vBannerImage;
        this.viewWithRecommDealName = viewWithRecommDealName;
    }

    /**
     * Abstract, so the subclass decides how a new handler reaches the views; the getter below just
     * returns whatever the subclass last stored in the protected field, or null before any set.
     */
    public abstract void setClickHandler(@Nullable RecommendDealAdapter.DealViewHolder.ClickHandler clickHandler);

    @Nullable
    public RecommendDealAdapter.DealViewHolder.ClickHandler getClickHandler() {
        return clickHandler;
    }

    public abstract void setDeal(@Nullable CategoryRecommendDeal deal);

    @Nullable
    public CategoryRecommendDeal getDeal() {
        return deal;
    }

    /**
     * A nullable Integer, so "not set yet" (null) stays distinct from position 0.
     */
    public abstract void setIndex(@Nullable Integer index);

    @Nullable
    public Integer getIndex() {
        return index;
    }

    @NonNull
    public static CategoryRecommendDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryRecommendDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CategoryRecommendDealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CategoryRecommendDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryRecommendDealBinding>inflateInternal(inflater, R.layout.np_category_with_view_recomm_deal_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CategoryRecommendDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is inflated detached and the caller must
        // add it to a container itself.
        return ViewDataBinding.<CategoryRecommendDealBinding>inflateInternal(inflater, R.layout.np_category_with_view_recomm_deal_item, null, false, component);
    }
    @Deprecated
    public static CategoryRecommendDealBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated view; the cast of the generic result only holds for views
        // inflated from this row layout.
        return (CategoryRecommendDealBinding)bind(component, view, R.layout.np_category_with_view_recomm_deal_item);
    }
}
