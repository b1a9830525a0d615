/*
 * Abstract binding for a menu cell layout. It holds @NonNull references to the cell's two images,
 * arrow container, three text views and top and bottom line views, all handed in by a subclass
 * constructor. The static inflate overloads inflate R.layout.mypage_main_menu_cell_legacy through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view of that layout.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MypageMainMenuCellBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView ivMypageMainMenuCellBadge;

  @NonNull
  public final ImageView ivMypageMainMenuCellImage;

  @NonNull
  public final LinearLayout llListArrow;

  @NonNull
  public final TextView tvMypageMainMenuCellCount;

  @NonNull
  public final TextView tvMypageMainMenuCellSubTitle;

  @NonNull
  public final TextView tvMypageMainMenuCellTitle;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  protected MypageMainMenuCellBinding2(Object _bindingComponent, View _root,
      ImageView ivMypageMainMenuCellBadge, ImageView ivMypageMainMenuCellImage,
      LinearLayout llListArrow, TextView tvMypageMainMenuCellCount,
      TextView tvMypageMainMenuCellSubTitle, TextView tvMypageMainMenuCellTitle,
      View vBottomLine, View vTopLine) {
    // The third argument, 0, declares no observable fields for the base class to track.
    super(_bindingComponent, _root, 0);
    this.ivMypageMainMenuCellBadge = ivMypageMainMenuCellBadge;
    this.ivMypageMainMenuCellImage = ivMypageMainMenuCellImage;
    this.llListArrow = llListArrow;
    this.tvMypageMainMenuCellCount = tvMypageMainMenuCellCount;
    this.tvMypageMainMenuCellSubTitle = tvMypageMainMenuCellSubTitle;
    this.tvMypageMainMenuCellTitle = tvMypageMainMenuCellTitle;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static MypageMainMenuCellBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; attachToParent is passed unchanged to the component-taking overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MypageMainMenuCellBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MypageMainMenuCellBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_cell_legacy, parent, attachToParent, component);
  }
  @NonNull
  public static MypageMainMenuCellBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MypageMainMenuCellBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root is not added to any
    // container.
    return ViewDataBinding.<MypageMainMenuCellBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_cell_legacy, null, false, component);
  }

  public static MypageMainMenuCellBinding2 bind(@NonNull View view) {
    // view is expected to be the root of the same layout that inflate uses.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MypageMainMenuCellBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The same layout id as inflate is passed along with view, and the result is cast to this
    // type, so a view from another layout does not fit this call.
    return (MypageMainMenuCellBinding2)bind(component, view, R.layout.mypage_main_menu_cell_legacy);
  }
}
