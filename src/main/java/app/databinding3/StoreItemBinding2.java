/*
 * Binds one store entry: a root RelativeLayout, a text view for the introduction, one for the
 * name, and a thumbnail view. setClickHandler and setData store inherited fields and set bits 1
 * and 2 in mDirtyFlags, while invalidateAll sets bit 4. When data or a full rebind is pending,
 * executeBindings reads the store's link image URL, name and introduction, sets the two texts and
 * passes the URL and a placeholder drawable to ImageBindingAdapters.loadUrlCircleAsync. A click on
 * the root passes the current data to the handler.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;
import com.renrito.R;
import com.renrito.data.NPLink;
import com.renrito.review3.common.Review3ProfileStoreItemClickHandlerI;
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

public final class StoreItemBinding2 extends StoreItemBinding implements ClickCallback.ClickCallbackListener {

  /**
   * Maps two layout ids to slots 4 and 5 so mapBindings also fills those slots, which go to the
   * superclass constructor and are not bound here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Created in the constructor with source id 1 and attached to the root on a full bind.
   */
  @Nullable
  private final ClickCallback mCallback5;
  private long mDirtyFlags;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView2;

  static {
    sViewsWithIds.put(R.id.store_thumb_layer, 4);
    sViewsWithIds.put(R.id.action_layout, 5);
  }

  public StoreItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
  }

  private StoreItemBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
    // The superclass receives slots 5, 2, 4 and 1; slot 3 is kept here as mboundView2 and gets the
    // introduction text.
    super(bindingComponent, view, (androidx.appcompat.widget.AppCompatImageView) views[5], (androidx.appcompat.widget.AppCompatTextView) views[2], (android.view.View) views[4], (androidx.appcompat.widget.AppCompatImageView) views[1]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (RelativeLayout) views[0];
    this.mboundView0.setTag((Object) null);
    this.mboundView2 = (AppCompatTextView) views[3];
    this.mboundView2.setTag((Object) null);
    this.tvStoreName.setTag((Object) null);
    this.vThumb.setTag((Object) null);
    this.setRootTag(view);
    this.mCallback5 = new ClickCallback(this, 1);
    // Seeds bit 4 so the first bind attaches the click listener and binds the texts and thumbnail.
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs; bit 4 is included in both view masks, 4 and 6.
      this.mDirtyFlags = 4L;
    }

    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Id 16 sets the handler and id 21 sets the data; any other id returns false and changes
   * nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (16 == variableId) {
      this.setClickHandler((Review3ProfileStoreItemClickHandlerI) variable);
    } else if (21 == variableId) {
      this.setData((Review3SearchStore) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * Bit 1 matches no view mask; the handler is read only when the root is clicked.
   */
  public void setClickHandler(@Nullable Review3ProfileStoreItemClickHandlerI ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(16);
    super.requestRebind();
  }

  public void setData(@Nullable Review3SearchStore Data) {
    this.mData = Data;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(21);
    super.requestRebind();
  }

  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    Review3SearchStore data = this.mData;
    boolean dataJavaLangObjectNull = false;
    String dataGetName = null;
    NPLink dataGetLink = null;
    String dataGetLinkGetImgUrl = null;
    String dataGetIntroduction = null;
    // Mask 6 means data (bit 2) or a full rebind (bit 4). A null data leaves all three values
    // null, and a null link leaves only the image URL null.
    if ((dirtyFlags & 6L) != 0L) {
      dataJavaLangObjectNull = data == null;

      if (!dataJavaLangObjectNull) {
        dataGetLink = data.getLink();
        dataGetName = data.getName();
        dataGetIntroduction = data.getIntroduction();
      }
      if (dataGetLink != null) {
        dataGetLinkGetImgUrl = dataGetLink.getImgUrl();
      }
    }

    // Only bit 4 attaches the click listener, so setting data alone does not attach it again.
    if((dirtyFlags & 4L) != 0L) {
      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mCallback5);
    }

    if ((dirtyFlags & 6L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView2, dataGetIntroduction);
      TextViewBindingAdapter.setText(this.tvStoreName, dataGetName);
      // The placeholder drawable is loaded again from the thumbnail's context on every data bind
      // and passed along with the URL and the fixed arguments 50, true and false.
      Drawable basicDrawable = AppCompatResources.getDrawable(this.vThumb.getContext(),
          2131231324);
      ImageBindingAdapters.loadUrlCircleAsync(vThumb, dataGetLinkGetImgUrl, basicDrawable, 50, true, false);
    }

  }

  /**
   * sourceId is ignored. data is read at click time and may be null; without a handler the click
   * does nothing.
   */
  public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    Review3ProfileStoreItemClickHandlerI clickHandler = this.mClickHandler;
    Review3SearchStore data = this.mData;
    boolean clickHandlerJavaLangObjectNull = false;
    clickHandlerJavaLangObjectNull = clickHandler != null;
    if (clickHandlerJavaLangObjectNull) {
      clickHandler.onClickStoreItem(data);
    }
  }

}
