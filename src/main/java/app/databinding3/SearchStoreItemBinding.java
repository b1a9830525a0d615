/*
 * Holds three view references and two bindable values for a profile-setup store row, with static
 * factories that inflate or bind review3_setup_profile_store_item. Concrete setters are left to a
 * subclass, and the getters hand back the stored fields unchanged. Every factory eventually calls
 * ViewDataBinding's inflateInternal or bind with that single layout id. The overloads without a
 * component use DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ParamClickHandler;

import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

/**
 * Abstract binding for review3_setup_profile_store_item: a row with a name text, a close button and an icon
 * frame. It is bound to a Review3SearchStore and a remove handler.
 */
public abstract class SearchStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final AppCompatTextView tvSnsName;

  @NonNull
  public final FrameLayout vBuggerIcon;

  /**
   * Both bindable fields stay null until their setters run.
   */
  @Bindable
  protected Review3SearchStore data;

  @Bindable
  protected ParamClickHandler removeClickHandler;

  protected SearchStoreItemBinding(Object _bindingComponent, View _root,
      FrameLayout closeBtn, AppCompatTextView tvSnsName, FrameLayout vBuggerIcon) {
    // No observable slots are reserved, so no field change triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.closeBtn = closeBtn;
    this.tvSnsName = tvSnsName;
    this.vBuggerIcon = vBuggerIcon;
  }

  public abstract void setData(@Nullable Review3SearchStore data);

  @Nullable
  public Review3SearchStore getData() {
    return data;
  }

  public abstract void setRemoveClickHandler(@Nullable ParamClickHandler removeClickHandler);

  @Nullable
  public ParamClickHandler getRemoveClickHandler() {
    return removeClickHandler;
  }

  @NonNull
  public static SearchStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated row to root only when attachToRoot is true.
    return ViewDataBinding.<SearchStoreItemBinding>inflateInternal(inflater, R.layout.review3_setup_profile_store_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller is responsible for placing the row in a container.
    return ViewDataBinding.<SearchStoreItemBinding>inflateInternal(inflater, R.layout.review3_setup_profile_store_item, null, false, component);
  }

  public static SearchStoreItemBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a review3_setup_profile_store_item layout.
   */
  @Deprecated
  public static SearchStoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the layout id matching the view.
    return (SearchStoreItemBinding)bind(component, view, R.layout.review3_setup_profile_store_item);
  }
}
