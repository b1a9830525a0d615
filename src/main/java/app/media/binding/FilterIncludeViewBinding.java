/*
 * Declares the binding type for the filter tool panel layout. It exposes the panel's RecyclerView
 * and three bindable variables: a view model, a click listener and a visibility flag. Their
 * setters are left to a concrete subclass. The static inflate and bind helpers hand this layout's
 * id to the data binding framework and return the binding it builds. The variants that take no
 * component pass DataBindingUtil's default component to the deprecated ones.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import app.media.edit.FilterItemClickListener;
import app.sticker.PhotoEditorViewModel;

public abstract class FilterIncludeViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView vFilterLists;

  @Bindable
  protected PhotoEditorViewModel viewModel;

  @Bindable
  protected FilterItemClickListener clickHandler;

  @Bindable
  protected Boolean isVisible;

  protected FilterIncludeViewBinding(Object _bindingComponent, View _root,
      RecyclerView vFilterLists) {
    // The trailing 0 tells ViewDataBinding this binding owns no observable field slots, so it
    // never gets onFieldChange calls for fields of its own.
    super(_bindingComponent, _root, 0);
    this.vFilterLists = vFilterLists;
  }

  public abstract void setViewModel(@Nullable PhotoEditorViewModel viewModel);

  public abstract void setClickHandler(@Nullable FilterItemClickListener clickHandler);

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public PhotoEditorViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public FilterItemClickListener getClickHandler() {
    return clickHandler;
  }

  @Nullable
  public Boolean getIsVisible() {
    return isVisible;
  }

  @NonNull
  public static FilterIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterIncludeViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_filter_include_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FilterIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterIncludeViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_filter_include_view, null, false, component);
  }

  public static FilterIncludeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterIncludeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class the framework builds for the view,
    // which is why the result can be cast to this type.
    return (FilterIncludeViewBinding)bind(component, view, LayoutIds.wmp_media_photo_editor_filter_include_view);
  }
}
