/*
 * Fills a card with an OgTagInfo's title, description, link and image, hides the card when no info
 * is set, and forwards taps on one view to a click handler. The info setter and the handler setter
 * each raise their own bit in mDirtyFlags and request a rebind. executeBindings checks only the
 * bits each update needs, so changing the handler alone touches no view. The ClickCallback built
 * in the constructor routes taps into _internalCallbackOnClick, which reads the current fields at
 * tap time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.review3.common.OgTagInfo;
import com.renrito.review3.common.Review3OgTagInfoClickHandlerI;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;

public final class OgTagCardBinding extends OgTagInfoBinding implements ClickCallback.ClickCallbackListener {
  @NonNull
  private final CardView mboundView0;

  @Nullable
  private final ClickCallback mCallback1;

  private long mDirtyFlags = -1L;

  @NonNull
  private final AppCompatTextView mboundView1;

  @NonNull
  private final AppCompatTextView mboundView2;

  @NonNull
  private final AppCompatImageView mboundView3;

  @NonNull
  private final AppCompatTextView mboundView4;

  @NonNull
  private final View mboundView5;

  public OgTagCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Six views are found by binding tag, with no id lookups. The field names do not follow slot
    // order: for example, mboundView3 is slot 1 and mboundView1 is slot 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[3];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[1];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 means a full rebind; bit 1 is the info and bit 2 is the handler.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (92 == variableId) {
      setOgTagInfo((OgTagInfo) variable);
    }
    else if (16 == variableId) {
      setClickHandler((Review3OgTagInfoClickHandlerI) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOgTagInfo(@Nullable OgTagInfo ogTagInfo) {
    this.ogTagInfo = ogTagInfo;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public void setClickHandler(@Nullable Review3OgTagInfoClickHandlerI clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String ogTagInfoDescription = null;
    java.lang.String ogTagInfoImageUri = null;
    OgTagInfo ogTagInfo = this.ogTagInfo;
    java.lang.String ogTagInfoTitle = null;
    // True exactly when an OgTagInfo is set; this value drives the card's visibility.
    boolean ogTagInfoBoolean = false;
    String ogTagInfoUri = null;

    if ((dirtyFlags & 5) != 0) {



        if (ogTagInfo != null) {
          // read ogTagInfo.description
          ogTagInfoDescription = ogTagInfo.getDescription();
          // read ogTagInfo.title
          ogTagInfoTitle = ogTagInfo.getTitle();
          // read ogTagInfo.imageUri
          ogTagInfoImageUri = ogTagInfo.getImageUri();
          // read ogTagInfo.uri
          ogTagInfoUri = ogTagInfo.getUri();
        }


        // read ogTagInfo != null
        ogTagInfoBoolean = (ogTagInfo) != (null);
    }
    // The click listener is attached only on a full rebind. After setOgTagInfo alone the flags are
    // 1, and 1 & 4 is 0, so the listener already in place stays.
    if ((dirtyFlags & 4) != 0) {

      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView5, mCallback1);
    }
    // Mask 5 covers bit 1 (new info) and bit 4 (full rebind), so either one refreshes the text,
    // image and visibility; bit 2 alone does not.
    if ((dirtyFlags & 5) != 0) {

      ViewBindingAdapters.setVisibleIf(this.mboundView0, ogTagInfoBoolean, null, null);
      // The image view receives the info's image URI together with a drawable resolved from a
      // fixed resource id in the view's own context.
      ImageBindingAdapters.loadUrlAsync(this.mboundView3, ogTagInfoImageUri, AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231926), false, false, false, 100);
      TextViewBindingAdapter.setText(this.mboundView1, ogTagInfoTitle);
      TextViewBindingAdapter.setText(this.mboundView2, ogTagInfoDescription);
      TextViewBindingAdapter.setText(this.mboundView4, ogTagInfoUri);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // ogTagInfo
    OgTagInfo ogTagInfo = this.ogTagInfo;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler
    Review3OgTagInfoClickHandlerI clickHandler = this.clickHandler;



    // The handler is read at tap time, so a handler set after binding is used without a rebind.
    // With no handler the tap does nothing, and the info passed to the handler may be null.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {


      clickHandler.onClickOgTag(ogTagInfo);
    }
  }
}
