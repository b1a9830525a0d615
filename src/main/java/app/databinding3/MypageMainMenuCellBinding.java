/*
 * Holds seven view references for a my-page menu cell: three images, one row container and three
 * text views. They are set once in the protected constructor and final after that. The layout
 * declares no variables, so the static factories are its whole public surface. Those without a
 * component argument fetch the default component and forward to deprecated overloads, which call
 * the data-binding runtime with the fixed layout ID.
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

import com.renrito.R;

public abstract class MypageMainMenuCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMypageMainMenuCellBadge;

  @NonNull
  public final ImageView ivMypageMainMenuCellImage;

  @NonNull
  public final ImageView ivMypageMainMenuRightIcon;

  @NonNull
  public final LinearLayout llListArrow;

  @NonNull
  public final TextView tvMypageMainMenuCellCount;

  @NonNull
  public final TextView tvMypageMainMenuCellSubTitle;

  @NonNull
  public final TextView tvMypageMainMenuCellTitle;

  protected MypageMainMenuCellBinding(Object _bindingComponent, View _root,
      ImageView ivMypageMainMenuCellBadge, ImageView ivMypageMainMenuCellImage,
      ImageView ivMypageMainMenuRightIcon, LinearLayout llListArrow,
      TextView tvMypageMainMenuCellCount, TextView tvMypageMainMenuCellSubTitle,
      TextView tvMypageMainMenuCellTitle) {
    // The 0 is the number of observable local fields the runtime sets up for this binding.
    super(_bindingComponent, _root, 0);
    this.ivMypageMainMenuCellBadge = ivMypageMainMenuCellBadge;
    this.ivMypageMainMenuCellImage = ivMypageMainMenuCellImage;
    this.ivMypageMainMenuRightIcon = ivMypageMainMenuRightIcon;
    this.llListArrow = llListArrow;
    this.tvMypageMainMenuCellCount = tvMypageMainMenuCellCount;
    this.tvMypageMainMenuCellSubTitle = tvMypageMainMenuCellSubTitle;
    this.tvMypageMainMenuCellTitle = tvMypageMainMenuCellTitle;
  }

  @NonNull
  public static MypageMainMenuCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through, so the root is added to the parent only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MypageMainMenuCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and ends in the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MypageMainMenuCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding the runtime maps to it,
    // cast to this type.
    return ViewDataBinding.<MypageMainMenuCellBinding>inflateInternal(inflater, R.layout.mypage_main_menu_cell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MypageMainMenuCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<MypageMainMenuCellBinding>inflateInternal(inflater, R.layout.mypage_main_menu_cell, null, false, component);
  }

  public static MypageMainMenuCellBinding bind(@NonNull View view) {
    // Fills in the default component before the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MypageMainMenuCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout to a subclass of this type. Any other mapping
    // throws ClassCastException.
    return (MypageMainMenuCellBinding)bind(component, view, R.layout.mypage_main_menu_cell);
  }
}
