/*
 * Declares the binding type for one category list entry. It holds four bindable values (whether
 * the entry is last, its position, its data object and a click handler) and exposes getters for
 * them, while subclasses supply the setters. Static factories either inflate the layout or bind an
 * existing view. Every overload ends in one of two base-class calls, and both name the same layout
 * resource.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import category.list.CategoryListFragment.CategoryClickHandler;
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public abstract class CategoryListLinkBinding2 extends ViewDataBinding {
    // variables
    @Bindable protected Boolean mIsLast ;
    @Bindable protected Integer mPosition ;
    @Bindable protected NpCategoryListLinkData mVo ;
    @Bindable protected CategoryClickHandler mClickHandler ;

	protected CategoryListLinkBinding2(Object _bindingComponent, View _root) {
		// The 0 tells the base class that this binding observes no fields, so it does not watch
		// for changes inside the bound objects.
		super(_bindingComponent, _root, 0);
	}

	@Nullable
	public CategoryClickHandler getClickHandler() {
		return mClickHandler;
	}

	@Nullable
	public Boolean getIsLast() {
		return mIsLast;
	}

	@Nullable
	public Integer getPosition() {
		return mPosition;
	}

	@Nullable
	public NpCategoryListLinkData getVo() {
		return mVo;
	}

	/**
	 * These are left to a concrete subclass. The getters above only read back whatever that
	 * subclass stores in the matching field.
	 */
	public abstract void setClickHandler(@Nullable CategoryClickHandler clickHandler) ;
	public abstract void setIsLast(@Nullable Boolean isLast) ;
	public abstract void setPosition(@Nullable Integer position) ;
	public abstract void setVo(@Nullable NpCategoryListLinkData vo) ;


	@NonNull
	public static CategoryListLinkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Fills in the process-wide default binding component, then takes the deprecated
		// four-argument path, which does the inflation.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static CategoryListLinkBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CategoryListLinkBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
	@NonNull
	public static CategoryListLinkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static CategoryListLinkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item, null, false, component);
	}
	@Deprecated
	public static CategoryListLinkBinding2 bind(@NonNull View view, @Nullable Object component) {
		// The cast relies on the view having been inflated from this same layout.
		return (CategoryListLinkBinding2) bind(component, view, R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item);
	}
}
