/*
 * Wraps the views of a list title layout (a selector image, a container and a title text) and
 * holds the FavoriteAddedViewModel they show. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, and the
 * forms without a component pass DataBindingUtil's default component. setModel is abstract, so the
 * concrete binding decides how a new model reaches the views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public abstract class CategoryMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCategoryMainSelector;
    @NonNull
    public final RelativeLayout rlCategoryMain;
    @NonNull
    public final TextView tvCategoryMainTitle;
    /**
     * Protected so the concrete setModel can store it; getModel returns whatever was last stored,
     * or null before any model is set.
     */
    @Bindable
    protected FavoriteAddedViewModel mModel;

    protected CategoryMainBinding(
        Object _bindingComponent,
        View _root,
        ImageView ivCategoryMainSelector,
        RelativeLayout rlCategoryMain,
        TextView tvCategoryMainTitle
    ) {
        // The trailing 0 is the number of observable local fields this binding watches, so no
        // field change listeners are reserved.
        super(_bindingComponent, _root, 0);
        this.ivCategoryMainSelector = ivCategoryMainSelector;
        this.rlCategoryMain = rlCategoryMain;
        this.tvCategoryMainTitle = tvCategoryMainTitle;
    }

    public static CategoryMainBinding bind(@NonNull View view) {
        // The two-argument form checks the view against category_favorite_list_main_title_layout,
        // the same layout resource the inflate methods use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FavoriteAddedViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable FavoriteAddedViewModel model);

    @NonNull
    @Deprecated
    public static CategoryMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the root still supplies layout parameters
        // for the new view but does not receive it as a child.
        return ViewDataBinding.<CategoryMainBinding>inflateInternal(inflater, R.layout.category_favorite_list_main_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Inflates with no parent, so the returned root has no parent layout parameters until it
        // is added somewhere.
        return ViewDataBinding.<CategoryMainBinding>inflateInternal(inflater, R.layout.category_favorite_list_main_title_layout, null, false, component);
    }

    @Deprecated
    public static CategoryMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (CategoryMainBinding)bind(component, view, R.layout.category_favorite_list_main_title_layout);
    }
}
