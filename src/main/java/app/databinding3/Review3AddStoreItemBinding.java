/*
 * Abstract holder for a store list item that keeps direct references to five views and three
 * bindable values: the store data and two nullable Boolean flags. A concrete subclass supplies the
 * setters that store these values and schedule rebinding. Static inflate and bind methods create
 * or attach an instance for the store-item layout, and the shorter overloads forward to the longer
 * ones with the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel;

public abstract class Review3AddStoreItemBinding extends ViewDataBinding {

    // variables

    @Bindable
    protected Review3AddStoreUiModel mData;
    /**
     * Boxed Boolean, so null is a third state besides true and false until a setter supplies a
     * value.
     */
    @Bindable
    protected Boolean mIsFirstLine;
    @Bindable
    protected Boolean mIsSelected;

    protected Review3AddStoreItemBinding(Object _bindingComponent, View _root
            , AppCompatTextView tvStoreName
            , View vFirstMargin
            , View vNormalBg
            , View vSelectedBg
            , CardView vThumb
            ) {
        // The trailing 0 is the count of locally observed fields; this class observes none itself.
        super(_bindingComponent, _root, 0);
        this.tvStoreName = tvStoreName;
        this.vFirstMargin = vFirstMargin;
        this.vNormalBg = vNormalBg;
        this.vSelectedBg = vSelectedBg;
        this.vThumb = vThumb;
    }
    // getters / abstract setters
    public abstract void setData(@Nullable Review3AddStoreUiModel Data);
    /**
     * Each getter returns whatever the matching setter last stored, or null before the first call.
     */
    @Nullable
    public Review3AddStoreUiModel getData() { return mData; }

    public abstract void setIsFirstLine(@Nullable Boolean IsFirstLine);
    @Nullable
    public Boolean getIsFirstLine() { return mIsFirstLine; }

    public abstract void setIsSelected(@Nullable Boolean IsSelected);
    @Nullable
    public Boolean getIsSelected() { return mIsSelected; }

    // views
    @NonNull
    public final AppCompatTextView tvStoreName;
    @NonNull
    public final View vFirstMargin;
    @NonNull
    public final View vNormalBg;
    @NonNull
    public final View vSelectedBg;
    @NonNull
    public final CardView vThumb;

    @NonNull
    public static Review3AddStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated entry point that passes the process-wide default binding component to the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3AddStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the store-item layout and returns the binding created for its
        // root, typed by the generic argument.
        return ViewDataBinding.<Review3AddStoreItemBinding>inflateInternal(inflater, R.layout.review3_setup_profile_add_store_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static Review3AddStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Never attaches to a parent, so the caller must add the returned root view itself.
        return ViewDataBinding.<Review3AddStoreItemBinding>inflateInternal(inflater, R.layout.review3_setup_profile_add_store_item, null, false, bindingComponent);
    }

    @NonNull
    public static Review3AddStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Review3AddStoreItemBinding bind(@NonNull View view) {
        // bind wraps an already-inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3AddStoreItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the store-item layout passed here.
        return (Review3AddStoreItemBinding)bind(bindingComponent, view, R.layout.review3_setup_profile_add_store_item);
    }
}
