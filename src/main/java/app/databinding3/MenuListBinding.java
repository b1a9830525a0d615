/*
 * Abstract binding for the menu list cell layout, exposing its RecyclerView and its title
 * TextView. Every inflate and bind overload funnels to the library's inflateInternal or bind with
 * the same layout id. When no component is given, the default binding component is used.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvTitle;

  protected MenuListBinding(Object _bindingComponent, View _root,
      RecyclerView rvMenu, TextView tvTitle) {
    // Zero means this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.rvMenu = rvMenu;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuListBinding>inflateInternal(inflater, R.layout.mypage_menu_list_cell, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach request, so the caller must add the root to a parent itself.
    return ViewDataBinding.<MenuListBinding>inflateInternal(inflater, R.layout.mypage_menu_list_cell, null, false, component);
  }

  public static MenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view was bound to a different binding type.
    return (MenuListBinding)bind(component, view, R.layout.mypage_menu_list_cell);
  }
}
