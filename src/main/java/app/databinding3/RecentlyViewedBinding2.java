/*
 * Declares the abstract data-binding holder for the recent-keyword row layout vh_recently_keyword.
 * It keeps final references to seven views in the row, from the root down to the bottom margin and
 * the connecting line. It also holds three @Bindable variables: a connect-line flag, the
 * RecentlyKeyword and the RecentlyKeywordViewHolder. Their setters are left abstract for a
 * concrete subclass, while the getters return the stored fields. Instances come from the static
 * bind or inflate overloads, which pass the default or a supplied component into ViewDataBinding
 * with that layout id and cast the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.recently.model.RecentlyKeyword;
import app.recentlyviewed2.RecentlyKeywordViewHolder;

public abstract class RecentlyViewedBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecentlyViewedRoot;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedSearchImage;

  @NonNull
  public final AppCompatTextView tvRecentlyKeyword;

  @NonNull
  public final AppCompatImageView tvRecentlyViewedRemove;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedSearchKeywordHint;

  @NonNull
  public final View vBottomMargin;

  @NonNull
  public final View vRecentlyConnectLine;

  /**
   * Boxed, so null is a possible state distinct from false; readers of the getter must allow for
   * it.
   */
  @Bindable
  protected Boolean mIsVisibleConnectLine;

  @Bindable
  protected RecentlyKeyword mKeyword;

  /**
   * Stored like the other variables; null until setVh is called on a concrete subclass.
   */
  @Bindable
  protected RecentlyKeywordViewHolder mVh;

  protected RecentlyViewedBinding2(Object _bindingComponent, View _root,
      ConstraintLayout clRecentlyViewedRoot, AppCompatImageView ivRecentlyViewedSearchImage,
      AppCompatTextView tvRecentlyKeyword, AppCompatImageView tvRecentlyViewedRemove,
      AppCompatTextView tvRecentlyViewedSearchKeywordHint, View vBottomMargin,
      View vRecentlyConnectLine) {
    // Zero tells ViewDataBinding that no observable local fields are watched by this holder.
    super(_bindingComponent, _root, 0);
    this.clRecentlyViewedRoot = clRecentlyViewedRoot;
    this.ivRecentlyViewedSearchImage = ivRecentlyViewedSearchImage;
    this.tvRecentlyKeyword = tvRecentlyKeyword;
    this.tvRecentlyViewedRemove = tvRecentlyViewedRemove;
    this.tvRecentlyViewedSearchKeywordHint = tvRecentlyViewedSearchKeywordHint;
    this.vBottomMargin = vBottomMargin;
    this.vRecentlyConnectLine = vRecentlyConnectLine;
  }

  /**
   * The setters are abstract, so these fields change only through a concrete subclass, and each
   * getter returns null until then.
   */
  public abstract void setIsVisibleConnectLine(@Nullable Boolean isVisibleConnectLine);

  @Nullable
  public Boolean getIsVisibleConnectLine() {
    return mIsVisibleConnectLine;
  }

  public abstract void setKeyword(@Nullable RecentlyKeyword keyword);

  @Nullable
  public RecentlyKeyword getKeyword() {
    return mKeyword;
  }

  public abstract void setVh(@Nullable RecentlyKeywordViewHolder vh);

  @Nullable
  public RecentlyKeywordViewHolder getVh() {
    return mVh;
  }

  /**
   * Binds an already inflated row view using the default component.
   */
  public static RecentlyViewedBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlyViewedBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id selects
    // the concrete class.
    return (RecentlyViewedBinding2)bind(component, view, R.layout.vh_recently_keyword);
  }

  @NonNull
  public static RecentlyViewedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyViewedBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the row only when attachToRoot is true.
    return (RecentlyViewedBinding2)inflateInternal(inflater, R.layout.vh_recently_keyword, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return (RecentlyViewedBinding2)inflateInternal(inflater, R.layout.vh_recently_keyword, null, false, component);
  }
}
