/*
 * Implements the filter header binding. It wires the close, mute and upload controls to a click
 * handler and keeps the mute button's visibility and icon in step with two nullable Boolean
 * variables. Each setter stores its variable, sets its bit in dirtyFlags under a lock and requests
 * a rebind. executeBindings later takes and clears those bits and updates only the views that
 * depend on them. Clicks return through three ClickCallback instances to _internalCallbackOnClick,
 * which reads clickHandler and isMute at the moment of the click.
 */
package app.media.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;

import com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment;

/**
 * Binds the header controls. Each ClickCallback calls back into _internalCallbackOnClick with its
 * source id: 1 is close, 2 is mute and 3 is upload.
 */
public final class FilterControlsBindingImpl extends ApplyCommonFilterHeaderBinding implements ClickCallback.ClickCallbackListener {
  
  // 1: isMute, 2: isVideoMedia, 4: clickHandler, 8: initial full bind
  private long dirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout closeButton;
  
  @NonNull
  private final LinearLayoutCompat muteButton;
  
  @NonNull
  private final ImageView muteIcon;
  
  @NonNull
  private final RelativeLayout uploadButton;
  
  @Nullable
  private final ClickCallback closeListener;
  
  @Nullable
  private final ClickCallback muteListener;
  
  @Nullable
  private final ClickCallback uploadListener;
  
