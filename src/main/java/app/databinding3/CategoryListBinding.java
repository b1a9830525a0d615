/*
 * Declares the abstract binding for the category deal bar layout: fourteen view references fixed
 * at construction, plus five bindable variables whose setters a concrete subclass supplies. The
 * variables are display settings, position, selected sort, layout type and click handler. Callers
 * get an instance through the inflate or bind factories, all of which resolve through
 * ViewDataBinding with the same layout resource. The getters read back whatever the subclass
 * setters stored in the protected fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort;

import app.category.list2.IndexedOffset;
import app.category.viewholder.DealViewHolder.ClickHandler;
import app.vo.DealDisplaySettings;

public abstract class CategoryListBinding extends ViewDataBinding {

    @NonNull
    public final Button btCategory;

    @NonNull
    public final TextView btSort;

    @NonNull
    public final ImageView ivListTypeIcon;

    @NonNull
    public final RelativeLayout llListType;

    @NonNull
    public final View optionCategorySelectorVwDummy;

    @NonNull
    public final RecyclerView rcDivisionFilter;

    @NonNull
    public final TextView tvDataTypeTitle;

    @NonNull
    public final TextView tvTotalCountTitle;

    @NonNull
    public final LinearLayout vWonderFilter;

    @NonNull
    public final ImageView wonderOptionFilterCheckbox;

    @NonNull
    public final LinearLayout wonderOptionFilterLayout;

    @NonNull
    public final TextView wonderOptionFilterName;

    @NonNull
    public final LinearLayout wonderSortLayout;

    @NonNull
    public final View wonderViewtypeLine;

    @Bindable
    protected DealDisplaySettings mVo;

    @Bindable
    protected Integer mPosition;

    @Bindable
    protected NpCategoryDealDisplaySort mSelectedSort;

    @Bindable
    protected IndexedOffset mLayoutType;

    @Bindable
    protected ClickHandler mClickHandler;

    protected CategoryListBinding(Object _bindingComponent, View _root, Button btCategory,
                               TextView btSort, ImageView ivListTypeIcon, RelativeLayout llListType,
                               View optionCategorySelectorVwDummy, RecyclerView rcDivisionFilter,
                               TextView tvDataTypeTitle, TextView tvTotalCountTitle,
                               LinearLayout vWonderFilter, ImageView wonderOptionFilterCheckbox,
                               LinearLayout wonderOptionFilterLayout, TextView wonderOptionFilterName,
                               LinearLayout wonderSortLayout, View wonderViewtypeLine) {

        // The third argument is the count of observable local fields; zero means this binding
        // registers no field listeners of its own.
        super(_bindingComponent, _root, 0);
        // The view references are final and set once here, so they stay tied to the inflated
        // hierarchy for the binding's whole life.
        this.btCategory = btCategory;
        this.btSort = btSort;
        this.ivListTypeIcon = ivListTypeIcon;
        this.llListType = llListType;
        this.optionCategorySelectorVwDummy = optionCategorySelectorVwDummy;
        this.rcDivisionFilter = rcDivisionFilter;
        this.tvDataTypeTitle = tvDataTypeTitle;
        this.tvTotalCountTitle = tvTotalCountTitle;
        this.vWonderFilter = vWonderFilter;
        this.wonderOptionFilterCheckbox = wonderOptionFilterCheckbox;
        this.wonderOptionFilterLayout = wonderOptionFilterLayout;
        this.wonderOptionFilterName = wonderOptionFilterName;
        this.wonderSortLayout = wonderSortLayout;
        this.wonderViewtypeLine = wonderViewtypeLine;
    }

    @NonNull
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil and inflates without a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; when attachToRoot is
        // true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                      component) {
        // inflateInternal inflates the layout and builds the binding class registered for it,
        // returned typed as this abstract class.
        return ViewDataBinding.<CategoryListBinding>inflateInternal(inflater, R.layout.category_normal_deal_bar_type_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
                                                      component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a hierarchy itself.
        return ViewDataBinding.<CategoryListBinding>inflateInternal(inflater, R.layout.category_normal_deal_bar_type_layout, null, false, component);
    }

    public static CategoryListBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout resource, so the binding
        // found for it is a CategoryListBinding.
        return (CategoryListBinding)ViewDataBinding.bind(component, view, R.layout.category_normal_deal_bar_type_layout);
    }

    @Nullable
    public DealDisplaySettings getVo() {
        return mVo;
    }

    /**
     * Implemented by the concrete binding, which stores the value into mVo; getVo returns that
     * stored value.
     */
    public abstract void setVo(@Nullable DealDisplaySettings vo);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public NpCategoryDealDisplaySort getSelectedSort() {
        return mSelectedSort;
    }

    /**
     * The selected sort follows the same pattern: the subclass setter writes mSelectedSort and
     * getSelectedSort reads it back.
     */
    public abstract void setSelectedSort(@Nullable NpCategoryDealDisplaySort selectedSort);

    @Nullable
    public IndexedOffset getLayoutType() {
        return mLayoutType;
    }

    public abstract void setLayoutType(@Nullable IndexedOffset layoutType);

    @Nullable
    public ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * The click handler is held like the other variables; the null case is allowed by the
     * annotation.
     */
    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

}
