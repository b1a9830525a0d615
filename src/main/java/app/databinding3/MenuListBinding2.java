/*
 * Wraps the mypage_main_menu_list_cell layout and exposes its RecyclerView and title TextView as
 * final fields, with no bindable variables. Callers create the binding through the inflate
 * overloads or attach it to an existing view with bind. Overloads that take no component use
 * DataBindingUtil's default one.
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

public abstract class MenuListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvTitle;

  protected MenuListBinding2(Object _bindingComponent, View _root, RecyclerView rvMenu,
      TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    // Both fields are final, so the RecyclerView and title stay fixed to the views passed in for
    // the binding's whole life.
    this.rvMenu = rvMenu;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the cell is added to the parent immediately; with false the parent
    // only supplies layout parameters.
    return ViewDataBinding.<MenuListBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuListBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_list_cell, null, false, component);
  }

  public static MenuListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving this layout id to a MenuListBinding2 instance.
    return (MenuListBinding2)bind(component, view, R.layout.mypage_main_menu_list_cell);
  }
}
