/*
 * Binds a square sticker layout holding a single ImageView to a deal object. The static factories
 * either inflate that layout or wrap an already inflated view, and each returns a concrete
 * subclass that implements setDeal; getDeal just reads back the protected field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.DealObject;

public abstract class DealStickerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView vStickerPos2;

  @Bindable
  protected DealObject mDeal;

  /**
   * The final argument 0 tells the base class that this binding tracks no observable local fields
   * of its own.
   */
  protected DealStickerBinding2(Object _bindingComponent, View _root, ImageView vStickerPos2) {
    super(_bindingComponent, _root, 0);
    this.vStickerPos2 = vStickerPos2;
  }

  public abstract void setDeal(@Nullable DealObject deal);

  @Nullable
  public DealObject getDeal() {
    return mDeal;
  }

  @NonNull
  public static DealStickerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fall back to the default binding component held by
    // DataBindingUtil, then take the same path as the explicit-component variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealStickerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealStickerBinding2>inflateInternal(inflater, R.layout.include_deal_square_sticker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealStickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealStickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealStickerBinding2>inflateInternal(inflater, R.layout.include_deal_square_sticker_layout, null, false, component);
  }

  public static DealStickerBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealStickerBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the sticker layout named here.
    return (DealStickerBinding2)bind(component, view, R.layout.include_deal_square_sticker_layout);
  }
}
