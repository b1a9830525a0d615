/*
 * Pushes the three thumbnail inputs onto the item's views. The rectangle sizes the slot 1 view,
 * the slot 5 view and the square thumbnail; the boolean drives the slot 1 view's visibility; the
 * duration fills a label and drives its container's visibility. Each setter stores its value, sets
 * its bit and requests a rebind. executeBindings later snapshots and clears the mask under the
 * lock, then updates only the views whose own bit or the full rebind bit is set.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class VideoThumbBindingImpl extends VideoThumbBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the delete view is found by id. Slots 1 to 5 come from the layout's binding tags, which
    // the constructor clears after reading.
    viewIdMap.put(R.id.delete, 6);
  }

  @NonNull
  private final android.view.View mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.view.View mboundView5;

  // 0x1 thumbSize, 0x2 isStartMargin, 0x4 videoDuration, 0x8 full rebind
  private  long mDirtyFlags = -1L;

  public VideoThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private VideoThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (View) bindings[6], (ImageView) bindings[2], bindingComponent);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    this.thumbnail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone marks a full rebind; every mask tested in executeBindings includes it, so all
        // views refresh.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Each id matches the one the setter passes to notifyPropertyChanged. A value of the wrong
      // type fails the cast with ClassCastException.
      if (115 == variableId) {
            setThumbSize((Rect) variable);
        }
        else if (67 == variableId) {
            setIsStartMargin((Boolean) variable);
        }
        else if (122 == variableId) {
            setVideoDuration((String) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setThumbSize(@Nullable Rect ThumbSize) {
    this.thumbSize = ThumbSize;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public void setIsStartMargin(@Nullable Boolean IsStartMargin) {
    this.isStartMargin = IsStartMargin;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public void setVideoDuration(@Nullable String VideoDuration) {
    this.videoDuration = VideoDuration;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(122);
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
        // The mask is read and zeroed in one locked step. A setter that runs during the view
        // updates therefore sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Rect thumbSize = this.thumbSize;
    Boolean isStartMargin = this.isStartMargin;
    String videoDuration = this.videoDuration;
    boolean videoDurationIsNotEmpty = false;
    int thumbSizeInt0Right = 0;
    int thumbSizeInt0Height = 0;
    int thumbSizeInt0Left = 0;
    boolean isStartMargin1 = false;

    // 0x9 means thumbSize or full rebind. A null rectangle leaves all three sizes at zero.
    // Rect(16, 0, 24, 120) gives left 16, right 24 and height 120.
    if ((dirtyFlags & 0x9L) != 0) {
                if (thumbSize != null) {
                    thumbSizeInt0Right = thumbSize.right;
                    thumbSizeInt0Height = thumbSize.height();
                    thumbSizeInt0Left = thumbSize.left;
                }
    }
    if ((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag counts as off.
                isStartMargin1 = ViewDataBinding.safeUnbox(isStartMargin);
    }
    if ((dirtyFlags & 0xcL) != 0) {
                // TextUtils.isEmpty treats null and "" alike, so either one passes false to the
                // container's visibility.
                videoDurationIsNotEmpty = !TextUtils.isEmpty(videoDuration);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Continuing Rect(16, 0, 24, 120): the slot 1 view gets width 16, the slot 5 view gets
        // width 24, both are 120 high, and the thumbnail becomes 120 by 120.
        ViewBindingAdapters.setWidthPx(this.mboundView1, thumbSizeInt0Left);
        ViewBindingAdapters.setHeightPx(this.mboundView1, thumbSizeInt0Height);
        ViewBindingAdapters.setWidthPx(this.mboundView5, thumbSizeInt0Right);
        ViewBindingAdapters.setHeightPx(this.mboundView5, thumbSizeInt0Height);
        // the thumbnail is square, sized by the height
        ViewBindingAdapters.setWidthPx(this.thumbnail, thumbSizeInt0Height);
        ViewBindingAdapters.setHeightPx(this.thumbnail, thumbSizeInt0Height);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        ViewBindingAdapters.setVisibleIf(this.mboundView1, isStartMargin1, null, null);
    }
    // After setVideoDuration alone the mask is 0x4. It misses 0x9 and 0xa but hits 0xc, so only
    // the duration container and label change.
    if ((dirtyFlags & 0xcL) != 0) {
        ViewBindingAdapters.setVisibleIf(this.mboundView3, videoDurationIsNotEmpty, null, null);
        TextViewBindingAdapter.setText(this.mboundView4, videoDuration);
    }
  }
}
