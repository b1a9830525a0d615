/*
 * Declares the view holder for an empty recently-viewed state: six views from the
 * vh_recently_empty layout plus two bindable values, a category click handler and a footer item.
 * Concrete subclasses implement the two setters, while the getters here return the stored fields.
 * The static inflate and bind helpers all resolve to that same layout resource, the short forms
 * passing the default binding component to the deprecated long forms.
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

import app.recently.model.RecentlyFooter;
import com.renrito.history.recently.RecentlyViewedFragment;
import com.renrito.manager.NoticeLayout;

public abstract class RecentlyEmptyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvRecentlyEmptyButton;

  @NonNull
  public final AppCompatTextView tvRecentlyEmptyDescription;

  @NonNull
  public final AppCompatTextView tvRecentlyEmptyTitle;

  @NonNull
  public final View vFooterMargin;

  @NonNull
  public final View vMargin;

  @NonNull
  public final NoticeLayout vNotice;

  /**
   * Bindable fields are protected so a subclass setter can store them; getHandler and getItem
   * return null until a setter has run.
   */
  @Bindable
  protected RecentlyViewedFragment.CategoryClickHandler mHandler;

  @Bindable
  protected RecentlyFooter mItem;

  protected RecentlyEmptyBinding(Object _bindingComponent, View _root, AppCompatTextView tvRecentlyEmptyButton,
      AppCompatTextView tvRecentlyEmptyDescription, AppCompatTextView tvRecentlyEmptyTitle,
      View vFooterMargin, View vMargin, NoticeLayout vNotice) {
    // Declares zero observed fields for this base binding.
    super(_bindingComponent, _root, 0);
    this.tvRecentlyEmptyButton = tvRecentlyEmptyButton;
    this.tvRecentlyEmptyDescription = tvRecentlyEmptyDescription;
    this.tvRecentlyEmptyTitle = tvRecentlyEmptyTitle;
    this.vFooterMargin = vFooterMargin;
    this.vMargin = vMargin;
    this.vNotice = vNotice;
  }

  public abstract void setHandler(@Nullable RecentlyViewedFragment.CategoryClickHandler handler);

  @Nullable
  public RecentlyViewedFragment.CategoryClickHandler getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable RecentlyFooter item);

  @Nullable
  public RecentlyFooter getItem() {
    return mItem;
  }

  @NonNull
  public static RecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RecentlyEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentlyEmptyBinding>inflateInternal(inflater, R.layout.vh_recently_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RecentlyEmptyBinding>inflateInternal(inflater, R.layout.vh_recently_empty, null, false, component);
  }

  @Deprecated
  public static RecentlyEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a vh_recently_empty layout.
    return (RecentlyEmptyBinding)bind(component, view, R.layout.vh_recently_empty);
  }
}
