/*
 * Binds the vh_recently_viewed_with_view layout to its RecyclerView, two title TextViews and a
 * separator view, plus one bindable title string. The list, the titles and the separator are final
 * fields fixed at construction, while the title is stored by a concrete subclass through the
 * abstract setter and read back by the getter. New views come from the inflate overloads and
 * existing views are wrapped by bind. All of these reach ViewDataBinding through the deprecated
 * variants that take a component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentlyViewedWithViewBinding extends ViewDataBinding {
  /**
   * Only the RecyclerView reference is held here; its adapter and contents must be set up by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvRecentlyViewedWithViewList;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedAdTitle;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedWithViewTitle;

  @NonNull
  public final View vSeparate;

  /**
   * Null until setTitle is called, and getTitle returns it unchanged.
   */
  @Bindable
  protected String mTitle;

  protected RecentlyViewedWithViewBinding(Object _bindingComponent, View _root,
      RecyclerView rvRecentlyViewedWithViewList, AppCompatTextView tvRecentlyViewedAdTitle,
      AppCompatTextView tvRecentlyViewedWithViewTitle, View vSeparate) {
    // The 0 declares no observable fields, so the bound title changes only when the setter is
    // called.
    super(_bindingComponent, _root, 0);
    this.rvRecentlyViewedWithViewList = rvRecentlyViewedWithViewList;
    this.tvRecentlyViewedAdTitle = tvRecentlyViewedAdTitle;
    this.tvRecentlyViewedWithViewTitle = tvRecentlyViewedWithViewTitle;
    this.vSeparate = vSeparate;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static RecentlyViewedWithViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads insert DataBindingUtil's default component and delegate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyViewedWithViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedWithViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflation, with no parent and no attach.
    return ViewDataBinding.<RecentlyViewedWithViewBinding>inflateInternal(inflater, R.layout.vh_recently_viewed_with_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedWithViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentlyViewedWithViewBinding>inflateInternal(inflater, R.layout.vh_recently_viewed_with_view, root, attachToRoot, component);
  }

  public static RecentlyViewedWithViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlyViewedWithViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from vh_recently_viewed_with_view.
    return (RecentlyViewedWithViewBinding)bind(component, view, R.layout.vh_recently_viewed_with_view);
  }
}
