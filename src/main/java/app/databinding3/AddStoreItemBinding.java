/*
 * Binds one store item: a store UI model and two Boolean flags drive a store name, an introduction
 * text, an image loaded from the store link's URL, and the state of a margin view and a
 * selected-background view. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the instance lock and updates only
 * the views whose bits are set. invalidateAll sets a separate bit that every mask in
 * executeBindings includes, and the constructor calls it once so that the first pass binds every
 * view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import com.renrito.data.NPLink;
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel;
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

public final class AddStoreItemBinding extends Review3AddStoreItemBinding {

  /**
   * Gives the slots in the bindings array for the two views that have ids but no binding tags: 6
   * and 7, after the tagged views in slots 0 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_normal_bg, 6);
    sViewsWithIds.put(R.id.v_thumb, 7);
  }

  /**
   * Bit 0x1 marks isSelected, 0x2 isFirstLine, 0x4 data and 0x8 a full invalidation. It starts
   * with every bit set until the constructor's invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final AppCompatImageView mboundView3;

  @NonNull
  private final AppCompatTextView mboundView5;

  public AddStoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of eight views, which the private
    // constructor hands to the base class or keeps as fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private AddStoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[4],
        (View) bindings[1], (View) bindings[6], (View) bindings[2], (CardView) bindings[7]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 3 and 5 have no field in the base class, so they are held here. Each tagged view's tag
    // is cleared once mapBindings has used it to find the view.
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvStoreName.setTag(null);
    this.vFirstMargin.setTag(null);
    this.vSelectedBg.setTag(null);
    setRootTag(root);
    // Sets 0x8 so that the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any pending per-variable bits. That loses nothing,
        // because 0x8 falls inside all three masks.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero bit counts as pending, including the 0x8 from invalidateAll.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // An id that is not one of the three returns false, so the caller can tell it was ignored. A
    // value of the wrong type fails its cast with ClassCastException; null passes through.
    boolean variableSet = true;
    // 64: isSelected, 53: isFirstLine, 21: data
    if (64 == variableId) {
      setIsSelected((Boolean) variable);
    }
    else if (53 == variableId) {
      setIsFirstLine((Boolean) variable);
    }
    else if (21 == variableId) {
      setData((Review3AddStoreUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    // Only the dirty bit is written under the lock. executeBindings reads this field after it has
    // taken the bits.
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 64 changed. requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void setIsFirstLine(@Nullable Boolean IsFirstLine) {
    this.mIsFirstLine = IsFirstLine;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable Review3AddStoreUiModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and zeroing the flags in one locked step matters: a setter that runs during this
        // pass sets a fresh bit for the next pass and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean isSelected = mIsSelected;
    Boolean isFirstLine = mIsFirstLine;
    Review3AddStoreUiModel data = mData;
    boolean isSelectedBooleanOne = false;
    Review3SearchStore dataStore = null;
    String dataStoreIntroduction = null;
    boolean isFirstLineBooleanOne = false;
    NPLink dataStoreLink = null;
    String dataStoreLinkImgUrl = null;
    String dataStoreName = null;

    // 0x9 is isSelected's bit plus the full-invalidation bit. safeUnbox turns a null Boolean into
    // false.
    if ((dirtyFlags & 0x9L) != 0) {
        // read isSelected ? true : false
        isSelectedBooleanOne = ViewDataBinding.safeUnbox(isSelected);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // read isFirstLine ? true : false
        isFirstLineBooleanOne = ViewDataBinding.safeUnbox(isFirstLine);
    }
    // Example: after only setData the flags are 0x4. 0x4 & 0xc is nonzero, so the store views
    // update, while 0x4 & 0xa and 0x4 & 0x9 are zero, so the margin and background views keep
    // their state.
    if ((dirtyFlags & 0xcL) != 0) {

        // read data.store
        dataStore = (data != null) ? data.getStore() : null;

        if ((dirtyFlags & 0xcL) != 0) {

                // A null model or a null store leaves name, link and introduction null. The text
                // views are then set to null and the image call gets a null URL.
                if (dataStore != null) {
                    // read data.store.name
                    dataStoreName = dataStore.getName();
                    // read data.store.link
                    dataStoreLink = dataStore.getLink();
                    // read data.store.introduction
                    dataStoreIntroduction = dataStore.getIntroduction();
                }

                // read data.store.link.imgUrl
                dataStoreLinkImgUrl = (dataStoreLink != null) ? dataStoreLink.getImgUrl() : null;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Passes the image view, the link's image URL, a drawable resolved from a fixed resource
        // id in the view's context, and fixed flag and integer arguments to
        // ImageBindingAdapters.loadUrlAsync.
        ImageBindingAdapters.loadUrlAsync(this.mboundView3, dataStoreLinkImgUrl, AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231022), false, true, false, 0);
        TextViewBindingAdapter.setText(this.mboundView5, dataStoreIntroduction);
        TextViewBindingAdapter.setText(this.tvStoreName, dataStoreName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Hands the unboxed isFirstLine value to ViewBindingAdapters.setVisibleIf for
        // vFirstMargin.
        ViewBindingAdapters.setVisibleIf(this.vFirstMargin, isFirstLineBooleanOne, null, null);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Same as above for vSelectedBg, driven by isSelected.
        ViewBindingAdapters.setVisibleIf(this.vSelectedBg, isSelectedBooleanOne, null, null);
    }
  }
}