  public FilterControlsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a five-slot array from the view tree, and the private constructor casts
    // each slot to a fixed view type, so the slot order must match the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
          null, null));
  }
  
  private FilterControlsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 0 goes to the base class; vTitle, whose tag is cleared below, is a field of that base.
    super(bindingComponent, root, (RelativeLayout) bindings[0]);
    this.closeButton = (RelativeLayout) bindings[1];
    // Clearing each tag once the view has been captured removes the binding marker it carried in
    // the layout.
    this.closeButton.setTag(null);
    this.muteButton = (LinearLayoutCompat) bindings[2];
    this.muteButton.setTag(null);
    this.muteIcon = (ImageView) bindings[3];
    this.muteIcon.setTag(null);
    this.uploadButton = (RelativeLayout) bindings[4];
    this.uploadButton.setTag(null);
    this.vTitle.setTag(null);
    // Records this binding on the root view so that the framework can find the binding from that
    // view.
    setRootTag(root);
    // listeners
    this.closeListener = new ClickCallback(this, 1);
    this.muteListener = new ClickCallback(this, 2);
    this.uploadListener = new ClickCallback(this, 3);
    // Sets only bit 8, but each mask tested in executeBindings (9, 10 and 8) includes 8, so the
    // first pass sets listeners, visibility and icon together.
    invalidateAll();
  }
  
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the same lock the setters use, so a setter that runs
    // during this pass leaves its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Both variables are read once into locals, so the whole pass works with the same values even
    // if a setter runs meanwhile.
    java.lang.Boolean isMute = this.isMute;
    java.lang.Boolean isVideoMedia = this.isVideoMedia;
    boolean isMute1 = false;
    android.graphics.drawable.Drawable muteIcon1 = null;
    boolean isMute2 = false;

    // Mask 9 covers a change to isMute or a full bind. safeUnbox turns a null isMute into false,
    // so null shows the sound-on icon.
    if ((dirtyFlags & 9L) != 0) {
      isMute2 = androidx.databinding.ViewDataBinding.safeUnbox(isMute);
      if ((dirtyFlags & 9L) != 0) {
        if(isMute2) {
            dirtyFlags |= 32L;
        }
        else {
            dirtyFlags |= 16L;
        }
      }
      if(isMute2) {
          android.content.Context muteIconView = this.muteIcon.getContext();
          // The drawable is resolved through the icon view's own context, so that view's theme
          // applies.
          muteIcon1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(muteIconView, app.resources4.DrawableIds.wmp_media_sound_mute_icon);
      } else {
          android.content.Context muteIconView = this.muteIcon.getContext();
          muteIcon1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(muteIconView, app.resources4.DrawableIds.wmp_media_sound_on_icon);
      }
    }
    // Mask 10 covers a change to isVideoMedia or a full bind; isMute1 receives the unboxed
    // isVideoMedia, and null becomes false.
    if ((dirtyFlags & 10L) != 0) {
      isMute1 = androidx.databinding.ViewDataBinding.safeUnbox(isVideoMedia);
    }
    // Listeners are attached only on a full bind. They read clickHandler when clicked, so a
    // handler change needs no rebind.
    if ((dirtyFlags & 8L) != 0) {
      app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.closeButton, this.closeListener);
      app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.muteButton, this.muteListener);
      app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.uploadButton, this.uploadListener);
    }
    if ((dirtyFlags & 10L) != 0) {
      // For example, an isVideoMedia of null or false passes false here, so visibility of the mute
      // button follows whether the media is a video.
      app.imageload.ViewBindingAdapters.setVisibleIf(this.muteButton, isMute1, null, null);
    }
    if ((dirtyFlags & 9L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.muteIcon, muteIcon1);
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True while any variable change or full bind has not yet been applied by executeBindings.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because the full-bind bit alone already reaches every branch of
      // executeBindings.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always reports no change, so field notifications never mark this binding dirty.
    return false;
  }
  
  @Override
  public void setClickHandler(@Nullable WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    // Registered property callbacks are told about the new handler before the rebind is scheduled.
    notifyPropertyChanged(app.resources4.BindingIds.clickHandler);
    super.requestRebind();
  }
  
  @Override
  public void setIsMute(@Nullable java.lang.Boolean IsMute) {
    this.isMute = IsMute;
    synchronized(this) {
      // Bit 1 selects the icon branch on the next pass; the mute click also reads this field
      // directly.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(app.resources4.BindingIds.isMute);
    super.requestRebind();
  }
  
  @Override
  public void setIsVideoMedia(@Nullable java.lang.Boolean IsVideoMedia) {
    this.isVideoMedia = IsVideoMedia;
    synchronized(this) {
      // Bit 2 drives only the mute button's visibility.
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(app.resources4.BindingIds.isVideoMedia);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (app.resources4.BindingIds.isMute == variableId) {
      setIsMute((java.lang.Boolean) variable);
    }
    else if (app.resources4.BindingIds.isVideoMedia == variableId) {
      setIsVideoMedia((java.lang.Boolean) variable);
    }
    else if (app.resources4.BindingIds.clickHandler == variableId) {
      setClickHandler((WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
	@androidx.annotation.Nullable final WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler tmpClickHandler;
	@androidx.annotation.Nullable final java.lang.Boolean tmpIsMute;
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // clickHandler
        tmpClickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (tmpClickHandler) != (null);



        if (clickHandlerJavaLangObjectNull) {

          // When no handler is set, the click does nothing.
          tmpClickHandler.onClickClose();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // clickHandler
        tmpClickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (tmpClickHandler) != (null);



        if (clickHandlerJavaLangObjectNull) {

          tmpClickHandler.onClickPhotoUpload();
        }
        break;
      }
      // Ids 1, 2 and 3 match the callbacks built in the constructor, so the order of cases in the
      // switch does not matter.
      case 2: {
        // localize variables for thread safety
        // clickHandler
        tmpClickHandler = this.clickHandler;
        // isMute
        tmpIsMute = this.isMute;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (tmpClickHandler) != (null);


        if (clickHandlerJavaLangObjectNull) {


          // The handler receives the state to switch to: isMute true sends false, and isMute false
          // or null sends true, so null counts as unmuted.
          if(androidx.databinding.ViewDataBinding.safeUnbox(tmpIsMute)) {
              tmpClickHandler.onClickMuteState(false);
          } else {
              tmpClickHandler.onClickMuteState(true);
          }
        }
        break;
      }
    }
  }
}
