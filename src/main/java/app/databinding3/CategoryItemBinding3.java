/*
 * Declares the base binding for a layout that has one text view and two bindable values, a
 * category name and a selection flag. A concrete subclass implements the two setters and the
 * binding pass. All static inflate and bind methods end in inflateInternal or ViewDataBinding.bind
 * with the same layout id. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CategoryItemBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvRecentlyCategoryName;

  @Bindable
  protected String categoryName;

  @Bindable
  protected Boolean isSelected;

  protected CategoryItemBinding3(Object _bindingComponent, View _root,
      AppCompatTextView tvRecentlyCategoryName) {
    // The 0 is the count of observable local fields, so this binding registers no observable
    // objects.
    super(_bindingComponent, _root, 0);
    this.tvRecentlyCategoryName = tvRecentlyCategoryName;
  }

  @Nullable
  public String getCategoryName() {
    return categoryName;
  }

  /**
   * The subclass implements the setter; the getter above only returns the stored field.
   */
  public abstract void setCategoryName(@Nullable String categoryName);

  @Nullable
  public Boolean getIsSelected() {
    return isSelected;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @NonNull
  public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and goes through the deprecated overload that takes a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent.
    return ViewDataBinding.<CategoryItemBinding3>inflateInternal(inflater, R.layout.chip_recently_viewed_custom, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding3>inflateInternal(inflater, R.layout.chip_recently_viewed_custom, root, attachToRoot, component);
  }

  public static CategoryItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned by bind is cast to this type. A binding of any other class
    // fails with ClassCastException.
    return (CategoryItemBinding3)bind(component, view, R.layout.chip_recently_viewed_custom);
  }
}
