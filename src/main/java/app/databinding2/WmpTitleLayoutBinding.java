/*
 * Declares the typed handle for the title layout, exposing the left and right LinearLayout slots,
 * the ConstraintLayout title container and the title TextView. It holds a bindable TitleViewModel
 * whose setter a subclass supplies. The static inflate overloads inflate wmp_title_layout through
 * inflateInternal, either attached to a parent or detached. The bind overloads wrap a view already
 * inflated from that layout, and forms without a component use DataBindingUtil's default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.title.TitleViewModel;

public abstract class WmpTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  @NonNull
  public final ConstraintLayout tvTitleContainer;

  @NonNull
  public final TextView tvTitleName;

  @Bindable
  protected TitleViewModel titleViewModel;

  protected WmpTitleLayoutBinding(Object _bindingComponent, View _root,
      LinearLayout llTitleLeft, LinearLayout llTitleRight, ConstraintLayout tvTitleContainer,
      TextView tvTitleName) {
    // Two observable fields are tracked, so a subclass can register up to two observables, with
    // local field ids 0 and 1, that trigger rebinds when they change.
    super(_bindingComponent, _root, 2);
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.tvTitleContainer = tvTitleContainer;
    this.tvTitleName = tvTitleName;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    // Returns the last value stored by the subclass's setter, or null before one is set.
    return titleViewModel;
  }

  @NonNull
  public static WmpTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WmpTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WmpTitleLayoutBinding>inflateInternal(inflater, LayoutIds.wmp_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WmpTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WmpTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<WmpTitleLayoutBinding>inflateInternal(inflater, LayoutIds.wmp_title_layout, null, false, component);
  }

  public static WmpTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WmpTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for view under this layout's id and casts the result to this type.
    return (WmpTitleLayoutBinding)bind(component, view, LayoutIds.wmp_title_layout);
  }
}
