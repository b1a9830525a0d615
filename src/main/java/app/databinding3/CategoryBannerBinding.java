/*
 * Declares the abstract data-binding holder for the banner layout
 * category_exhibit_banner_type_layout. It keeps final references to the banner image, its card
 * container and the divider view, plus five @Bindable variables that only a concrete subclass
 * assigns through the abstract setters. Callers get an instance from the static bind or inflate
 * overloads. Each overload routes the default or a given component into ViewDataBinding's bind or
 * inflateInternal with that one layout id, then casts the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public abstract class CategoryBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final CardView vBannerImage;

  @NonNull
  public final View vDevider;

  /**
   * Boxed Boolean, so null is a possible state distinct from false; the getter returns it
   * unchanged.
   */
  @Bindable
  protected Boolean mIsExistGroupMargin;

  @Bindable
  protected Boolean mIsFirst;

  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected NpCategoryListLinkData mNpLink;

  @Bindable
  protected String mTitle;

  protected CategoryBannerBinding(Object _bindingComponent, View _root,
      ImageView ivBannerImage, CardView vBannerImage, View vDevider) {
    // Zero tells ViewDataBinding that no observable local fields are watched, so no field
    // listeners are allocated.
    super(_bindingComponent, _root, 0);
    this.ivBannerImage = ivBannerImage;
    this.vBannerImage = vBannerImage;
    this.vDevider = vDevider;
  }

  /**
   * Setters are abstract, so these fields change only through a concrete subclass; each getter
   * returns null until that has happened.
   */
  public abstract void setIsExistGroupMargin(@Nullable Boolean isExistGroupMargin);

  @Nullable
  public Boolean getIsExistGroupMargin() {
    return mIsExistGroupMargin;
  }

  public abstract void setIsFirst(@Nullable Boolean isFirst);

  @Nullable
  public Boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setNpLink(@Nullable NpCategoryListLinkData npLink);

  @Nullable
  public NpCategoryListLinkData getNpLink() {
    return mNpLink;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Binds an already inflated banner view using the default component held by DataBindingUtil.
   */
  public static CategoryBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type; the layout id
    // selects which concrete binding is created.
    return (CategoryBannerBinding)bind(component, view, R.layout.category_exhibit_banner_type_layout);
  }

  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and is attached to only when attachToRoot is true, as with
    // LayoutInflater.
    return (CategoryBannerBinding)inflateInternal(inflater, R.layout.category_exhibit_banner_type_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CategoryBannerBinding)inflateInternal(inflater, R.layout.category_exhibit_banner_type_layout, null, false, component);
  }
}
