/*
 * Declares the binding for the review3_setup_profile_add_store_view layout. It holds three view
 * references, a view model and a click handler as bindable fields, plus static entry points that
 * inflate or bind that layout. Setting the two variables is left abstract for a subclass; the
 * getters here return the stored fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.media.common.UnTouchableRelativeLayout;

import app.review.storepaging.AddStoreDialogHelper;
import app.review.storepaging.AddStoreViewModel;

public abstract class NicknameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etInputNickName;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final UnTouchableRelativeLayout vLoadingProgress;

  @Bindable
  protected AddStoreViewModel mViewModel;

  @Bindable
  protected AddStoreDialogHelper.ClickHandler mClickHandler;

  protected NicknameFragmentBinding(Object _bindingComponent, View _root,
      AppCompatEditText etInputNickName, RecyclerView list,
      UnTouchableRelativeLayout vLoadingProgress) {
    // The 4 goes to ViewDataBinding as the number of local observable fields this binding can
    // track.
    super(_bindingComponent, _root, 4);
    this.etInputNickName = etInputNickName;
    this.list = list;
    this.vLoadingProgress = vLoadingProgress;
  }

  public abstract void setViewModel(@Nullable AddStoreViewModel viewModel);

  @Nullable
  public AddStoreViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable AddStoreDialogHelper.ClickHandler clickHandler);

  @Nullable
  public AddStoreDialogHelper.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static NicknameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component hand DataBindingUtil's default component to the deprecated
    // ones, so all inflation reaches inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NicknameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NicknameFragmentBinding>inflateInternal(inflater, R.layout.review3_setup_profile_add_store_view, root, attachToRoot, component);
  }

  @NonNull
  public static NicknameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NicknameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root carries no layout parameters from a
    // container.
    return ViewDataBinding.<NicknameFragmentBinding>inflateInternal(inflater, R.layout.review3_setup_profile_add_store_view, null, false, component);
  }

  public static NicknameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NicknameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for this layout id; a view inflated from another layout
    // would not yield this type.
    return (NicknameFragmentBinding)ViewDataBinding.bind(component, view, R.layout.review3_setup_profile_add_store_view);
  }
}
